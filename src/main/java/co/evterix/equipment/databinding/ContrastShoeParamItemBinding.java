/*
 * Binds the contrast_shoe_param_item layout: a ConstraintLayout root holding one LinearLayout, six
 * plain View lines and three text views. The line fields are typed only as View, so callers can
 * change visibility, size or background but get no widget-specific methods through them. bind
 * looks up all ten ids in a fixed order. It either builds the instance with every reference
 * non-null or throws naming the first id that was absent.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class ContrastShoeParamItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view with id layout_line_blue must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutLineBlue;

  @NonNull
  public final View lineBlue;

  @NonNull
  public final View lineEmpty;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final View lineRed;

  @NonNull
  public final View lineVertical1;

  @NonNull
  public final View lineVertical2;

  @NonNull
  public final TextView tvContrastName1;

  @NonNull
  public final TextView tvContrastName2;

  @NonNull
  public final TextView tvContrastType;

  /**
   * Private; bind is the only path in and supplies all ten views after checking each.
   */
  private ContrastShoeParamItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutLineBlue, @NonNull View lineBlue, @NonNull View lineEmpty,
      @NonNull View lineHorizontal, @NonNull View lineRed, @NonNull View lineVertical1,
      @NonNull View lineVertical2, @NonNull TextView tvContrastName1,
      @NonNull TextView tvContrastName2, @NonNull TextView tvContrastType) {
    this.rootView = rootView;
    this.layoutLineBlue = layoutLineBlue;
    this.lineBlue = lineBlue;
    this.lineEmpty = lineEmpty;
    this.lineHorizontal = lineHorizontal;
    this.lineRed = lineRed;
    this.lineVertical1 = lineVertical1;
    this.lineVertical2 = lineVertical2;
    this.tvContrastName1 = tvContrastName1;
    this.tvContrastName2 = tvContrastName2;
    this.tvContrastType = tvContrastType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContrastShoeParamItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContrastShoeParamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given. The optional addView below does the
    // attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.contrast_shoe_param_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContrastShoeParamItemBinding bind(@NonNull View rootView) {
    int id;
    // If, say, line_red is missing, the four lookups before it have succeeded and id is left as
    // R.id.line_red. The five lookups after it are skipped, and the exception names line_red.
    missingId: {
      id = R.id.layout_line_blue;
      LinearLayout layoutLineBlue = rootView.findViewById(id);
      if (layoutLineBlue == null) {
        break missingId;
      }

      id = R.id.line_blue;
      View lineBlue = rootView.findViewById(id);
      if (lineBlue == null) {
        break missingId;
      }

      id = R.id.line_empty;
      View lineEmpty = rootView.findViewById(id);
      if (lineEmpty == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      View lineHorizontal = rootView.findViewById(id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.line_red;
      View lineRed = rootView.findViewById(id);
      if (lineRed == null) {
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
      TextView tvContrastName1 = rootView.findViewById(id);
      if (tvContrastName1 == null) {
        break missingId;
      }

      id = R.id.tv_contrast_name2;
      TextView tvContrastName2 = rootView.findViewById(id);
      if (tvContrastName2 == null) {
        break missingId;
      }

      id = R.id.tv_contrast_type;
      TextView tvContrastType = rootView.findViewById(id);
      if (tvContrastType == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout and throws otherwise.
      return new ContrastShoeParamItemBinding((ConstraintLayout) rootView, layoutLineBlue, lineBlue,
          lineEmpty, lineHorizontal, lineRed, lineVertical1, lineVertical2, tvContrastName1,
          tvContrastName2, tvContrastType);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
