/*
 * Holds typed references to one color entry view: an ImageView, a TextView and the LinearLayout
 * root, which is also exposed as llSelectColor. inflate builds the eq_color_item tree, optionally
 * adding it to a parent, and bind checks img_item and tv_color before building the holder.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class EqColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItem;

  /**
   * Same object as the root, so it is never checked for absence.
   */
  @NonNull
  public final LinearLayout llSelectColor;

  @NonNull
  public final TextView tvColor;

  private EqColorItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgItem,
      @NonNull LinearLayout llSelectColor, @NonNull TextView tvColor) {
    this.rootView = rootView;
    this.imgItem = imgItem;
    this.llSelectColor = llSelectColor;
    this.tvColor = tvColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does it only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.eq_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqColorItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_item;
      ImageView imgItem = rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      // The cast runs after img_item was found. A root that is not a LinearLayout therefore throws
      // ClassCastException only when img_item exists.
      LinearLayout llSelectColor = (LinearLayout) rootView;

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      return new EqColorItemBinding((LinearLayout) rootView, imgItem, llSelectColor, tvColor);
    }
    // id holds img_item or tv_color, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
