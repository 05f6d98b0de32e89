/*
 * Connects a WeeklyReportActivity to its window's views. The constructor resolves the empty and
 * bottom layouts, the title and date texts, the refresh and scroll containers and the pager into
 * the activity's fields. It also resolves the calendar icon and the previous and next buttons,
 * storing each in a field and in a local holder. Debounced click listeners on those three views
 * forward to onCalendar, onLast and onNext with the clicked view. unbind nulls every field and
 * removes the three listeners through the local holders, which still point at the views after the
 * activity's own fields are cleared. unbind may run only once, since the target is nulled first
 * and a repeat throws.
 */
package co.evterix.weeklyReport.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.other.R;

public class WeeklyReportActivity_ViewBinding implements Unbinder {
  private WeeklyReportActivity target;

  private View viewIvCalendar;

  private View viewBtnLast;

  private View viewBtnNext;

  @UiThread
  public WeeklyReportActivity_ViewBinding(WeeklyReportActivity target) {
    // The decor view is the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeklyReportActivity_ViewBinding(final WeeklyReportActivity target, View source) {
    this.target = target;

    View view;
    target.layout_empty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.tv_weekly_title = Utils.findRequiredViewAsType(source, R.id.tv_weekly_title, "field 'tv_weekly_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", NestedScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The description names both the field and the click method, so a missing id reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'iv_calendar' and method 'onCalendar'");
    target.iv_calendar = view;
    viewIvCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_last, "field 'btn_last' and method 'onLast'");
    target.btn_last = view;
    viewBtnLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onNext'");
    target.btn_next = view;
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyReportActivity target = this.target;
    // Guards against a second unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_empty = null;
    target.tv_weekly_title = null;
    target.tv_date = null;
    target.layout_bottom = null;
    target.swipeRefreshLayout = null;
    target.nestScrollView = null;
    target.viewPager = null;
    target.iv_calendar = null;
    target.btn_last = null;
    target.btn_next = null;

    // The stored views are used because the activity's fields were already nulled above.
    viewIvCalendar.setOnClickListener(null);
    viewIvCalendar = null;
    viewBtnLast.setOnClickListener(null);
    viewBtnLast = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
