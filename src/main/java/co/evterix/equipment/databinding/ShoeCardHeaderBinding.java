/*
 * Holds direct references to the 24 child views of the shoe card header layout, so callers can
 * reach them without repeated lookups. inflate adds the layout's views into a parent supplied by
 * the caller and then hands that parent to bind, so the parent becomes the binding's root. bind
 * searches that root once per required ID, in a fixed order. It builds the binding only when every
 * view is found, and otherwise stops at the first missing one and throws. All fields are final, so
 * a binding reflects the view tree as it was when bound.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.app.widget.CircularProgressView;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.equipment.R;

import java.util.Objects;

/**
 * The constructor is private, so instances come only from bind or inflate; a binding that exists
 * therefore had every listed view present.
 */
public final class ShoeCardHeaderBinding implements ViewBinding {
  /**
   * The root is whatever view was passed to bind; after inflate it is the caller's parent group,
   * not a view from the inflated layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final VipUserHeadViewV2 avatar;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final ConstraintLayout clPerfect;

  @NonNull
  public final ConstraintLayout clToEdit;

  @NonNull
  public final FrameLayout flBody;

  @NonNull
  public final FrameLayout flFootType;

  @NonNull
  public final FrameLayout flMilieu;

  @NonNull
  public final FrameLayout flStyle;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final ImageView ivFootType;

  @NonNull
  public final ImageView ivMilieu;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvFootType;

  @NonNull
  public final TextView tvMilieu;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPerfect;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRunInfo;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, passing views in the order it looked them up; the arguments are stored
   * with no further checks, so it relies on bind having rejected any null.
   */
  private ShoeCardHeaderBinding(@NonNull View rootView, @NonNull VipUserHeadViewV2 avatar,
      @NonNull Button btnComplete, @NonNull TextView btnEdit, @NonNull ConstraintLayout clPerfect,
      @NonNull ConstraintLayout clToEdit, @NonNull FrameLayout flBody,
      @NonNull FrameLayout flFootType, @NonNull FrameLayout flMilieu, @NonNull FrameLayout flStyle,
      @NonNull ImageView ivBody, @NonNull ImageView ivFootType, @NonNull ImageView ivMilieu,
      @NonNull ImageView ivStyle, @NonNull CircularProgressView progress,
      @NonNull TextView tvBody, @NonNull TextView tvFootType, @NonNull TextView tvMilieu,
      @NonNull TextView tvNick, @NonNull TextView tvPerfect, @NonNull TextView tvProgress,
      @NonNull TextView tvRunInfo, @NonNull TextView tvStyle, @NonNull TextView tvUserInfo,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnComplete = btnComplete;
    this.btnEdit = btnEdit;
    this.clPerfect = clPerfect;
    this.clToEdit = clToEdit;
    this.flBody = flBody;
    this.flFootType = flFootType;
    this.flMilieu = flMilieu;
    this.flStyle = flStyle;
    this.ivBody = ivBody;
    this.ivFootType = ivFootType;
    this.ivMilieu = ivMilieu;
    this.ivStyle = ivStyle;
    this.progress = progress;
    this.tvBody = tvBody;
    this.tvFootType = tvFootType;
    this.tvMilieu = tvMilieu;
    this.tvNick = tvNick;
    this.tvPerfect = tvPerfect;
    this.tvProgress = tvProgress;
    this.tvRunInfo = tvRunInfo;
    this.tvStyle = tvStyle;
    this.tvUserInfo = tvUserInfo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoeCardHeaderBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // The labeled block gives every missing view one exit: each failed lookup breaks past the
    // return to the exception code below, and only a run where all 24 lookups succeed reaches the
    // return.
    missingId: {
      id = R.id.avatar;
      // findViewById searches the root and its descendants and returns the first match. The result
      // is assigned to the declared type, so a view with this ID but an incompatible class causes
      // a ClassCastException rather than the missing-view error.
      VipUserHeadViewV2 avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.cl_perfect;
      ConstraintLayout clPerfect = rootView.findViewById(id);
      if (clPerfect == null) {
        break missingId;
      }

      id = R.id.cl_to_edit;
      ConstraintLayout clToEdit = rootView.findViewById(id);
      if (clToEdit == null) {
        break missingId;
      }

      id = R.id.fl_body;
      FrameLayout flBody = rootView.findViewById(id);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.fl_foot_type;
      FrameLayout flFootType = rootView.findViewById(id);
      if (flFootType == null) {
        break missingId;
      }

      id = R.id.fl_milieu;
      FrameLayout flMilieu = rootView.findViewById(id);
      if (flMilieu == null) {
        break missingId;
      }

      id = R.id.fl_style;
      FrameLayout flStyle = rootView.findViewById(id);
      if (flStyle == null) {
        break missingId;
      }

      id = R.id.iv_body;
      ImageView ivBody = rootView.findViewById(id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.iv_foot_type;
      ImageView ivFootType = rootView.findViewById(id);
      if (ivFootType == null) {
        break missingId;
      }

      id = R.id.iv_milieu;
      ImageView ivMilieu = rootView.findViewById(id);
      if (ivMilieu == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = rootView.findViewById(id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_foot_type;
      TextView tvFootType = rootView.findViewById(id);
      if (tvFootType == null) {
        break missingId;
      }

      id = R.id.tv_milieu;
      TextView tvMilieu = rootView.findViewById(id);
      if (tvMilieu == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_perfect;
      TextView tvPerfect = rootView.findViewById(id);
      if (tvPerfect == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_run_info;
      TextView tvRunInfo = rootView.findViewById(id);
      if (tvRunInfo == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // This is the last lookup. If every view except this one exists, id is R.id.view_line when
      // the block breaks, and the message names that resource.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ShoeCardHeaderBinding(rootView, avatar, btnComplete, btnEdit, clPerfect, clToEdit,
          flBody, flFootType, flMilieu, flStyle, ivBody, ivFootType, ivMilieu, ivStyle, progress,
          tvBody, tvFootType, tvMilieu, tvNick, tvPerfect, tvProgress, tvRunInfo, tvStyle,
          tvUserInfo, viewLine);
    }
    // Turns the numeric ID into its resource name, so the message points to the layout element
    // that was absent. Lookups stop at the first failure, so only one missing view is reported
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShoeCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException labelled "parent", because the layout is added
    // straight into the parent and the views are then looked up from it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent and returns parent, so no
    // reference to the layout's own top view is kept here.
    inflater.inflate(R.layout.shoe_card_header, parent);
    // bind searches all of parent, and existing children come before the newly added ones in that
    // search. A child parent already held with a matching ID would therefore be returned instead
    // of the newly inflated view.
    return bind(parent);
  }
}
