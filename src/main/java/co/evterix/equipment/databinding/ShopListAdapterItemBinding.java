/*
 * Holds the nine child views of a shop list item, a button, an image and seven text views, beneath
 * a ConstraintLayout root. inflate creates the views, optionally adds them to a parent, and passes
 * them to bind. bind finds each child by ID once and builds the binding only if all nine exist. A
 * missing child stops binding at that point with a NullPointerException whose message carries the
 * resource name.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class ShopListAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView imgTip;

  /**
   * The text fields drop the tv_ prefix of their IDs; for example, tv_brand_name becomes brandName
   * and tv_remend becomes remend.
   */
  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView buyTitle;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView dateName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView remend;

  @NonNull
  public final TextView unit;

  private ShopListAdapterItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageView imgTip, @NonNull TextView tvBrandName, @NonNull TextView tvBuyTitle,
      @NonNull TextView tvCouponName, @NonNull TextView tvDateName, @NonNull TextView tvPrice,
      @NonNull TextView tvRemend, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.imgTip = imgTip;
    this.brandName = tvBrandName;
    this.buyTitle = tvBuyTitle;
    this.couponName = tvCouponName;
    this.dateName = tvDateName;
    this.price = tvPrice;
    this.remend = tvRemend;
    this.unit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's own top view. If attachToParent were
    // passed straight through, inflate would return parent instead, and bind would apply its cast
    // to the wrong view.
    View root = inflater.inflate(R.layout.shop_list_adapter_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException from this
      // addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching. If tv_price is absent, for example, id still holds
    // R.id.tv_price at the break, so the message names it, and the views found before it are
    // discarded.
    missingId: {
      id = R.id.btn_buy;
      Button btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = rootView.findViewById(id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView brandName = rootView.findViewById(id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.tv_buy_title;
      TextView buyTitle = rootView.findViewById(id);
      if (buyTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView couponName = rootView.findViewById(id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.tv_date_name;
      TextView dateName = rootView.findViewById(id);
      if (dateName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_remend;
      TextView remend = rootView.findViewById(id);
      if (remend == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      return new ShopListAdapterItemBinding((ConstraintLayout) rootView, btnBuy, imgTip, brandName,
          buyTitle, couponName, dateName, price, remend, unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
