/*
 * Binds the map fragment's multiMapView field to the view with id multiMapView and clears it on
 * unbind, as used by ButterKnife.bind in the fragment's initView.
 */
package co.evterix.app.activity.record.record_data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.map.widget.MultiMapView;

public class RecordDataMapFragment_ViewBinding implements Unbinder {
    private RecordDataMapFragment target;

    @UiThread
    public RecordDataMapFragment_ViewBinding(RecordDataMapFragment target, View source) {
        this.target = target;

        // Fails when the view is missing or is not a MultiMapView.
        target.multiMapView = Utils.findRequiredViewAsType(source, R.id.multiMapView, "field 'multiMapView'", MultiMapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordDataMapFragment target = this.target;
        // A second unbind throws, since target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiMapView = null;
    }
}
