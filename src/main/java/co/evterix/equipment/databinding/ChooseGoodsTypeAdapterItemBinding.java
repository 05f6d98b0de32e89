/*
 * Holds the views of one goods-type choice item: inflate creates the item layout, and bind finds
 * its label text view plus two plain views, a background and a selection marker, failing fast if
 * any is missing. The two markers are typed only as View, so callers get the general View methods
 * such as visibility and background but no subclass methods.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class ChooseGoodsTypeAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewSelected;

  private ChooseGoodsTypeAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGoodsType, @NonNull View viewBg, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.tvGoodsType = tvGoodsType;
    this.viewBg = viewBg;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseGoodsTypeAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseGoodsTypeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind needs, while
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.choose_goods_type_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseGoodsTypeAdapterItemBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run in the order text, background, selection; id is updated before each, so the
    // exception below names the first of these that findViewById could not find in the item tree.
    missingId: {
      id = R.id.tv_goods_type;
      TextView tvGoodsType = rootView.findViewById(id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ChooseGoodsTypeAdapterItemBinding((ConstraintLayout) rootView, tvGoodsType,
          viewBg, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
