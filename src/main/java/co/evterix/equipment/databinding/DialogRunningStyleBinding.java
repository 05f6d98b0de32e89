/*
 * Binds the running-style dialog layout: a ConstraintLayout root holding a close container, three
 * LinearLayout options, three text views and a background view. Inflation always goes through
 * bind. bind resolves the eight children by id in a fixed order and builds the instance only when
 * every lookup succeeds. If one is missing, it throws a NullPointerException naming the first
 * missing id. The binding stores references and no other state.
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

public final class DialogRunningStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout imgClose;

  @NonNull
  public final LinearLayout llFoorInside;

  @NonNull
  public final LinearLayout llFoorNormal;

  @NonNull
  public final LinearLayout llFoorOutside;

  @NonNull
  public final TextView tvFootJudge;

  @NonNull
  public final TextView tvFootTip;

  @NonNull
  public final TextView tvRunningStyle;

  /**
   * Typed as a plain View, so any view class under view_bg passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View viewBg;

  /**
   * The text view found under tv_foot_jugde arrives as tvFootJugde and is stored in tvFootJudge,
   * the field callers read.
   */
  private DialogRunningStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout imgClose, @NonNull LinearLayout llFoorInside,
      @NonNull LinearLayout llFoorNormal, @NonNull LinearLayout llFoorOutside,
      @NonNull TextView tvFootJugde, @NonNull TextView tvFootTip,
      @NonNull TextView tvRunningStyle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llFoorInside = llFoorInside;
    this.llFoorNormal = llFoorNormal;
    this.llFoorOutside = llFoorOutside;
    this.tvFootJudge = tvFootJugde;
    this.tvFootTip = tvFootTip;
    this.tvRunningStyle = tvRunningStyle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRunningStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRunningStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which is what bind expects; adding it
    // afterwards with addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_running_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRunningStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves it pointing at the failed view;
      // with img_close present but ll_foor_inside absent, the exception names ll_foor_inside.
      id = R.id.img_close;
      LinearLayout imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_foor_inside;
      LinearLayout llFoorInside = rootView.findViewById(id);
      if (llFoorInside == null) {
        break missingId;
      }

      id = R.id.ll_foor_normal;
      LinearLayout llFoorNormal = rootView.findViewById(id);
      if (llFoorNormal == null) {
        break missingId;
      }

      id = R.id.ll_foor_outside;
      LinearLayout llFoorOutside = rootView.findViewById(id);
      if (llFoorOutside == null) {
        break missingId;
      }

      id = R.id.tv_foot_jugde;
      TextView tvFootJugde = rootView.findViewById(id);
      if (tvFootJugde == null) {
        break missingId;
      }

      id = R.id.tv_foot_tip;
      TextView tvFootTip = rootView.findViewById(id);
      if (tvFootTip == null) {
        break missingId;
      }

      id = R.id.tv_running_style;
      TextView tvRunningStyle = rootView.findViewById(id);
      if (tvRunningStyle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // All eight children were found; the root cast comes last, so a root of another type fails
      // with ClassCastException only after the lookups pass.
      return new DialogRunningStyleBinding((ConstraintLayout) rootView, imgClose, llFoorInside,
          llFoorNormal, llFoorOutside, tvFootJugde, tvFootTip, tvRunningStyle, viewBg);
    }
    // The resource name replaces the integer id, so the message shows the id as written in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
