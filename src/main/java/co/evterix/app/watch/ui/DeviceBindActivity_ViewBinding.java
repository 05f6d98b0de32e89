/*
 * Connects DeviceBindActivity's annotated fields and click methods to views in a layout, and later
 * releases them. The constructor looks up each required view by id and casts it into the matching
 * field. For five of them it also installs a debouncing listener that calls the activity's
 * handler, and keeps those views so unbind can detach the listeners. unbind is meant to run once
 * after binding: it clears fields and listeners, and a second call throws.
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

public class DeviceBindActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the already-unbound marker.
     */
    private DeviceBindActivity target;

    /**
     * Views that carry listeners; they are kept only so unbind can clear those listeners.
     */
    private View cleanAuthView;

    private View authView;

    private View syncView;

    private View uaRunView;

    private View connectGuideView;

    @UiThread
    public DeviceBindActivity_ViewBinding(DeviceBindActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set for
        // the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceBindActivity_ViewBinding(final DeviceBindActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the description string names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_device_clean_auth, "field 'tv_device_clean_auth' and method 'onCleanAuthClick'");
        target.tv_device_clean_auth = Utils.castView(view, R.id.tv_device_clean_auth, "field 'tv_device_clean_auth'", TextView.class);
        cleanAuthView = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still
        // pending, so rapid taps run the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanAuthClick();
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.iv_device_pre_connect = Utils.findRequiredViewAsType(source, R.id.iv_device_pre_connect, "field 'iv_device_pre_connect'", ImageView.class);
        target.iv_device_connect = Utils.findRequiredViewAsType(source, R.id.iv_device_connect, "field 'iv_device_connect'", ImageView.class);
        target.ll_device_connect = Utils.findRequiredViewAsType(source, R.id.ll_device_connect, "field 'll_device_connect'", LinearLayout.class);
        target.tv_device_info = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tv_device_info'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_device_auth, "field 'btn_device_auth' and method 'onAuthClick'");
        target.btn_device_auth = Utils.castView(view, R.id.btn_device_auth, "field 'btn_device_auth'", Button.class);
        authView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAuthClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_device_sync, "field 'btn_device_sync' and method 'onSyncClick'");
        target.btn_device_sync = Utils.castView(view, R.id.btn_device_sync, "field 'btn_device_sync'", Button.class);
        syncView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSyncClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_to_ua_activity, "field 'btn_go_to_ua_activity' and method 'onGoToUaActivityClick'");
        target.btn_go_to_ua_activity = Utils.castView(view, R.id.btn_go_to_ua_activity, "field 'btn_go_to_ua_activity'", Button.class);
        uaRunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoToUaActivityClick();
            }
        });
        target.tv_device_hint = Utils.findRequiredViewAsType(source, R.id.tv_device_hint, "field 'tv_device_hint'", TextView.class);
        target.tv_ua_run_device_hint = Utils.findRequiredViewAsType(source, R.id.tv_ua_run_device_hint, "field 'tv_ua_run_device_hint'", TextView.class);
        target.ll_huawei_guide = Utils.findRequiredViewAsType(source, R.id.ll_huawei_guide, "field 'll_huawei_guide'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.connect_guide, "field 'connect_guide' and method 'onConnectGuide'");
        target.connect_guide = Utils.castView(view, R.id.connect_guide, "field 'connect_guide'", TextView.class);
        connectGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The only handler that receives the clicked view as an argument.
                target.onConnectGuide(p0);
            }
        });
        target.tv_uarun_notsupport = Utils.findRequiredViewAsType(source, R.id.tv_uarun_notsupport, "field 'tv_uarun_notsupport'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceBindActivity target = this.target;
        // A second unbind fails here instead of dereferencing views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to the views.
        target.tv_device_clean_auth = null;
        target.iv_device_pre_connect = null;
        target.iv_device_connect = null;
        target.ll_device_connect = null;
        target.tv_device_info = null;
        target.btn_device_auth = null;
        target.btn_device_sync = null;
        target.btn_go_to_ua_activity = null;
        target.tv_device_hint = null;
        target.tv_ua_run_device_hint = null;
        target.ll_huawei_guide = null;
        target.connect_guide = null;
        target.tv_uarun_notsupport = null;

        // Detaching each listener drops the anonymous class's reference to the activity before the
        // stored view is cleared.
        cleanAuthView.setOnClickListener(null);
        cleanAuthView = null;
        authView.setOnClickListener(null);
        authView = null;
        syncView.setOnClickListener(null);
        syncView = null;
        uaRunView.setOnClickListener(null);
        uaRunView = null;
        connectGuideView.setOnClickListener(null);
        connectGuideView = null;
    }
}
