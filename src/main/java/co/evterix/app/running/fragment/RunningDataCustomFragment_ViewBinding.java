/*
 * Connects the fragment's view fields and its slot-click handler to an inflated layout. The
 * constructor looks up each required view by id and casts it into the matching fragment field. It
 * also attaches click listeners to the four row containers, all forwarding to setCustomDataMain,
 * which tells the rows apart by view id. unbind reverses this by nulling the fields and detaching
 * the listeners; a second call throws.
 */
package co.evterix.app.running.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunningDataCustomFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private RunningDataCustomFragment target;

  /**
   * Kept so unbind can detach the listeners. Rows 2 and 3 have no field on the fragment, so these
   * are the only references to their views.
   */
  private View viewRunningData;

  private View viewRunningData1;

  private View viewRunningData2;

  private View viewRunningData3;

  @UiThread
  public RunningDataCustomFragment_ViewBinding(final RunningDataCustomFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so the
    // layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.ll_running_data, "field 'll_running_data' and method 'setCustomDataMain'");
    target.ll_running_data = Utils.castView(view, R.id.ll_running_data, "field 'll_running_data'", LinearLayout.class);
    viewRunningData = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run the
    // dialog handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCustomDataMain(p0);
      }
    });
    target.tv_running_data_main = Utils.findRequiredViewAsType(source, R.id.tv_running_data_main, "field 'tv_running_data_main'", TextView.class);
    target.tv_running_data_main_unit = Utils.findRequiredViewAsType(source, R.id.tv_running_data_main_unit, "field 'tv_running_data_main_unit'", TextView.class);
    target.tv_running_data1 = Utils.findRequiredViewAsType(source, R.id.tv_running_data1, "field 'tv_running_data1'", TextView.class);
    target.tv_running_data1_unit = Utils.findRequiredViewAsType(source, R.id.tv_running_data1_unit, "field 'tv_running_data1_unit'", TextView.class);
    target.tv_running_data2 = Utils.findRequiredViewAsType(source, R.id.tv_running_data2, "field 'tv_running_data2'", TextView.class);
    target.tv_running_data2_unit = Utils.findRequiredViewAsType(source, R.id.tv_running_data2_unit, "field 'tv_running_data2_unit'", TextView.class);
    target.tv_running_data3 = Utils.findRequiredViewAsType(source, R.id.tv_running_data3, "field 'tv_running_data3'", TextView.class);
    target.tv_running_data3_unit = Utils.findRequiredViewAsType(source, R.id.tv_running_data3_unit, "field 'tv_running_data3_unit'", TextView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_running_data1, "field 'll_running_data1' and method 'setCustomDataMain'");
    target.ll_running_data1 = Utils.castView(view, R.id.ll_running_data1, "field 'll_running_data1'", LinearLayout.class);
    viewRunningData1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCustomDataMain(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_running_data2, "method 'setCustomDataMain'");
    viewRunningData2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCustomDataMain(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_running_data3, "method 'setCustomDataMain'");
    viewRunningData3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCustomDataMain(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningDataCustomFragment target = this.target;
    // A second unbind throws; the fragment nulls its Unbinder after calling it once, which avoids
    // this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, for example in onTrackVisibilityChanged,
    // see that the view is gone. It also stops the fragment from holding the destroyed view
    // hierarchy.
    target.ll_running_data = null;
    target.tv_running_data_main = null;
    target.tv_running_data_main_unit = null;
    target.tv_running_data1 = null;
    target.tv_running_data1_unit = null;
    target.tv_running_data2 = null;
    target.tv_running_data2_unit = null;
    target.tv_running_data3 = null;
    target.tv_running_data3_unit = null;
    target.fl_container = null;
    target.ll_running_data1 = null;

    viewRunningData.setOnClickListener(null);
    viewRunningData = null;
    viewRunningData1.setOnClickListener(null);
    viewRunningData1 = null;
    viewRunningData2.setOnClickListener(null);
    viewRunningData2 = null;
    viewRunningData3.setOnClickListener(null);
    viewRunningData3 = null;
  }
}
