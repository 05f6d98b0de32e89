/*
 * Extends the base task binding with the run-task views of a NormalTaskHolder: the plain progress
 * block, the sign-in block with its own progress circle, and the sign-up button. The base
 * constructor runs first, so the triangle and page fields are set before these required lookups.
 * The sign-up button gets a click listener that forwards to NormalTaskHolder.onSignUp. unbind
 * removes that listener and then hands over to the base unbind.
 */
package co.evterix.challenge.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.challenge.R;
import co.evterix.challenge.widget.ChallengeCircleProgressView;

public class TaskJoinAdapter$NormalTaskHolder_ViewBinding extends TaskJoinAdapter$BaseNormalTaskHolder_ViewBinding {
  /**
   * Kept apart from the base class's private target so each level clears only the fields it bound;
   * both point at the same holder.
   */
  private TaskJoinAdapter.NormalTaskHolder target5;

  /**
   * Holds the sign-up button so unbind can still detach its listener after the holder field has
   * been nulled.
   */
  private View signUpView;

  @UiThread
  public TaskJoinAdapter$NormalTaskHolder_ViewBinding(final TaskJoinAdapter.NormalTaskHolder target,
      View source) {
    super(target, source);

    this.target5 = target;

    View view;
    target.tv_pace = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_pace, "field 'tv_pace'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_distance, "field 'tv_distance'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_time, "field 'tv_time'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_place, "field 'tv_place'", TextView.class);
    target.layout_no_sign = Utils.findRequiredViewAsType(source, R.id.layout_no_sign, "field 'layout_no_sign'", LinearLayout.class);
    target.layout_sign = Utils.findRequiredViewAsType(source, R.id.layout_sign, "field 'layout_sign'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_challenge_task, "field 'progressView'", ChallengeCircleProgressView.class);
    target.tv_precent = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_precent, "field 'tv_precent'", TextView.class);
    target.tv_task_left = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_task_left, "field 'tv_task_left'", TextView.class);
    target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_task, "field 'tv_task'", TextView.class);
    target.tv_sign_precent = Utils.findRequiredViewAsType(source, R.id.tv_challenge_sign_detail_precent, "field 'tv_sign_precent'", TextView.class);
    target.tv_sign_task = Utils.findRequiredViewAsType(source, R.id.tv_challenge_sign_detail_task, "field 'tv_sign_task'", TextView.class);
    target.tv_sign_task_left = Utils.findRequiredViewAsType(source, R.id.tv_challenge_sign_detail_task_left, "field 'tv_sign_task_left'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_challenge_sign_detail_title, "field 'tv_title'", TextView.class);
    // The button is fetched as a plain View first, so one reference serves both the typed field
    // and the click listener; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_challenge_sign_detail_sign_up, "field 'tv_sign_up' and method 'onSignUp'");
    target.tv_sign_up = Utils.castView(view, R.id.tv_challenge_sign_detail_sign_up, "field 'tv_sign_up'", TextView.class);
    signUpView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap reaches onSignUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUp(p0);
      }
    });
    target.progressView_sign = Utils.findRequiredViewAsType(source, R.id.progress_challenge_sign_task, "field 'progressView_sign'", ChallengeCircleProgressView.class);
  }

  @Override
  public void unbind() {
    TaskJoinAdapter.NormalTaskHolder target = this.target5;
    // This level's target is checked first, so a repeated unbind fails here before any base field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    target.tv_pace = null;
    target.tv_distance = null;
    target.tv_time = null;
    target.tv_place = null;
    target.layout_no_sign = null;
    target.layout_sign = null;
    target.progressView = null;
    target.tv_precent = null;
    target.tv_task_left = null;
    target.tv_task = null;
    target.tv_sign_precent = null;
    target.tv_sign_task = null;
    target.tv_sign_task_left = null;
    target.tv_title = null;
    target.tv_sign_up = null;
    target.progressView_sign = null;

    // Detaching the listener ends the anonymous listener's hold on the holder it captured.
    signUpView.setOnClickListener(null);
    signUpView = null;

    // Runs last; the base unbind clears the triangle, layout and page fields and performs its own
    // already-cleared check.
    super.unbind();
  }
}
