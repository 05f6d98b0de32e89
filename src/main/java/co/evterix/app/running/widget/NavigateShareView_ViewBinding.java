/*
 * Connects NavigateShareView's public view fields to the child views with matching ids, and later
 * releases them. The constructor looks up each id under source and casts the view to the field's
 * type. unbind clears the target reference and nulls every field. It can run only once per binding
 * object.
 */
package co.evterix.app.running.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.RunCurveChartView;
import co.evterix.base.widget.VipUserHeadViewV2;

public class NavigateShareView_ViewBinding implements Unbinder {
    private NavigateShareView target;

    /**
     * This form uses the target as its own source, so the ids are looked up in the view's own
     * hierarchy.
     */
    @UiThread
    public NavigateShareView_ViewBinding(NavigateShareView target) {
        this(target, target);
    }

    @UiThread
    public NavigateShareView_ViewBinding(NavigateShareView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The description string names the field in that error.
        target.iv_nav_avatar = Utils.findRequiredViewAsType(source, R.id.iv_nav_avatar, "field 'iv_nav_avatar'", VipUserHeadViewV2.class);
        target.tv_nav_create_name = Utils.findRequiredViewAsType(source, R.id.tv_nav_create_name, "field 'tv_nav_create_name'", TextView.class);
        target.tv_nav_create_area = Utils.findRequiredViewAsType(source, R.id.tv_nav_create_area, "field 'tv_nav_create_area'", TextView.class);
        target.iv_nav_map = Utils.findRequiredViewAsType(source, R.id.iv_nav_map, "field 'iv_nav_map'", ImageView.class);
        target.tv_nav_distance = Utils.findRequiredViewAsType(source, R.id.tv_nav_distance, "field 'tv_nav_distance'", TextView.class);
        target.tv_nav_time = Utils.findRequiredViewAsType(source, R.id.tv_nav_time, "field 'tv_nav_time'", TextView.class);
        target.tv_nav_climb = Utils.findRequiredViewAsType(source, R.id.tv_nav_climb, "field 'tv_nav_climb'", TextView.class);
        target.chart_view = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chart_view'", RunCurveChartView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NavigateShareView target = this.target;
        // A second call finds target already null and throws, so clearing twice fails loudly
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, which marks the binding as
        // released for any later call.
        this.target = null;

        target.iv_nav_avatar = null;
        target.tv_nav_create_name = null;
        target.tv_nav_create_area = null;
        target.iv_nav_map = null;
        target.tv_nav_distance = null;
        target.tv_nav_time = null;
        target.tv_nav_climb = null;
        target.chart_view = null;
    }
}
