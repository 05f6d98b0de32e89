/*
 * Connects InputTargetActivity's target text, unit label and keypad fields to views found under a
 * root view, and routes the confirm button to onConfirmClick. The one-argument constructor
 * searches the window's decor view. Required lookups fail when an id is absent or has the wrong
 * type. The confirm listener is debouncing, so a fast double tap does not confirm twice. unbind
 * clears the fields and the listener and may run only once.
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
import co.evterix.app.running.widget.TargetKeyboardView;

public class InputTargetActivity_ViewBinding implements Unbinder {
    private InputTargetActivity target;

    /**
     * Kept so that unbind can detach its listener.
     */
    private View confirmButton;

    @UiThread
    public InputTargetActivity_ViewBinding(InputTargetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputTargetActivity_ViewBinding(final InputTargetActivity target, View source) {
        this.target = target;

        target.et_running_target = Utils.findRequiredViewAsType(source, R.id.et_running_target, "field 'et_running_target'", TextView.class);
        target.tv_running_target_unit = Utils.findRequiredViewAsType(source, R.id.tv_running_target_unit, "field 'tv_running_target_unit'", TextView.class);
        // The keypad is bound as the custom TargetKeyboardView type that the activity attaches its
        // key listener to.
        target.view_keyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'view_keyboard'", TargetKeyboardView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_running_confirm, "method 'onConfirmClick'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputTargetActivity target = this.target;
        // A repeated unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_running_target = null;
        target.tv_running_target_unit = null;
        target.view_keyboard = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
