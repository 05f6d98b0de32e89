/*
 * Binds a weekly-report card holder to its item layout. The constructor resolves the auto-scale
 * container and the report card view by id into the holder's fields. unbind clears both fields and
 * forgets the holder, so the binding is single-use.
 */
package co.evterix.weeklyReport.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.AutoScaleLayout;
import co.evterix.other.R;
import co.evterix.weeklyReport.widget.WeeklyReportCardView;

public class WeeklyReportActivity$WeeklyReportCardAdapter$VH_ViewBinding implements Unbinder {
  private WeeklyReportActivity.WeeklyReportCardAdapter.VH target;

  @UiThread
  public WeeklyReportActivity$WeeklyReportCardAdapter$VH_ViewBinding(
      WeeklyReportActivity.WeeklyReportCardAdapter.VH target, View source) {
    this.target = target;

    target.autoScaleLayout = Utils.findRequiredViewAsType(source, R.id.autoScaleLayout, "field 'autoScaleLayout'", AutoScaleLayout.class);
    target.reportCardView = Utils.findRequiredViewAsType(source, R.id.reportCardView, "field 'reportCardView'", WeeklyReportCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyReportActivity.WeeklyReportCardAdapter.VH target = this.target;
    // Clearing target first means a repeated unbind throws here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoScaleLayout = null;
    target.reportCardView = null;
  }
}
