/*
 * Wraps one browsing-history list row: inflate builds the row from its layout, and bind resolves
 * nine child views by ID into final public fields: a checkbox, a left container, two images and
 * five text views. bind stops at the first lookup that fails and reports its resource name, so a
 * binding exists only when every view is present. Callers read the fields directly to fill and
 * style the row.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class BrowsingHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivShoeImg;

  @NonNull
  public final TextView tvAddContrast;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvShoeName;

  private BrowsingHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ConstraintLayout clLeft,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivShoeImg,
      @NonNull TextView tvAddContrast, @NonNull TextView tvInvalid, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvShoeName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.clLeft = clLeft;
    this.ivArrowRight = ivArrowRight;
    this.ivShoeImg = ivShoeImg;
    this.tvAddContrast = tvAddContrast;
    this.tvInvalid = tvInvalid;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvShoeName = tvShoeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowsingHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowsingHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row itself, not parent, so bind receives the row; parent only
    // lends its layout parameters here.
    View root = inflater.inflate(R.layout.browsing_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowsingHistoryItemBinding bind(@NonNull View rootView) {

    // id always holds the ID of the most recent lookup, so after a break it names exactly the view
    // that was missing; for example, if tv_price is absent, checkbox through tv_invalid have
    // already been found and the error names tv_price.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = rootView.findViewById(id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_shoe_img;
      ImageView ivShoeImg = rootView.findViewById(id);
      if (ivShoeImg == null) {
        break missingId;
      }

      id = R.id.tv_add_contrast;
      TextView tvAddContrast = rootView.findViewById(id);
      if (tvAddContrast == null) {
        break missingId;
      }

      id = R.id.tv_invalid;
      TextView tvInvalid = rootView.findViewById(id);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_shoe_name;
      TextView tvShoeName = rootView.findViewById(id);
      if (tvShoeName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all nine views were found.
      return new BrowsingHistoryItemBinding((ConstraintLayout) rootView, checkbox, clLeft,
          ivArrowRight, ivShoeImg, tvAddContrast, tvInvalid, tvPrice, tvPriceUnit, tvShoeName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable; the NullPointerException signals a layout that lacks a view this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
