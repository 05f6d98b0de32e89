/*
 * Holds typed references to the views of the shoe-size selection dialog, so callers can reach them
 * without looking them up again. Either inflate overload builds the dialog_select_shoe_size view
 * tree and passes it to bind. bind finds every required child by id and hands them to the private
 * constructor; it also accepts a tree that was inflated elsewhere. The root must be a FrameLayout
 * and is also exposed as flDialogBg, so the two refer to one object. All fields are final, so a
 * binding never changes after construction.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class DialogSelectShoeSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root here instead of looking it up by id, so
   * this field has no missing-view check.
   */
  @NonNull
  public final FrameLayout flDialogBg;

  @NonNull
  public final LinearLayout imgClose;

  @NonNull
  public final ImageView imgSelectSize;

  @NonNull
  public final LinearLayout llSelectColor;

  @NonNull
  public final RecyclerView rySelectSize;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvSelectShoeTitle;

  /**
   * Parameters follow the field order after the root. Several share a type, such as two
   * LinearLayouts and two TextViews, so swapping them would still compile while mixing up the
   * fields.
   */
  private DialogSelectShoeSizeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogBg, @NonNull LinearLayout imgClose,
      @NonNull ImageView imgSelectSize, @NonNull LinearLayout llSelectColor,
      @NonNull RecyclerView rySelectSize, @NonNull TextView tvColor,
      @NonNull TextView tvSelectShoeTitle) {
    this.rootView = rootView;
    this.flDialogBg = flDialogBg;
    this.imgClose = imgClose;
    this.imgSelectSize = imgSelectSize;
    this.llSelectColor = llSelectColor;
    this.rySelectSize = rySelectSize;
    this.tvColor = tvColor;
    this.tvSelectShoeTitle = tvSelectShoeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectShoeSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectShoeSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent only serves the inflater, and attaching happens
    // through addView below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_select_shoe_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectShoeSizeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a FrameLayout, and it does
      // so before any child lookup.
      FrameLayout flDialogBg = (FrameLayout) rootView;

      id = R.id.img_close;
      LinearLayout imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_select_size;
      ImageView imgSelectSize = rootView.findViewById(id);
      if (imgSelectSize == null) {
        break missingId;
      }

      id = R.id.ll_select_color;
      LinearLayout llSelectColor = rootView.findViewById(id);
      if (llSelectColor == null) {
        break missingId;
      }

      id = R.id.ry_select_size;
      RecyclerView rySelectSize = rootView.findViewById(id);
      if (rySelectSize == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_select_shoe_title;
      TextView tvSelectShoeTitle = rootView.findViewById(id);
      if (tvSelectShoeTitle == null) {
        break missingId;
      }

      return new DialogSelectShoeSizeBinding((FrameLayout) rootView, flDialogBg, imgClose,
          imgSelectSize, llSelectColor, rySelectSize, tvColor, tvSelectShoeTitle);
    }
    // Reached only through a break, and id is set just before each break. For example, if only
    // ry_select_size is absent, the first three lookups pass and the message names ry_select_size
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
