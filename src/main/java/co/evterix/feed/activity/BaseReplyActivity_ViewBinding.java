/*
 * Finds the comment bar in the given view, stores it in the activity's commentView, and clears it
 * again on unbind.
 */
package co.evterix.feed.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.feed.R;
import co.evterix.feed.widget.FeedCommentViewV2;

/**
 * Binds the comment bar that every reply screen holds; the screens' own bindings extend this.
 */
public class BaseReplyActivity_ViewBinding implements Unbinder {
  private BaseReplyActivity target;

  @UiThread
  public BaseReplyActivity_ViewBinding(BaseReplyActivity target, View source) {
    this.target = target;

    // The lookup throws when R.id.commentView is missing or is not a FeedCommentViewV2, so a reply
    // screen's layout must hold the bar.
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", FeedCommentViewV2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseReplyActivity target = this.target;
    // The first unbind nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentView = null;
  }
}
