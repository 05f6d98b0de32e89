/*
 * Binds RunningDataView's four tile containers and their value and label texts by resource id into
 * the view's public fields. A missing view or a view of the wrong type fails at once with a
 * message naming the field. Clicks on each container are routed to the matching handler through a
 * debouncing listener. unbind clears those fields and listeners, and a second call throws.
 */
package co.evterix.app.running.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunningDataView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private RunningDataView target;

    /**
     * The containers are kept here because unbind nulls the target's fields but still has to
     * remove these listeners.
     */
    private View dataView1;
    private View dataView2;
    private View dataView3;
    private View dataView4;


    @UiThread
    public RunningDataView_ViewBinding(RunningDataView target) {
        // Uses the view itself as the search root, so its layout must already be inflated, as
        // setUp does before binding.
        this(target, target);
    }

    @UiThread
    public RunningDataView_ViewBinding(final RunningDataView target, View source) {
        this.target = target;

        View view;

        // Throws when the id is absent; the message names both the field and the click method that
        // need it.
        view = Utils.findRequiredView(source, R.id.fl_running_data1, "field 'fl_running_data1' and method 'onRunRecordData1Click'");
        target.fl_running_data1 = Utils.castView(view, R.id.fl_running_data1, "field 'fl_running_data1'", FrameLayout.class);
        dataView1 = view;
        // The debouncing listener suppresses rapid repeated clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRunRecordData1Click();
            }
        });
        // Also checks the found view's type and throws on a mismatch.
        target.tv_running_data1 = Utils.findRequiredViewAsType(source, R.id.tv_running_data1, "field 'tv_running_data1'", TextView.class);
        target.tv_running_type1 = Utils.findRequiredViewAsType(source, R.id.tv_running_type1, "field 'tv_running_type1'", TextView.class);

        view = Utils.findRequiredView(source, R.id.fl_running_data2, "field 'fl_running_data2' and method 'onRunRecordData2Click'");
        target.fl_running_data2 = Utils.castView(view, R.id.fl_running_data2, "field 'fl_running_data2'", FrameLayout.class);
        dataView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRunRecordData2Click();
            }
        });
        target.tv_running_data2 = Utils.findRequiredViewAsType(source, R.id.tv_running_data2, "field 'tv_running_data2'", TextView.class);
        target.tv_running_type2 = Utils.findRequiredViewAsType(source, R.id.tv_running_type2, "field 'tv_running_type2'", TextView.class);

        view = Utils.findRequiredView(source, R.id.fl_running_data3, "field 'fl_running_data3' and method 'onRunRecordData3Click'");
        target.fl_running_data3 = Utils.castView(view, R.id.fl_running_data3, "field 'fl_running_data3'", FrameLayout.class);
        dataView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRunRecordData3Click();
            }
        });
        target.tv_running_data3 = Utils.findRequiredViewAsType(source, R.id.tv_running_data3, "field 'tv_running_data3'", TextView.class);
        target.tv_running_type3 = Utils.findRequiredViewAsType(source, R.id.tv_running_type3, "field 'tv_running_type3'", TextView.class);

        view = Utils.findRequiredView(source, R.id.fl_running_data4, "field 'fl_running_data4' and method 'onRunRecordData4Click'");
        target.fl_running_data4 = Utils.castView(view, R.id.fl_running_data4, "field 'fl_running_data4'", FrameLayout.class);
        dataView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRunRecordData4Click();
            }
        });
        target.tv_running_data4 = Utils.findRequiredViewAsType(source, R.id.tv_running_data4, "field 'tv_running_data4'", TextView.class);
        target.tv_running_type4 = Utils.findRequiredViewAsType(source, R.id.tv_running_type4, "field 'tv_running_type4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears the target first, so a second unbind throws instead of touching null
        // fields.
        RunningDataView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fl_running_data1 = null;
        target.tv_running_data1 = null;
        target.tv_running_type1 = null;

        target.fl_running_data2 = null;
        target.tv_running_data2 = null;
        target.tv_running_type2 = null;

        target.fl_running_data3 = null;
        target.tv_running_data3 = null;
        target.tv_running_type3 = null;

        target.fl_running_data4 = null;
        target.tv_running_data4 = null;
        target.tv_running_type4 = null;

        // Listeners are removed before the references are dropped, so the handlers can no longer
        // be reached.
        dataView1.setOnClickListener(null);
        dataView1 = null;
        dataView2.setOnClickListener(null);
        dataView2 = null;
        dataView3.setOnClickListener(null);
        dataView3 = null;
        dataView4.setOnClickListener(null);
        dataView4 = null;

    }
}
