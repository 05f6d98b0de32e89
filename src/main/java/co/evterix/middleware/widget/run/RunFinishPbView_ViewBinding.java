/*
 * Binds the two text views of a RunFinishPbView, tv_pb and tv_desc, from a source view and nulls
 * them in unbind; no click handlers are attached, and unbind may run only once.
 */
package co.evterix.middleware.widget.run;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public final class RunFinishPbView_ViewBinding implements Unbinder {
    private RunFinishPbView target;

    @UiThread
    public RunFinishPbView_ViewBinding(RunFinishPbView target) {
        // The target doubles as the view tree that is searched for both ids.
        this(target, target);
    }

    @UiThread
    public RunFinishPbView_ViewBinding(RunFinishPbView target, View source) {
        this.target = target;

        target.tv_pb = Utils.findRequiredViewAsType(source, R.id.tv_pb, "field 'tv_pb'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    }

    @Override
    public void unbind() {
        RunFinishPbView target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_pb = null;
        target.tv_desc = null;

    }
}
