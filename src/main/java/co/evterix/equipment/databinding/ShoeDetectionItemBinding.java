/*
 * Gives direct access to the eight child views of the detection item layout, five plain views and
 * three text views, under a ConstraintLayout root. inflate builds the layout detached from any
 * parent, optionally adds it, and binds the new top view; bind can also be called on a view
 * inflated elsewhere. Lookups run in a fixed order, and the first missing ID ends binding with an
 * exception naming that ID.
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

public final class ShoeDetectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final View lineVertical1;

  @NonNull
  public final View lineVertical2;

  /**
   * Field names differ from the IDs: tv_contrast_name1 maps to contrastName1 and
   * view_contrast_name1 to contrastNameView1, so search the layout by ID, not by field name.
   */
  @NonNull
  public final TextView contrastName1;

  @NonNull
  public final TextView contrastName2;

  @NonNull
  public final TextView contrastType;

  @NonNull
  public final View contrastNameView1;

  @NonNull
  public final View contrastNameView2;

  private ShoeDetectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineHorizontal, @NonNull View lineVertical1, @NonNull View lineVertical2,
      @NonNull TextView tvContrastName1, @NonNull TextView tvContrastName2,
      @NonNull TextView tvContrastType, @NonNull View viewContrastName1,
      @NonNull View viewContrastName2) {
    this.rootView = rootView;
    this.lineHorizontal = lineHorizontal;
    this.lineVertical1 = lineVertical1;
    this.lineVertical2 = lineVertical2;
    this.contrastName1 = tvContrastName1;
    this.contrastName2 = tvContrastName2;
    this.contrastType = tvContrastType;
    this.contrastNameView1 = viewContrastName1;
    this.contrastNameView2 = viewContrastName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoeDetectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false even when a parent is given, so root is the
    // layout's own top view rather than the parent, which the cast in bind needs.
    View root = inflater.inflate(R.layout.shoe_detection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoeDetectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent. With a null root the inflater does not turn
    // the top view's own layout attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoeDetectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_horizontal;
      View lineHorizontal = rootView.findViewById(id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.line_vertical1;
      View lineVertical1 = rootView.findViewById(id);
      if (lineVertical1 == null) {
        break missingId;
      }

      id = R.id.line_vertical2;
      View lineVertical2 = rootView.findViewById(id);
      if (lineVertical2 == null) {
        break missingId;
      }

      id = R.id.tv_contrast_name1;
      TextView contrastName1 = rootView.findViewById(id);
      if (contrastName1 == null) {
        break missingId;
      }

      id = R.id.tv_contrast_name2;
      TextView contrastName2 = rootView.findViewById(id);
      if (contrastName2 == null) {
        break missingId;
      }

      id = R.id.tv_contrast_type;
      TextView contrastType = rootView.findViewById(id);
      if (contrastType == null) {
        break missingId;
      }

      id = R.id.view_contrast_name1;
      View contrastNameView1 = rootView.findViewById(id);
      if (contrastNameView1 == null) {
        break missingId;
      }

      id = R.id.view_contrast_name2;
      View contrastNameView2 = rootView.findViewById(id);
      if (contrastNameView2 == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups pass, so a root that is not a
      // ConstraintLayout yields ClassCastException rather than the missing-view error.
      return new ShoeDetectionItemBinding((ConstraintLayout) rootView, lineHorizontal, lineVertical1,
          lineVertical2, contrastName1, contrastName2, contrastType, contrastNameView1,
          contrastNameView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
