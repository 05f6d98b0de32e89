/*
 * Connects a calendar day holder to its inflated row. The constructor looks up five required views
 * by id, stores them in the holder's fields, and sends clicks on the row's itemView id to the
 * holder's onItemClick through ButterKnife's debouncing listener. unbind clears those fields and
 * the click listener, and may run only once per binding.
 */
package co.evterix.middleware.widget.calendar;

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

public class HomeCalendarAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there makes a second unbind throw.
   */
  private HomeCalendarAdapter.VH target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View clickTarget;

  @UiThread
  public HomeCalendarAdapter$VH_ViewBinding(final HomeCalendarAdapter.VH target, View source) {
    this.target = target;

    target.tv_day_of_month = Utils.findRequiredViewAsType(source, R.id.tv_day_of_month, "field 'tv_day_of_month'", TextView.class);
    target.iv_marathon = Utils.findRequiredViewAsType(source, R.id.iv_marathon, "field 'iv_marathon'", AppCompatImageView.class);
    target.iv_training_run = Utils.findRequiredViewAsType(source, R.id.iv_training_run, "field 'iv_training_run'", AppCompatImageView.class);
    target.rl_day_of_month = Utils.findRequiredViewAsType(source, R.id.rl_day_of_month, "field 'rl_day_of_month'", RelativeLayout.class);
    target.rl_line_bg = Utils.findRequiredViewAsType(source, R.id.rl_line_bg, "field 'rl_line_bg'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    clickTarget = view;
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
    HomeCalendarAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day_of_month = null;
    target.iv_marathon = null;
    target.iv_training_run = null;
    target.rl_day_of_month = null;
    target.rl_line_bg = null;

    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
