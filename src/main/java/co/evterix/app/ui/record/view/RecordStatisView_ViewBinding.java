/*
 * Wires a RecordStatisView to the views of its layout. Each required view is looked up by id under
 * a source view and stored into the target's fields, and the lookup throws if an id is missing or
 * has the wrong type. The left and right image views also get debounced click listeners that call
 * the target's onLeftClick and onRightClick. unbind later nulls those fields, detaches the two
 * listeners, and may run only once per binding.
 */
package co.evterix.app.ui.record.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.MonthChart;

public class RecordStatisView_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind; a null value marks the binding as already released.
     */
    private RecordStatisView target;

    /**
     * Kept so unbind can still remove the arrow click listeners after it has nulled the target's
     * own mIvLeft and mIvRight fields.
     */
    private View leftView;
    private View rightView;

    @UiThread
    public RecordStatisView_ViewBinding(RecordStatisView target) {
        // Uses the target itself as the root to search, so every bound view must be a descendant
        // of the RecordStatisView.
        this(target, target);
    }

    @UiThread
    public RecordStatisView_ViewBinding(final RecordStatisView target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method for the exception thrown when
        // iv_left is absent, because one view serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onLeftClick'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        leftView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap triggers
        // onLeftClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onRightClick'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClick();
            }
        });
        // These views need only a field and no handler, so the lookup and the type cast happen in
        // one findRequiredViewAsType call.
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvYDistanceMax = Utils.findRequiredViewAsType(source, R.id.tv_y_distance_max, "field 'tvYDistanceMax'", TextView.class);
        target.tvYDistanceMiddle = Utils.findRequiredViewAsType(source, R.id.tv_y_distance_middle, "field 'tvYDistanceMiddle'", TextView.class);
        target.mMonthchart = Utils.findRequiredViewAsType(source, R.id.view_monthchart, "field 'mMonthchart'", MonthChart.class);
        target.tvRunNum = Utils.findRequiredViewAsType(source, R.id.tv_run_num, "field 'tvRunNum'", TextView.class);
        target.tvRunVolume = Utils.findRequiredViewAsType(source, R.id.tv_run_volume, "field 'tvRunVolume'", TextView.class);
        target.tvRunSpeed = Utils.findRequiredViewAsType(source, R.id.tv_run_speed, "field 'tvRunSpeed'", TextView.class);
        target.tvRunTime = Utils.findRequiredViewAsType(source, R.id.tv_run_time, "field 'tvRunTime'", TextView.class);
        target.tvRunConsume = Utils.findRequiredViewAsType(source, R.id.tv_run_consume, "field 'tvRunConsume'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_tab_week, "field 'tvWeek'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_tab_month, "field 'tvMonth'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_tab_year, "field 'tvYear'", TextView.class);
        target.tvYDistanceMin = Utils.findRequiredViewAsType(source, R.id.tv_y_distance_min, "field 'tvYDistanceMin'", TextView.class);
        target.rlOrdinate = Utils.findRequiredViewAsType(source, R.id.rl_ordinate, "field 'rlOrdinate'", RelativeLayout.class);
        target.tvStatisTip = Utils.findRequiredViewAsType(source, R.id.tv_statis_tip, "field 'tvStatisTip'", TextView.class);
        // This id comes from co.evterix.im.R, not co.evterix.app.R. It must still resolve to a
        // LinearLayout inside source, or the lookup throws.
        target.llContent = Utils.findRequiredViewAsType(source, co.evterix.im.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordStatisView target = this.target;
        // A second unbind on the same binding fails here instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target first makes any later unbind hit the check above.
        this.target = null;

        // Releases every view reference the constructor set on the target, llContent included.
        target.mIvLeft = null;
        target.mIvRight = null;
        target.tvValue = null;
        target.tvYDistanceMax = null;
        target.tvYDistanceMiddle = null;
        target.mMonthchart = null;
        target.tvRunNum = null;
        target.tvRunVolume = null;
        target.tvRunSpeed = null;
        target.tvRunTime = null;
        target.tvRunConsume = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.tvYDistanceMin = null;
        target.rlOrdinate = null;
        target.tvStatisTip = null;
        target.llContent = null;

        // The listeners are removed through leftView and rightView because mIvLeft and mIvRight
        // were already nulled above.
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
