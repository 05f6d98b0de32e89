/*
 * Routes a click on the NoCommentVH row, found by the itemView id, to the holder's onItemClick
 * through a debounced listener. It keeps that view so that unbind can detach the listener; a
 * second unbind throws IllegalStateException.
 */
package co.evterix.feed.activity.reply;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class FeedDetailAdapter$NoCommentVH_ViewBinding implements Unbinder {
  private FeedDetailAdapter.NoCommentVH target;

  private View itemViewRef;

  @UiThread
  public FeedDetailAdapter$NoCommentVH_ViewBinding(final FeedDetailAdapter.NoCommentVH target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the itemView id.
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    itemViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailAdapter.NoCommentVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the captured holder.
    itemViewRef.setOnClickListener(null);
    itemViewRef = null;
  }
}
