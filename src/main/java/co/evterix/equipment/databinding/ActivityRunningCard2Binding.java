/*
 * Binds the activity_running_card2 layout, whose root is a ConstraintLayout, to thirty-one public
 * final view fields. Both inflate overloads inflate the layout and pass the tree to bind. Bind
 * searches for each id in turn and builds an instance only when all are found; otherwise it
 * reports the first missing id. The suffixes Liqi, Shuini, Sujiao and Yueye, and the
 * FootHurt/FootUnhurt pair, each appear on an ImageView, a LinearLayout and a TextView field, so
 * related views are reached through parallel fields rather than a collection.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class ActivityRunningCard2Binding implements ViewBinding {
  /**
   * This is the element cast in bind, so any other top-level class in the layout throws
   * ClassCastException when binding.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnPre;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ConstraintLayout ccFootTip1;

  @NonNull
  public final ConstraintLayout ccFootTip2;

  @NonNull
  public final ImageView imgCardStep;

  @NonNull
  public final ImageView imgFootHurt;

  @NonNull
  public final ImageView imgFootUnhurt;

  @NonNull
  public final ImageView imgRunLiqi;

  @NonNull
  public final ImageView imgRunShuini;

  @NonNull
  public final ImageView imgRunSujiao;

  @NonNull
  public final ImageView imgRunYueye;

  /**
   * Although this is a scroll container, it is bound like any other child. It only has to exist
   * somewhere inside the root, not necessarily as a direct child, because findViewById searches
   * the whole subtree.
   */
  @NonNull
  public final NestedScrollView layoutSuccess;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFootHurt;

  @NonNull
  public final LinearLayout llFootUnhurt;

  @NonNull
  public final LinearLayout llRun1;

  @NonNull
  public final LinearLayout llRun2;

  @NonNull
  public final LinearLayout llRunLiqi;

  @NonNull
  public final LinearLayout llRunShuini;

  @NonNull
  public final LinearLayout llRunSujiao;

  @NonNull
  public final LinearLayout llRunYueye;

  /**
   * Typed as plain View, so bind accepts any element with id toolbar, and callers must cast for
   * class-specific methods.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvBodyHealthy;

  @NonNull
  public final TextView tvBodyTip;

  @NonNull
  public final TextView tvFootHurt;

  @NonNull
  public final TextView tvFootUnhurt;

  @NonNull
  public final TextView tvRunEnvi;

  @NonNull
  public final TextView tvRunLiqi;

  @NonNull
  public final TextView tvRunShuini;

  @NonNull
  public final TextView tvRunSujiao;

  @NonNull
  public final TextView tvRunYueye;

  /**
   * Argument order must match the call at the end of bind exactly. With nine LinearLayout and nine
   * TextView parameters, swapping two of the same type still compiles and silently binds a field
   * to the wrong view.
   */
  private ActivityRunningCard2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnPre,
      @NonNull Button btnSure, @NonNull ConstraintLayout ccFootTip1,
      @NonNull ConstraintLayout ccFootTip2, @NonNull ImageView imgCardStep,
      @NonNull ImageView imgFootHurt, @NonNull ImageView imgFootUnhurt,
      @NonNull ImageView imgRunLiqi, @NonNull ImageView imgRunShuini,
      @NonNull ImageView imgRunSujiao, @NonNull ImageView imgRunYueye,
      @NonNull NestedScrollView layoutSuccess, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llFootHurt, @NonNull LinearLayout llFootUnhurt,
      @NonNull LinearLayout llRun1, @NonNull LinearLayout llRun2, @NonNull LinearLayout llRunLiqi,
      @NonNull LinearLayout llRunShuini, @NonNull LinearLayout llRunSujiao,
      @NonNull LinearLayout llRunYueye, @NonNull View toolbar, @NonNull TextView tvBodyHealthy,
      @NonNull TextView tvBodyTip, @NonNull TextView tvFootHurt, @NonNull TextView tvFootUnhurt,
      @NonNull TextView tvRunEnvi, @NonNull TextView tvRunLiqi, @NonNull TextView tvRunShuini,
      @NonNull TextView tvRunSujiao, @NonNull TextView tvRunYueye) {
    this.root = rootView;
    this.btnPre = btnPre;
    this.btnSure = btnSure;
    this.ccFootTip1 = ccFootTip1;
    this.ccFootTip2 = ccFootTip2;
    this.imgCardStep = imgCardStep;
    this.imgFootHurt = imgFootHurt;
    this.imgFootUnhurt = imgFootUnhurt;
    this.imgRunLiqi = imgRunLiqi;
    this.imgRunShuini = imgRunShuini;
    this.imgRunSujiao = imgRunSujiao;
    this.imgRunYueye = imgRunYueye;
    this.layoutSuccess = layoutSuccess;
    this.llBottom = llBottom;
    this.llFootHurt = llFootHurt;
    this.llFootUnhurt = llFootUnhurt;
    this.llRun1 = llRun1;
    this.llRun2 = llRun2;
    this.llRunLiqi = llRunLiqi;
    this.llRunShuini = llRunShuini;
    this.llRunSujiao = llRunSujiao;
    this.llRunYueye = llRunYueye;
    this.toolbar = toolbar;
    this.tvBodyHealthy = tvBodyHealthy;
    this.tvBodyTip = tvBodyTip;
    this.tvFootHurt = tvFootHurt;
    this.tvFootUnhurt = tvFootUnhurt;
    this.tvRunEnvi = tvRunEnvi;
    this.tvRunLiqi = tvRunLiqi;
    this.tvRunShuini = tvRunShuini;
    this.tvRunSujiao = tvRunSujiao;
    this.tvRunYueye = tvRunYueye;
  }

  /**
   * Returns the same object that was passed to bind, already narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRunningCard2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunningCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Parent only supplies layout params, and the explicit addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_running_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunningCard2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the constructor call straight to the
    // error code, with id holding the value that failed. The checks follow field order from
    // btn_pre to tv_run_yueye.
    missingId: {
      id = R.id.btn_pre;
      Button btnPre = rootView.findViewById(id);
      if (btnPre == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cc_foot_tip1;
      ConstraintLayout ccFootTip1 = rootView.findViewById(id);
      if (ccFootTip1 == null) {
        break missingId;
      }

      id = R.id.cc_foot_tip2;
      ConstraintLayout ccFootTip2 = rootView.findViewById(id);
      if (ccFootTip2 == null) {
        break missingId;
      }

      id = R.id.img_card_step;
      ImageView imgCardStep = rootView.findViewById(id);
      if (imgCardStep == null) {
        break missingId;
      }

      id = R.id.img_foot_hurt;
      ImageView imgFootHurt = rootView.findViewById(id);
      if (imgFootHurt == null) {
        break missingId;
      }

      id = R.id.img_foot_unhurt;
      ImageView imgFootUnhurt = rootView.findViewById(id);
      if (imgFootUnhurt == null) {
        break missingId;
      }

      id = R.id.img_run_liqi;
      ImageView imgRunLiqi = rootView.findViewById(id);
      if (imgRunLiqi == null) {
        break missingId;
      }

      id = R.id.img_run_shuini;
      ImageView imgRunShuini = rootView.findViewById(id);
      if (imgRunShuini == null) {
        break missingId;
      }

      id = R.id.img_run_sujiao;
      ImageView imgRunSujiao = rootView.findViewById(id);
      if (imgRunSujiao == null) {
        break missingId;
      }

      id = R.id.img_run_yueye;
      ImageView imgRunYueye = rootView.findViewById(id);
      if (imgRunYueye == null) {
        break missingId;
      }

      id = R.id.layout_success;
      // The generic findViewById casts to NestedScrollView on assignment, so a view with this id
      // of another class throws ClassCastException instead of reporting a missing id.
      NestedScrollView layoutSuccess = rootView.findViewById(id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_foot_hurt;
      LinearLayout llFootHurt = rootView.findViewById(id);
      if (llFootHurt == null) {
        break missingId;
      }

      id = R.id.ll_foot_unhurt;
      LinearLayout llFootUnhurt = rootView.findViewById(id);
      if (llFootUnhurt == null) {
        break missingId;
      }

      id = R.id.ll_run1;
      LinearLayout llRun1 = rootView.findViewById(id);
      if (llRun1 == null) {
        break missingId;
      }

      id = R.id.ll_run2;
      LinearLayout llRun2 = rootView.findViewById(id);
      if (llRun2 == null) {
        break missingId;
      }

      id = R.id.ll_run_liqi;
      LinearLayout llRunLiqi = rootView.findViewById(id);
      if (llRunLiqi == null) {
        break missingId;
      }

      id = R.id.ll_run_shuini;
      LinearLayout llRunShuini = rootView.findViewById(id);
      if (llRunShuini == null) {
        break missingId;
      }

      id = R.id.ll_run_sujiao;
      LinearLayout llRunSujiao = rootView.findViewById(id);
      if (llRunSujiao == null) {
        break missingId;
      }

      id = R.id.ll_run_yueye;
      LinearLayout llRunYueye = rootView.findViewById(id);
      if (llRunYueye == null) {
        break missingId;
      }

      // Looked up as plain View, so no class check is applied to this element.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_body_healthy;
      TextView tvBodyHealthy = rootView.findViewById(id);
      if (tvBodyHealthy == null) {
        break missingId;
      }

      id = R.id.tv_body_tip;
      TextView tvBodyTip = rootView.findViewById(id);
      if (tvBodyTip == null) {
        break missingId;
      }

      id = R.id.tv_foot_hurt;
      TextView tvFootHurt = rootView.findViewById(id);
      if (tvFootHurt == null) {
        break missingId;
      }

      id = R.id.tv_foot_unhurt;
      TextView tvFootUnhurt = rootView.findViewById(id);
      if (tvFootUnhurt == null) {
        break missingId;
      }

      id = R.id.tv_run_envi;
      TextView tvRunEnvi = rootView.findViewById(id);
      if (tvRunEnvi == null) {
        break missingId;
      }

      id = R.id.tv_run_liqi;
      TextView tvRunLiqi = rootView.findViewById(id);
      if (tvRunLiqi == null) {
        break missingId;
      }

      id = R.id.tv_run_shuini;
      TextView tvRunShuini = rootView.findViewById(id);
      if (tvRunShuini == null) {
        break missingId;
      }

      id = R.id.tv_run_sujiao;
      TextView tvRunSujiao = rootView.findViewById(id);
      if (tvRunSujiao == null) {
        break missingId;
      }

      id = R.id.tv_run_yueye;
      TextView tvRunYueye = rootView.findViewById(id);
      if (tvRunYueye == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded; the positional arguments follow the
      // constructor's parameter order.
      return new ActivityRunningCard2Binding((ConstraintLayout) rootView, btnPre, btnSure,
          ccFootTip1, ccFootTip2, imgCardStep, imgFootHurt, imgFootUnhurt, imgRunLiqi, imgRunShuini,
          imgRunSujiao, imgRunYueye, layoutSuccess, llBottom, llFootHurt, llFootUnhurt, llRun1,
          llRun2, llRunLiqi, llRunShuini, llRunSujiao, llRunYueye, toolbar, tvBodyHealthy,
          tvBodyTip, tvFootHurt, tvFootUnhurt, tvRunEnvi, tvRunLiqi, tvRunShuini, tvRunSujiao,
          tvRunYueye);
    }
    // Converts the failed id to its resource name. For example, if img_run_sujiao and
    // tv_run_sujiao were both absent, only img_run_sujiao is named, because it is checked first
    // and the block is left at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
