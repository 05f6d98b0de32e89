/*
 * Wires DayOfWeekVH to its layout: it looks up the three views by id, failing if any is missing,
 * and routes clicks on the day layout through a debouncing listener to onDayClick. unbind clears
 * those fields and the click listener.
 */
package co.evterix.training.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

public class DayOfWeekVH_ViewBinding implements Unbinder {
  private DayOfWeekVH target;

  private View weekDayView;

  @UiThread
  public DayOfWeekVH_ViewBinding(final DayOfWeekVH target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.tv_day_of_week = Utils.findRequiredViewAsType(source, R.id.tv_day_of_week, "field 'tv_day_of_week'", TextView.class);
    target.tv_day_of_month = Utils.findRequiredViewAsType(source, R.id.tv_day_of_month, "field 'tv_day_of_month'", TextView.class);
    target.iv_red_dot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'iv_red_dot'", ImageView.class);
    weekDayView = Utils.findRequiredView(source, R.id.layout_week_day, "method 'onDayClick'");
    weekDayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayOfWeekVH target = this.target;
    // A second unbind is an error, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day_of_week = null;
    target.tv_day_of_month = null;
    target.iv_red_dot = null;

    weekDayView.setOnClickListener(null);
    weekDayView = null;
  }
}
