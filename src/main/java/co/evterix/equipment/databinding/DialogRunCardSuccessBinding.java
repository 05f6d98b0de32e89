/*
 * Holds typed references to the four children of the run-card success dialog layout and to its
 * ConstraintLayout root. Either inflate overload creates the layout and hands its root to bind.
 * bind checks the button, the image and the two text views in turn and constructs the binding only
 * if none is missing. Otherwise it throws a NullPointerException carrying the resource name of the
 * first absent id.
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

public final class DialogRunCardSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFreePayAuth;

  @NonNull
  public final ImageView imgRunCard;

  @NonNull
  public final TextView tvRunCardSubtitle;

  @NonNull
  public final TextView tvRunCardTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so all fields are non-null from
   * construction on.
   */
  private DialogRunCardSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFreePayAuth, @NonNull ImageView imgRunCard,
      @NonNull TextView tvRunCardSubtitle, @NonNull TextView tvRunCardTitle) {
    this.rootView = rootView;
    this.btnFreePayAuth = btnFreePayAuth;
    this.imgRunCard = imgRunCard;
    this.tvRunCardSubtitle = tvRunCardSubtitle;
    this.tvRunCardTitle = tvRunCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRunCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRunCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the dialog's own root instead of parent; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_run_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRunCardSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order decides the error: btn_free_pay_auth is checked first, so a layout missing both it
      // and img_run_card reports btn_free_pay_auth.
      id = R.id.btn_free_pay_auth;
      Button btnFreePayAuth = rootView.findViewById(id);
      if (btnFreePayAuth == null) {
        break missingId;
      }

      id = R.id.img_run_card;
      ImageView imgRunCard = rootView.findViewById(id);
      if (imgRunCard == null) {
        break missingId;
      }

      id = R.id.tv_run_card_subtitle;
      TextView tvRunCardSubtitle = rootView.findViewById(id);
      if (tvRunCardSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_run_card_title;
      TextView tvRunCardTitle = rootView.findViewById(id);
      if (tvRunCardTitle == null) {
        break missingId;
      }

      // The root is cast only here, after the four lookups; a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new DialogRunCardSuccessBinding((ConstraintLayout) rootView, btnFreePayAuth,
          imgRunCard, tvRunCardSubtitle, tvRunCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
