/*
 * Connects DistanceCalibrationActivity's five TextView fields and two click handlers to views
 * found under a root view, and undoes the connection on unbind. The one-argument constructor uses
 * the window's decor view as that root. Required lookups fail when a view id is absent or has the
 * wrong type. Each button forwards to the activity's handler through a debouncing listener, so a
 * rapid repeat tap is ignored. unbind nulls the fields and removes the listeners, and it may run
 * only once.
 */
package co.evterix.app.running.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class DistanceCalibrationActivity_ViewBinding implements Unbinder {
    private DistanceCalibrationActivity target;

    /**
     * The button views are kept so that unbind can detach their listeners.
     */
    private View calibrationButton;
    private View saveButton;

    @UiThread
    public DistanceCalibrationActivity_ViewBinding(DistanceCalibrationActivity target) {
        // The whole window content serves as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistanceCalibrationActivity_ViewBinding(final DistanceCalibrationActivity target, View source) {
        this.target = target;

        target.tv_running_data_main = Utils.findRequiredViewAsType(source, R.id.tv_running_data_main, "field 'tv_running_data_main'", TextView.class);
        target.tv_running_data1 = Utils.findRequiredViewAsType(source, R.id.tv_running_data1, "field 'tv_running_data1'", TextView.class);
        target.tv_running_data2 = Utils.findRequiredViewAsType(source, R.id.tv_running_data2, "field 'tv_running_data2'", TextView.class);
        target.tv_running_data2_unit = Utils.findRequiredViewAsType(source, R.id.tv_running_data2_unit, "field 'tv_running_data2_unit'", TextView.class);
        target.tv_running_data3 = Utils.findRequiredViewAsType(source, R.id.tv_running_data3, "field 'tv_running_data3'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_running_calibration, "method 'onCalibrationClick'");
        calibrationButton = view;
        // The calibration button routes to onCalibrationClick, and the save button below routes to
        // onSaveClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalibrationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_running_save, "method 'onSaveClick'");
        saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DistanceCalibrationActivity target = this.target;
        // A second unbind call throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_running_data_main = null;
        target.tv_running_data1 = null;
        target.tv_running_data2 = null;
        target.tv_running_data2_unit = null;
        target.tv_running_data3 = null;

        // Clearing the listeners drops the anonymous classes' references to the activity held by
        // the views.
        calibrationButton.setOnClickListener(null);
        calibrationButton = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
