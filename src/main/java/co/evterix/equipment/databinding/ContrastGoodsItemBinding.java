/*
 * Holds typed references to the image view and text view of the contrast_goods_item layout, whose
 * root must be a ConstraintLayout. Both inflate overloads end in bind, which finds each view by id
 * or throws naming the missing one.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class ContrastGoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shoeImage;

  @NonNull
  public final TextView shoeName;

  private ContrastGoodsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShoeImg, @NonNull TextView tvShoeName) {
    this.rootView = rootView;
    this.shoeImage = ivShoeImg;
    this.shoeName = tvShoeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContrastGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the returned root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContrastGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params and the adding happens
    // below. A true attachToParent therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.contrast_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContrastGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order; if iv_shoe_img is absent, tv_shoe_name is never searched.
      id = R.id.iv_shoe_img;
      ImageView ivShoeImg = rootView.findViewById(id);
      if (ivShoeImg == null) {
        break missingId;
      }

      id = R.id.tv_shoe_name;
      TextView tvShoeName = rootView.findViewById(id);
      if (tvShoeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ContrastGoodsItemBinding((ConstraintLayout) rootView, ivShoeImg, tvShoeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
