/*
 * Looks up the views of the commontidy_detail_header_layout resource under a root view and holds
 * typed references to them, three of which are wrapped in their own binding objects. inflate adds
 * the layout's views straight into a parent the caller supplies, and then binds that parent, so
 * the parent itself becomes the root. bind checks each id in a fixed order. It either returns a
 * fully populated instance or throws naming the first id it could not find.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.evterix.equipment.R;

import java.util.Objects;

public final class CommontidyDetailHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EqDetailSizeColorBinding sizeColorBinding;

  @NonNull
  public final EqDetailDeccriptionBinding descriptionBinding;

  @NonNull
  public final EqDetailWellBinding wellBinding;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final TextView tvSelectImg;

  @NonNull
  public final ViewPager vp2ShoeDetail;

  /**
   * Private so that instances come only from bind, which passes each reference only after
   * confirming it is non-null.
   */
  private CommontidyDetailHeaderLayoutBinding(@NonNull View rootView,
      @NonNull EqDetailSizeColorBinding ccMianPrice,
      @NonNull EqDetailDeccriptionBinding clGoodDescrptionMain,
      @NonNull EqDetailWellBinding clWellMain, @NonNull FrameLayout flMain,
      @NonNull TextView tvSelectImg, @NonNull ViewPager vp2ShoeDetail) {
    this.rootView = rootView;
    this.sizeColorBinding = ccMianPrice;
    this.descriptionBinding = clGoodDescrptionMain;
    this.wellBinding = clWellMain;
    this.flMain = flMain;
    this.tvSelectImg = tvSelectImg;
    this.vp2ShoeDetail = vp2ShoeDetail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommontidyDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added into parent rather than returned as a standalone view, so a null parent
    // is rejected up front with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.commontidy_detail_header_layout, parent);
    // Binding against parent, not an inflated child, means getRoot returns the caller's own
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static CommontidyDetailHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if cl_well_main is absent, the two earlier lookups are discarded and the message
    // names cl_well_main.
    missingId: {
      id = R.id.cc_mian_price;
      View ccMianPrice = rootView.findViewById(id);
      if (ccMianPrice == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside that sub-layout throws from there
      // before fl_main and the later ids are checked.
      EqDetailSizeColorBinding binding_ccMianPrice = EqDetailSizeColorBinding.bind(ccMianPrice);

      id = R.id.cl_good_descrption_main;
      View clGoodDescrptionMain = rootView.findViewById(id);
      if (clGoodDescrptionMain == null) {
        break missingId;
      }
      EqDetailDeccriptionBinding binding_clGoodDescrptionMain = EqDetailDeccriptionBinding.bind(clGoodDescrptionMain);

      id = R.id.cl_well_main;
      View clWellMain = rootView.findViewById(id);
      if (clWellMain == null) {
        break missingId;
      }
      EqDetailWellBinding binding_clWellMain = EqDetailWellBinding.bind(clWellMain);

      id = R.id.fl_main;
      FrameLayout flMain = rootView.findViewById(id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.tv_select_img;
      TextView tvSelectImg = rootView.findViewById(id);
      if (tvSelectImg == null) {
        break missingId;
      }

      id = R.id.vp2_shoe_detail;
      ViewPager vp2ShoeDetail = rootView.findViewById(id);
      if (vp2ShoeDetail == null) {
        break missingId;
      }

      return new CommontidyDetailHeaderLayoutBinding(rootView, binding_ccMianPrice,
          binding_clGoodDescrptionMain, binding_clWellMain, flMain, tvSelectImg, vp2ShoeDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
