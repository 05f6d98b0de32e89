/*
 * Binds the six views a RunDataThemeViewVip3 uses onto its public fields by id, and clears them on
 * unbind. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws when
 * an id is missing or a view is not of the expected class. The layout and these ids must therefore
 * stay in step.
 */
package co.evterix.app.widget.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunDataThemeViewVip3_ViewBinding implements Unbinder {
    private RunDataThemeViewVip3 target;

    @UiThread
    public RunDataThemeViewVip3_ViewBinding(RunDataThemeViewVip3 target) {
        // The target view is also the search root.
        this(target, target);
    }

    @UiThread
    public RunDataThemeViewVip3_ViewBinding(RunDataThemeViewVip3 target, View source) {
        this.target = target;

        target.fl_data_container = Utils.findRequiredViewAsType(source, R.id.fl_data_container, "field 'fl_data_container'", FrameLayout.class);
        target.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", ConstraintLayout.class);
        target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
        target.tv_data_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_distance_unit, "field 'tv_data_distance_unit'", TextView.class);
        target.iv_mood = Utils.findRequiredViewAsType(source, R.id.iv_mood, "field 'iv_mood'", ImageView.class);
        target.iv_data_running = Utils.findRequiredViewAsType(source, R.id.iv_data_running, "field 'iv_data_running'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RunDataThemeViewVip3 target = this.target;
        // Guards against a second unbind: target is nulled before the fields, so a repeat call
        // throws here. After unbinding, iv_mood and iv_data_running are null, and setProgress or
        // setTextColor would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_data_container = null;
        target.ll_data_container = null;
        target.tv_data_distance = null;
        target.tv_data_distance_unit = null;
        target.iv_mood = null;
        target.iv_data_running = null;
    }
}
