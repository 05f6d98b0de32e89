/*
 * Looks up the lock row's info text and page-indicator text in the item view, stores them in a
 * LockViewHolder, and nulls both fields again on unbind.
 */
package co.evterix.challenge.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.challenge.R;

public class TaskJoinAdapter$LockViewHolder_ViewBinding implements Unbinder {
  private TaskJoinAdapter.LockViewHolder target;

  @UiThread
  public TaskJoinAdapter$LockViewHolder_ViewBinding(TaskJoinAdapter.LockViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw when the id is missing from the inflated view, so the lock stub must
    // be expanded before this constructor runs.
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_task_info, "field 'tv_info'", TextView.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_process, "field 'tv_page'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskJoinAdapter.LockViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_info = null;
    target.tv_page = null;
  }
}
