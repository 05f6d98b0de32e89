/*
 * Wires RunningCountDownView's two text fields to their views by id, and sends clicks on the skip
 * view to onSkip through a debouncing listener. unbind nulls the fields, removes the click
 * listener and, like the constructor, can take effect only once.
 */
package co.evterix.app.running.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunningCountDownView_ViewBinding implements Unbinder {
    private RunningCountDownView target;

    /**
     * The skip view is kept so that unbind can remove the click listener set on it.
     */
    private View skipView;

    @UiThread
    public RunningCountDownView_ViewBinding(RunningCountDownView target) {
        this(target, target);
    }

    @UiThread
    public RunningCountDownView_ViewBinding(final RunningCountDownView target, View source) {
        this.target = target;

        View view;
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_running_countdown, "field 'tvCountDown'", TextView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // for the error thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_running_skip, "field 'tv_running_skip' and method 'onSkip'");
        target.tv_running_skip = Utils.castView(view, R.id.tv_running_skip, "field 'tv_running_skip'", TextView.class);
        skipView = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap does
        // not call onSkip twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkip(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RunningCountDownView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountDown = null;
        target.tv_running_skip = null;

        // Removing the listener stops the view from keeping the target reachable through the
        // anonymous class.
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
