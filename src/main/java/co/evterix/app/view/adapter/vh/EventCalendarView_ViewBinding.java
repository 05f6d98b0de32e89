/*
 * Fills the three date and count TextView fields of an EventCalendarView from its layout, and
 * clears them again on unbind.
 */
package co.evterix.app.view.adapter.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

/**
 * Binds the calendar bar's three texts (no file held this binding).
 */
public class EventCalendarView_ViewBinding implements Unbinder {
  private EventCalendarView target;

  @UiThread
  public EventCalendarView_ViewBinding(EventCalendarView target) {
    // The calendar view is its own source, so its texts are looked up among its own children.
    this(target, target);
  }

  @UiThread
  public EventCalendarView_ViewBinding(EventCalendarView target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing from the source.
    target.tv_event_month = Utils.findRequiredViewAsType(source, R.id.tv_event_month, "field 'tv_event_month'", TextView.class);
    target.tv_event_day = Utils.findRequiredViewAsType(source, R.id.tv_event_day, "field 'tv_event_day'", TextView.class);
    target.tv_event_num = Utils.findRequiredViewAsType(source, R.id.tv_event_num, "field 'tv_event_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCalendarView target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_event_month = null;
    target.tv_event_day = null;
    target.tv_event_num = null;
  }
}
