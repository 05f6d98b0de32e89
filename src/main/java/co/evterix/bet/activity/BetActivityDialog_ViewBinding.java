/*
 * Wires the close button of a BetActivityDialog to its onCloseClick handler and later undoes that
 * wiring. The constructor looks up the close view in the given source view and holds both the view
 * and the dialog until unbind runs; a second unbind throws instead of clearing anything.
 */
package co.evterix.bet.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetActivityDialog_ViewBinding implements Unbinder {
    private BetActivityDialog activity;

    private View closeView;

    @UiThread
    public BetActivityDialog_ViewBinding(final BetActivityDialog activity, View source) {
        this.activity = activity;

        View view;
        // The lookup fails here, before any listener is set, if the source view has no close view.
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onCloseClick'");
        closeView = view;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a fast
        // double tap closes the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Removing the listener drops the anonymous class that captured the dialog, so the view no
        // longer keeps it reachable.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
