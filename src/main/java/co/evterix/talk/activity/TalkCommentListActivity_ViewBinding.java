/*
 * Attaches the swipe-refresh list of the comment list screen to its activity and detaches it
 * again. The one-argument constructor searches the window's decor view. A missing view makes the
 * lookup throw, with the quoted field name in the message.
 */
package co.evterix.talk.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.other.R;

import com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView;

public class TalkCommentListActivity_ViewBinding implements Unbinder {
  private TalkCommentListActivity target;

  @UiThread
  public TalkCommentListActivity_ViewBinding(TalkCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkCommentListActivity_ViewBinding(TalkCommentListActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshListView = Utils.findRequiredViewAsType(source, R.id.swiperefreshlistview_talk_comment, "field 'mSwipeRefreshListView'", SwipeRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.mSwipeRefreshListView = null;
  }
}
