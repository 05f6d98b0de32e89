/*
 * Binds the result row of a ResultViewHolder: the result icon, three texts, the award and
 * share-honor buttons, and two separator views, all of them required. The award and share-honor
 * buttons are wired to the holder's onAward and onShareHonor through debouncing click listeners.
 * Their view references are kept, so unbind can detach both listeners after it has cleared the
 * holder fields.
 */
package co.evterix.challenge.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.challenge.R;

public class TaskJoinAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private TaskJoinAdapter.ResultViewHolder target;

  /**
   * Kept only so unbind can remove the listeners, because the holder's own tv_award and tv_honor
   * fields are nulled before that step.
   */
  private View awardView;
  private View honorView;

  @UiThread
  public TaskJoinAdapter$ResultViewHolder_ViewBinding(final TaskJoinAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_challenge_detail_task_result, "field 'iv_result'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_task_info, "field 'tv_info'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_task_content, "field 'tv_content'", TextView.class);
    // The lookup message names both the field and the click method, so a missing id reports both
    // uses at once.
    view = Utils.findRequiredView(source, R.id.tv_challenge_detail_task_award, "field 'tv_award' and method 'onAward'");
    target.tv_award = Utils.castView(view, R.id.tv_challenge_detail_task_award, "field 'tv_award'", TextView.class);
    awardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAward(p0);
      }
    });
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_result, "field 'tv_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_challenge_detail_share_honor, "field 'tv_honor' and method 'onShareHonor'");
    target.tv_honor = Utils.castView(view, R.id.tv_challenge_detail_share_honor, "field 'tv_honor'", TextView.class);
    honorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareHonor(p0);
      }
    });
    // Bound as plain View because the holder only changes their visibility.
    target.view_divider = Utils.findRequiredView(source, R.id.view_task_btn_divider, "field 'view_divider'");
    target.view_task_btn_line = Utils.findRequiredView(source, R.id.view_task_btn_line, "field 'view_task_btn_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskJoinAdapter.ResultViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_result = null;
    target.tv_info = null;
    target.tv_content = null;
    target.tv_award = null;
    target.tv_result = null;
    target.tv_honor = null;
    target.view_divider = null;
    target.view_task_btn_line = null;

    // Released after the holder fields; these are separate references to the same two buttons.
    awardView.setOnClickListener(null);
    awardView = null;
    honorView.setOnClickListener(null);
    honorView = null;
  }
}
