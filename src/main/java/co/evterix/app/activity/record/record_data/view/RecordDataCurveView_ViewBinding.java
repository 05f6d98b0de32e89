/*
 * Wires the eighteen RecordDataCurveView fields to views found by id inside a root view and clears
 * them all again in unbind. Every lookup runs in the constructor, so each id must exist in the
 * root view when the binding is created. There are no listeners here, so unbind only nulls fields
 * and the target, which makes it work once per binding.
 */
package co.evterix.app.activity.record.record_data.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.RunCurveChartView;

public class RecordDataCurveView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null means the bindings were already cleared.
   */
  private RecordDataCurveView target;

  @UiThread
  public RecordDataCurveView_ViewBinding(RecordDataCurveView target) {
    // Uses the target view itself as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public RecordDataCurveView_ViewBinding(RecordDataCurveView target, View source) {
    this.target = target;

    View view;
    // Each field is first looked up as a plain View, then cast to the field's type. The
    // description string names the field in ButterKnife's error message when a lookup or cast
    // fails.
    view = Utils.findRequiredView(source, R.id.ll_detail_step, "field 'llStep'");
    target.llStep = Utils.castView(view, R.id.ll_detail_step, "field 'llStep'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_detail_elevate, "field 'llElevate'");
    target.llElevate = Utils.castView(view, R.id.ll_detail_elevate, "field 'llElevate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_detail_heart, "field 'llHeart'");
    target.llHeart = Utils.castView(view, R.id.ll_detail_heart, "field 'llHeart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_step_title, "field 'tvStepTitle'");
    target.tvStepTitle = Utils.castView(view, R.id.tv_detail_step_title, "field 'tvStepTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_step_freq_unit, "field 'tvStepFreqUnit'");
    target.tvStepFreqUnit = Utils.castView(view, R.id.tv_detail_step_freq_unit, "field 'tvStepFreqUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chart_detail_step_freq, "field 'freqChart'");
    target.freqChart = Utils.castView(view, R.id.chart_detail_step_freq, "field 'freqChart'", RunCurveChartView.class);
    view = Utils.findRequiredView(source, R.id.chart_detail_step_stride, "field 'strideChart'");
    target.strideChart = Utils.castView(view, R.id.chart_detail_step_stride, "field 'strideChart'", RunCurveChartView.class);
    view = Utils.findRequiredView(source, R.id.chart_detail_elevate, "field 'elevateChart'");
    target.elevateChart = Utils.castView(view, R.id.chart_detail_elevate, "field 'elevateChart'", RunCurveChartView.class);
    view = Utils.findRequiredView(source, R.id.chart_detail_heart, "field 'heartChart'");
    target.heartChart = Utils.castView(view, R.id.chart_detail_heart, "field 'heartChart'", RunCurveChartView.class);
    view = Utils.findRequiredView(source, R.id.ll_detail_step_warning, "field 'llStepWarning'");
    target.llStepWarning = Utils.castView(view, R.id.ll_detail_step_warning, "field 'llStepWarning'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_detail_elevate_warning, "field 'llElevateNoData'");
    target.llElevateNoData = Utils.castView(view, R.id.ll_detail_elevate_warning, "field 'llElevateNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_heartbeat_max, "field 'tv_heartbeat_max'");
    target.tv_heartbeat_max = Utils.castView(view, R.id.tv_heartbeat_max, "field 'tv_heartbeat_max'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_heartbeat_min, "field 'tv_heartbeat_min'");
    target.tv_heartbeat_min = Utils.castView(view, R.id.tv_heartbeat_min, "field 'tv_heartbeat_min'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_heartbeat_average, "field 'tv_heartbeat_average'");
    target.tv_heartbeat_average = Utils.castView(view, R.id.tv_heartbeat_average, "field 'tv_heartbeat_average'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_avg_step_stride, "field 'tv_avg_step_stride'");
    target.tv_avg_step_stride = Utils.castView(view, R.id.tv_avg_step_stride, "field 'tv_avg_step_stride'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_freq_average, "field 'tv_freq_average'");
    target.tv_freq_average = Utils.castView(view, R.id.tv_freq_average, "field 'tv_freq_average'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_avg_step_stride, "field 'layout_avg_step_stride'");
    // layout_avg_step_stride is declared as a plain View, so it is assigned without a cast.
    target.layout_avg_step_stride = view;
    view = Utils.findRequiredView(source, R.id.tv_clim_sum, "field 'tv_clim_sum'");
    target.tv_clim_sum = Utils.castView(view, R.id.tv_clim_sum, "field 'tv_clim_sum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDataCurveView target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view's fields are null, so any update method called on it afterwards would
    // fail on the first view it touches.
    target.llStep = null;
    target.llElevate = null;
    target.llHeart = null;
    target.tvStepTitle = null;
    target.tvStepFreqUnit = null;
    target.freqChart = null;
    target.strideChart = null;
    target.elevateChart = null;
    target.heartChart = null;
    target.llStepWarning = null;
    target.llElevateNoData = null;
    target.tv_heartbeat_max = null;
    target.tv_heartbeat_min = null;
    target.tv_heartbeat_average = null;
    target.tv_avg_step_stride = null;
    target.tv_freq_average = null;
    target.layout_avg_step_stride = null;
    target.tv_clim_sum = null;
  }
}
