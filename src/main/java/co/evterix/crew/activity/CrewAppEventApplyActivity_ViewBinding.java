/*
 * Finds the view with id linear under the given root and assigns it to the activity's
 * linearLayout, failing when that view is missing or is not a LinearLayout. unbind clears that
 * field and the stored target.
 */
package co.evterix.crew.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class CrewAppEventApplyActivity_ViewBinding implements Unbinder {
    private CrewAppEventApplyActivity target;

    @UiThread
    public CrewAppEventApplyActivity_ViewBinding(CrewAppEventApplyActivity target) {
        // The single-argument form uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrewAppEventApplyActivity_ViewBinding(CrewAppEventApplyActivity target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CrewAppEventApplyActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
    }
}
