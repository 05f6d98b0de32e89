/*
 * Connects a course row's holder to its seven views. The constructor looks each one up by id in
 * the row and assigns it to the matching holder field, checking the type for all except the plain
 * item_view. unbind clears every one of those fields and can run only once. No click wiring
 * happens here; the adapter attaches the item click listener itself on each bind.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class HomeDiscoverCourseAdapter$VH_ViewBinding implements Unbinder {
    /**
     * Holder being filled; null after unbind.
     */
    private HomeDiscoverCourseAdapter.VH target;

    @UiThread
    public HomeDiscoverCourseAdapter$VH_ViewBinding(HomeDiscoverCourseAdapter.VH target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, throws here, so the row layout must contain
        // every id below.
        target.iv_advert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'iv_advert'", ImageView.class);
        target.tv_difficulty = Utils.findRequiredViewAsType(source, R.id.tv_difficulty, "field 'tv_difficulty'", TextView.class);
        target.tv_places = Utils.findRequiredViewAsType(source, R.id.tv_places, "field 'tv_places'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_coach = Utils.findRequiredViewAsType(source, R.id.tv_coach, "field 'tv_coach'", TextView.class);
        target.item_view = Utils.findRequiredView(source, R.id.item_view, "field 'item_view'");
        target.iv_difficulty = Utils.findRequiredViewAsType(source, R.id.iv_difficulty, "field 'iv_difficulty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDiscoverCourseAdapter.VH target = this.target;
        // Nulling target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_advert = null;
        target.tv_difficulty = null;
        target.tv_places = null;
        target.tv_course_name = null;
        target.tv_coach = null;
        target.item_view = null;
        target.iv_difficulty = null;
    }
}
