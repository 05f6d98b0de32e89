/*
 * Binds the shared error layout: a retry control, an inner ConstraintLayout, an image and two text
 * views under a ConstraintLayout root. inflate produces a detached view, optionally adds it to a
 * parent, and passes it to bind. bind checks each required ID in order and throws on the first one
 * missing. The root is also exposed as layoutError, so it is reachable under that name as well as
 * through getRoot.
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

public final class ViewContrastCommonErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView even though it is named as a button, so the layout element with this ID
   * must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ImageView ivError;

  /**
   * The same object as rootView, not a separate child found by ID.
   */
  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorTip;

  private ViewContrastCommonErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRetry, @NonNull ConstraintLayout clError, @NonNull ImageView ivError,
      @NonNull ConstraintLayout layoutError, @NonNull TextView tvError,
      @NonNull TextView tvErrorTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.clError = clError;
    this.ivError = ivError;
    this.layoutError = layoutError;
    this.tvError = tvError;
    this.tvErrorTip = tvErrorTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContrastCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_contrast_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContrastCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContrastCommonErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cl_error;
      ConstraintLayout clError = rootView.findViewById(id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      // The root is cast between the image and tv_error lookups. A root of the wrong type
      // therefore fails with ClassCastException only if btn_retry, cl_error and iv_error were all
      // found; a gap among those still gives the missing-view error.
      ConstraintLayout layoutError = (ConstraintLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = rootView.findViewById(id);
      if (tvErrorTip == null) {
        break missingId;
      }

      return new ViewContrastCommonErrorBinding((ConstraintLayout) rootView, btnRetry, clError,
          ivError, layoutError, tvError, tvErrorTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
