/*
 * Adds the link-task views of a ViewUrlTaskHolder on top of the base triangle and page bindings,
 * once the base constructor has run. No click listener is bound here, because the holder attaches
 * its own listener to the button. unbind nulls these four fields and then leaves the rest to the
 * base unbind.
 */
package co.evterix.challenge.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import co.evterix.challenge.R;

public class TaskJoinAdapter$ViewUrlTaskHolder_ViewBinding extends TaskJoinAdapter$BaseNormalTaskHolder_ViewBinding {
  /**
   * Kept separate from the base class's private target, so a repeated unbind throws here before
   * the base fields are reached.
   */
  private TaskJoinAdapter.ViewUrlTaskHolder target6;

  @UiThread
  public TaskJoinAdapter$ViewUrlTaskHolder_ViewBinding(TaskJoinAdapter.ViewUrlTaskHolder target,
      View source) {
    super(target, source);

    this.target6 = target;

    target.tv_url_title = Utils.findRequiredViewAsType(source, R.id.tv_challenge_sign_detail_title, "field 'tv_url_title'", TextView.class);
    target.tv_task_content = Utils.findRequiredViewAsType(source, R.id.textview_challenge_task_url_content, "field 'tv_task_content'", TextView.class);
    target.tv_task_button = Utils.findRequiredViewAsType(source, R.id.textview_challenge_task_url_button, "field 'tv_task_button'", TextView.class);
    target.rl_challenge_normal_url = Utils.findRequiredViewAsType(source, R.id.rl_challenge_normal_url, "field 'rl_challenge_normal_url'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TaskJoinAdapter.ViewUrlTaskHolder target = this.target6;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target6 = null;

    target.tv_url_title = null;
    target.tv_task_content = null;
    target.tv_task_button = null;
    target.rl_challenge_normal_url = null;

    super.unbind();
  }
}
