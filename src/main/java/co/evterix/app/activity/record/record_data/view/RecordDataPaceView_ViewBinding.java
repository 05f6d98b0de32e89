/*
 * Connects a RecordDataPaceView to the views of its inflated layout. The constructor looks up each
 * required id under source, checks its type and stores it in the matching public field, then
 * attaches a debounced click listener to the expand row that calls onExpandOrPackup. unbind
 * reverses this by clearing every field and removing that listener. A binder can be unbound once;
 * a second call throws.
 */
package co.evterix.app.activity.record.record_data.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RecordDataPaceView_ViewBinding implements Unbinder {
    private RecordDataPaceView target;

    /**
     * Kept so unbind can detach the listener from the expand row, because that anonymous listener
     * holds a reference to target.
     */
    private View clickView;

    @UiThread
    public RecordDataPaceView_ViewBinding(RecordDataPaceView target) {
        // With one argument, the view itself is both the target and the root searched for ids.
        this(target, target);
    }

    @UiThread
    public RecordDataPaceView_ViewBinding(final RecordDataPaceView target, View source) {
        this.target = target;

        // The quoted text names the field in the error ButterKnife raises if the id is missing or
        // the view has another type.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_detail_pace, "field 'llRoot'", LinearLayout.class);
        target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_detail_speed, "field 'llSpeed'", LinearLayout.class);
        target.tvSpeedSlowest = Utils.findRequiredViewAsType(source, R.id.tv_detail_speed_slowest, "field 'tvSpeedSlowest'", TextView.class);
        target.tvSpeedNormal = Utils.findRequiredViewAsType(source, R.id.tv_detail_speed_normal, "field 'tvSpeedNormal'", TextView.class);
        target.tvSpeedFastest = Utils.findRequiredViewAsType(source, R.id.tv_detail_speed_fastest, "field 'tvSpeedFastest'", TextView.class);
        target.llPaceUnit = Utils.findRequiredViewAsType(source, R.id.ll_detail_pace_unit, "field 'llPaceUnit'", ViewGroup.class);
        target.rvPace = Utils.findRequiredViewAsType(source, R.id.rv_detail_pace, "field 'rvPace'", RecyclerView.class);
        // The expand row is looked up once and used for both the field and the click binding,
        // which is why the message names both.
        clickView = Utils.findRequiredView(source, R.id.ll_detail_expand, "field 'llExpand' and method 'onExpandOrPackup'");
        target.llExpand = Utils.castView(clickView, R.id.ll_detail_expand, "field 'llExpand'", LinearLayout.class);
        // DebouncingOnClickListener ignores clicks that follow too quickly on the previous one, so
        // a quick double tap toggles the card only once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExpandOrPackup(p0);
            }
        });
        target.tv_expand_or_packup = Utils.findRequiredViewAsType(source, R.id.tv_expand_or_packup, "field 'tv_expand_or_packup'", TextView.class);
        target.iv_expand_or_packup = Utils.findRequiredView(source, R.id.iv_expand_or_packup, "field 'iv_expand_or_packup'");

        target.layout_marathon_duration = Utils.findRequiredView(source, R.id.layout_marathon_duration, "field 'layout_marathon_duration'");
        target.layout_full_marathon_duration = Utils.findRequiredView(source, R.id.layout_full_marathon_duration, "field 'layout_full_marathon_duration'");
        target.tv_full_marathon_duration = Utils.findRequiredViewAsType(source, R.id.tv_full_marathon_duration, "field 'tv_full_marathon_duration'", TextView.class);
        target.tv_half_marathon_duration = Utils.findRequiredViewAsType(source, R.id.tv_half_marathon_duration, "field 'tv_half_marathon_duration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordDataPaceView target = this.target;
        // Clearing target before the fields means a second unbind finds null and throws, instead
        // of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
        target.llSpeed = null;
        target.tvSpeedSlowest = null;
        target.tvSpeedNormal = null;
        target.tvSpeedFastest = null;
        target.llPaceUnit = null;
        target.rvPace = null;
        target.llExpand = null;
        target.tv_expand_or_packup = null;
        target.iv_expand_or_packup = null;
        
        target.layout_marathon_duration = null;
        target.layout_full_marathon_duration = null;
        target.tv_full_marathon_duration = null;
        target.tv_half_marathon_duration = null;

        // Removing the listener stops the expand row from keeping target reachable after unbind.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
