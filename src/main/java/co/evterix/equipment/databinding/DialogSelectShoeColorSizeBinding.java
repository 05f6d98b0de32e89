/*
 * Gives typed access to the shoe color-and-size selection dialog under a ConstraintLayout root.
 * Its views are a pay button, a close container, a preview image, two RecyclerViews, four text
 * views and a background view. Both inflate paths end in bind, which checks the ten children one
 * by one in a fixed order and only then constructs the binding. The first absent id aborts with a
 * NullPointerException naming it.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class DialogSelectShoeColorSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout imgClose;

  @NonNull
  public final ImageView imgSelectColorSize;

  /**
   * Only located here; neither bind nor any other method sets an adapter or layout manager on
   * either RecyclerView, so the code using the binding must supply both before any items can show.
   */
  @NonNull
  public final RecyclerView rySelectColor;

  @NonNull
  public final RecyclerView rySelectSize;

  @NonNull
  public final TextView tvSelectColor;

  @NonNull
  public final TextView tvSelectSize;

  @NonNull
  public final TextView tvSelectSizeColor;

  @NonNull
  public final TextView tvSelectTitle;

  /**
   * Held as a plain View, so the lookup accepts whatever view class carries view_bg.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private; the ten child arguments come from bind, which has already rejected any null, so each
   * public field is non-null for the binding's lifetime.
   */
  private DialogSelectShoeColorSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPay, @NonNull LinearLayout imgClose,
      @NonNull ImageView imgSelectColorSize, @NonNull RecyclerView rySelectColor,
      @NonNull RecyclerView rySelectSize, @NonNull TextView tvSelectColor,
      @NonNull TextView tvSelectSize, @NonNull TextView tvSelectSizeColor,
      @NonNull TextView tvSelectTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.imgClose = imgClose;
    this.imgSelectColorSize = imgSelectColorSize;
    this.rySelectColor = rySelectColor;
    this.rySelectSize = rySelectSize;
    this.tvSelectColor = tvSelectColor;
    this.tvSelectSize = tvSelectSize;
    this.tvSelectSizeColor = tvSelectSizeColor;
    this.tvSelectTitle = tvSelectTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectShoeColorSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectShoeColorSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the dialog root, not parent; when
    // attachToParent is true the root is added to parent by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_select_shoe_color_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectShoeColorSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, from btn_pay through view_bg; for a layout lacking both
      // tv_select_size and view_bg, id holds tv_select_size at the break, so only that one is
      // reported.
      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.img_close;
      LinearLayout imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_select_color_size;
      ImageView imgSelectColorSize = rootView.findViewById(id);
      if (imgSelectColorSize == null) {
        break missingId;
      }

      id = R.id.ry_select_color;
      RecyclerView rySelectColor = rootView.findViewById(id);
      if (rySelectColor == null) {
        break missingId;
      }

      id = R.id.ry_select_size;
      RecyclerView rySelectSize = rootView.findViewById(id);
      if (rySelectSize == null) {
        break missingId;
      }

      id = R.id.tv_select_color;
      TextView tvSelectColor = rootView.findViewById(id);
      if (tvSelectColor == null) {
        break missingId;
      }

      id = R.id.tv_select_size;
      TextView tvSelectSize = rootView.findViewById(id);
      if (tvSelectSize == null) {
        break missingId;
      }

      id = R.id.tv_select_size_color;
      TextView tvSelectSizeColor = rootView.findViewById(id);
      if (tvSelectSizeColor == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = rootView.findViewById(id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only after all ten lookups; the ConstraintLayout cast of the root is the last
      // check and throws ClassCastException for any other root type.
      return new DialogSelectShoeColorSizeBinding((ConstraintLayout) rootView, btnPay, imgClose,
          imgSelectColorSize, rySelectColor, rySelectSize, tvSelectColor, tvSelectSize,
          tvSelectSizeColor, tvSelectTitle, viewBg);
    }
    // getResourceName maps the stored id to its package:type/entry name so the exception text
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
