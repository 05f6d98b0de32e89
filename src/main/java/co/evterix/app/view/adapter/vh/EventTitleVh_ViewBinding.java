/*
 * Finds EventTitleVh's views in the source view, assigns them to the holder's fields, and routes
 * taps on rl_more and view_empty to onMoreClick and onEmptyViewClick. The two clickable views are
 * also kept here so unbind can detach their listeners after the holder's fields are nulled.
 */
package co.evterix.app.view.adapter.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class EventTitleVh_ViewBinding implements Unbinder {
  private EventTitleVh target;

  /**
   * Held separately from the holder's field so unbind can still remove the listener after clearing
   * that field.
   */
  private View moreView;

  private View emptyView;

  @UiThread
  public EventTitleVh_ViewBinding(final EventTitleVh target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is missing from the layout or the view has the
    // wrong type, so a layout change fails at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_more_name = Utils.findRequiredViewAsType(source, R.id.tv_more_name, "field 'tv_more_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onMoreClick'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", LinearLayout.class);
    moreView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap starts the router
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onEmptyViewClick'");
    target.view_empty = view;
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyViewClick();
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventTitleVh target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_more_name = null;
    target.rl_more = null;
    target.view_empty = null;
    target.rl_title = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the holder reachable.
    moreView.setOnClickListener(null);
    moreView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
