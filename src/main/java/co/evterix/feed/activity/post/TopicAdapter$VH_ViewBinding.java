/*
 * Binds a topic row holder: it fills the holder's two text fields from the row view and sends
 * clicks on the itemView id to onItemClick. unbind nulls those fields, takes off the click
 * listener and throws if called twice.
 */
package co.evterix.feed.activity.post;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class TopicAdapter$VH_ViewBinding implements Unbinder {
  private TopicAdapter.VH target;

  private View itemClickView;

  @UiThread
  public TopicAdapter$VH_ViewBinding(final TopicAdapter.VH target, View source) {
    this.target = target;

    View view;
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.tv_feed_count = Utils.findRequiredViewAsType(source, R.id.tv_feed_count, "field 'tv_feed_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    itemClickView = view;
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
    TopicAdapter.VH target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_topic = null;
    target.tv_feed_count = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
