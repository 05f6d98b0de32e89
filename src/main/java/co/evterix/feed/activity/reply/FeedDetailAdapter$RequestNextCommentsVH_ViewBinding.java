/*
 * Routes a click on the RequestNextCommentsVH row, found by the itemView id, to the holder's
 * onItemClick through a debounced listener. It keeps that view so that unbind can detach the
 * listener; a second unbind throws IllegalStateException.
 */
package co.evterix.feed.activity.reply;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class FeedDetailAdapter$RequestNextCommentsVH_ViewBinding implements Unbinder {
  private FeedDetailAdapter.RequestNextCommentsVH target;

  private View itemViewRef;

  @UiThread
  public FeedDetailAdapter$RequestNextCommentsVH_ViewBinding(
      final FeedDetailAdapter.RequestNextCommentsVH target, View source) {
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
    FeedDetailAdapter.RequestNextCommentsVH target = this.target;
    // target doubles as the bound flag, so the binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    itemViewRef.setOnClickListener(null);
    itemViewRef = null;
  }
}
