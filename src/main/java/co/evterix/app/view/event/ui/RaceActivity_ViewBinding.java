/*
 * Binds RaceActivity's swipe layout and calendar view to its fields, looking them up in the
 * window's decor view and failing at bind time if either id is missing. unbind clears both fields,
 * and a second unbind throws IllegalStateException. No click listeners are attached, so there is
 * nothing else to release.
 */
package co.evterix.app.view.event.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.view.adapter.vh.EventCalendarView;
import co.evterix.crew.widget.CrewSwipeRefreshLayout;

public class RaceActivity_ViewBinding implements Unbinder {
  private RaceActivity target;

  @UiThread
  public RaceActivity_ViewBinding(RaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RaceActivity_ViewBinding(RaceActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", CrewSwipeRefreshLayout.class);
    target.event_calendar_view = Utils.findRequiredViewAsType(source, R.id.event_calendar_view, "field 'event_calendar_view'", EventCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.event_calendar_view = null;
  }
}
