/*
 * Wires the activity's annotated view fields and click handlers to views found by id, and clears
 * them again on unbind. The constructor looks up each required view and casts it to the field's
 * type. For the three clickable views it keeps the view and attaches a debouncing listener that
 * calls the matching activity method. unbind may run once, after which the target and stored views
 * are released.
 */
package co.evterix.app.watch.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.watch.R;

public class WatchWeloopAuthActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private WatchWeloopAuthActivity target;
    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View viewCleanAuth;
    private View viewAuth;
    private View viewSync;

    @UiThread
    public WatchWeloopAuthActivity_ViewBinding(WatchWeloopAuthActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchWeloopAuthActivity_ViewBinding(final WatchWeloopAuthActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_device_clean_auth, "field 'tv_device_clean_auth' and method 'onCleanAuthClick'");
        target.tv_device_clean_auth = Utils.castView(view, R.id.tv_device_clean_auth, "field 'tv_device_clean_auth'", TextView.class);
        viewCleanAuth = view;
        // The debouncing listener filters rapid repeat taps before calling onCleanAuthClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanAuthClick();
            }
        });
        // Views without click handlers are found and cast in one step.
        target.iv_device_pre_connect = Utils.findRequiredViewAsType(source, R.id.iv_device_pre_connect, "field 'iv_device_pre_connect'", ImageView.class);
        target.iv_device_connect = Utils.findRequiredViewAsType(source, R.id.iv_device_connect, "field 'iv_device_connect'", ImageView.class);
        target.ll_device_connect = Utils.findRequiredViewAsType(source, R.id.ll_device_connect, "field 'll_device_connect'", LinearLayout.class);
        target.tv_device_info = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tv_device_info'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_device_auth, "field 'btn_device_auth' and method 'onAuthClick'");
        target.btn_device_auth = Utils.castView(view, R.id.btn_device_auth, "field 'btn_device_auth'", Button.class);
        viewAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAuthClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_device_sync, "field 'btn_device_sync' and method 'onSyncClick'");
        target.btn_device_sync = Utils.castView(view, R.id.btn_device_sync, "field 'btn_device_sync'", Button.class);
        viewSync = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSyncClick();
            }
        });
        target.tv_device_hint = Utils.findRequiredViewAsType(source, R.id.tv_device_hint, "field 'tv_device_hint'", TextView.class);
        target.tv_weloop_tip = Utils.findRequiredViewAsType(source, R.id.tv_weloop_tip, "field 'tv_weloop_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchWeloopAuthActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later call hit the check above.
        this.target = null;

        target.tv_device_clean_auth = null;
        target.iv_device_pre_connect = null;
        target.iv_device_connect = null;
        target.ll_device_connect = null;
        target.tv_device_info = null;
        target.btn_device_auth = null;
        target.btn_device_sync = null;
        target.tv_device_hint = null;
        target.tv_weloop_tip = null;

        // Removing the listeners stops the views from holding references to this binding and its
        // target.
        viewCleanAuth.setOnClickListener(null);
        viewCleanAuth = null;
        viewAuth.setOnClickListener(null);
        viewAuth = null;
        viewSync.setOnClickListener(null);
        viewSync = null;
    }
}
