/*
 * Binds the placeholder view after the base binding runs, and clears it on unbind before
 * delegating to the base. findRequiredView fails if the layout lacks R.id.empty_view.
 */
package co.evterix.app.watch.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import co.evterix.app.watch.R;

public class MyDeviceListFragment_ViewBinding extends DeviceListFragment_ViewBinding {
    private MyDeviceListFragment target;

    @UiThread
    public MyDeviceListFragment_ViewBinding(MyDeviceListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    }

    @Override
    public void unbind() {
        MyDeviceListFragment target = this.target;
        // Nulling target on the first unbind makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty_view = null;

        super.unbind();
    }
}
