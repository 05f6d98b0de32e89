/*
 * Connects the week-calendar holder to its row layout: the constructor finds five required views
 * by id, stores them in the holder's fields, and routes debounced clicks on the item view to
 * onItemClick. unbind clears those fields and the click listener, and may run only once.
 */
package co.evterix.middleware.widget.calendar.vh;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class HomeWeekCalendarAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so the null check there rejects a second call.
   */
  private HomeWeekCalendarAdapter.VH target;

  private View itemClickView;

  @UiThread
  public HomeWeekCalendarAdapter$VH_ViewBinding(final HomeWeekCalendarAdapter.VH target, View source) {
    this.target = target;

    View view;
    target.tv_day_of_month = Utils.findRequiredViewAsType(source, R.id.tv_day_of_month, "field 'tv_day_of_month'", TextView.class);
    target.iv_marathon = Utils.findRequiredViewAsType(source, R.id.iv_marathon, "field 'iv_marathon'", AppCompatImageView.class);
    target.iv_training_run = Utils.findRequiredViewAsType(source, R.id.iv_training_run, "field 'iv_training_run'", AppCompatImageView.class);
    target.rl_day_of_month = Utils.findRequiredViewAsType(source, R.id.rl_day_of_month, "field 'rl_day_of_month'", RelativeLayout.class);
    target.rl_line_bg = Utils.findRequiredViewAsType(source, R.id.rl_line_bg, "field 'rl_line_bg'", RelativeLayout.class);
    // The item view is kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    itemClickView = view;
    // The debouncing listener ignores repeat clicks that arrive before it resets, so a fast double
    // tap calls onItemClick once.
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
    HomeWeekCalendarAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day_of_month = null;
    target.iv_marathon = null;
    target.iv_training_run = null;
    target.rl_day_of_month = null;
    target.rl_line_bg = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
