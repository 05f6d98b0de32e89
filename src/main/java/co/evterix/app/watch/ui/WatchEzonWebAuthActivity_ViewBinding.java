/*
 * Connects WatchEzonWebAuthActivity's annotated fields and click handlers to the views under a
 * given root. The constructor looks up each required id, casts it to the field's type and stores
 * it in the target. It also wires three views to onCleanAuthClick, onAuthClick and onSyncClick
 * through debouncing click listeners. unbind reverses all of this once, clearing the target's
 * fields and the listeners; a second call throws.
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

public class WatchEzonWebAuthActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeat call is detected.
     */
    private WatchEzonWebAuthActivity target;

    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    private View viewCleanAuth;
    private View viewAuth;
    private View viewSync;

    @UiThread
    public WatchEzonWebAuthActivity_ViewBinding(WatchEzonWebAuthActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchEzonWebAuthActivity_ViewBinding(final WatchEzonWebAuthActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_device_clean_auth, "field 'tv_device_clean_auth' and method 'onCleanAuthClick'");
        target.tv_device_clean_auth = Utils.castView(view, R.id.tv_device_clean_auth, "field 'tv_device_clean_auth'", TextView.class);
        viewCleanAuth = view;
        // Debounced so that rapid repeat taps do not each reach the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanAuthClick();
            }
        });
        // Views without a click handler are looked up and cast in one step.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchEzonWebAuthActivity target = this.target;
        // The target is read into a local before the field is cleared, so the rest of the method
        // can still reach it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_device_clean_auth = null;
        target.iv_device_pre_connect = null;
        target.iv_device_connect = null;
        target.ll_device_connect = null;
        target.tv_device_info = null;
        target.btn_device_auth = null;
        target.btn_device_sync = null;
        target.tv_device_hint = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        viewCleanAuth.setOnClickListener(null);
        viewCleanAuth = null;
        viewAuth.setOnClickListener(null);
        viewAuth = null;
        viewSync.setOnClickListener(null);
        viewSync = null;
    }
}
