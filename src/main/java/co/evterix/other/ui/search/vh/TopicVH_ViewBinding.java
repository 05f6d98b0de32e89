/*
 * Binds textView and view_line of a TopicVH and forwards clicks on the view with id itemView to
 * onItemClick(). It passes the clicked view along so the route can start from that view's context.
 * unbind() throws if it was already called; otherwise it nulls both fields, removes the click
 * listener and drops the stored view.
 */
package co.evterix.other.ui.search.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.other.R;

public class TopicVH_ViewBinding implements Unbinder {
  private TopicVH target;

  private View clickView;

  @UiThread
  public TopicVH_ViewBinding(final TopicVH target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    clickView = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    // Because the listener debounces, a second tap right after the first does not open the topic
    // page again.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.view_line = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
