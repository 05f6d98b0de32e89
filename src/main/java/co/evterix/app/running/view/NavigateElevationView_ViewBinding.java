/*
 * An Unbinder that fills NavigateElevationView.chart_view from the child with id R.id.chart_view,
 * throwing if it is missing or not a RunCurveChartView. unbind clears the field and allows only
 * one call.
 */
package co.evterix.app.running.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.RunCurveChartView;

public class NavigateElevationView_ViewBinding implements Unbinder {
  private NavigateElevationView target;

  @UiThread
  public NavigateElevationView_ViewBinding(NavigateElevationView target) {
    // With a single argument, the target view is also the root searched for the chart.
    this(target, target);
  }

  @UiThread
  public NavigateElevationView_ViewBinding(NavigateElevationView target, View source) {
    this.target = target;

    target.chart_view = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chart_view'", RunCurveChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigateElevationView target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart_view = null;
  }
}
