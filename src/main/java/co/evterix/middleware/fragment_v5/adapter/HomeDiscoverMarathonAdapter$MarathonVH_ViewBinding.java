/*
 * Fills a marathon row's holder with its name, date, apply status, status container, apply tip and
 * medal views, each looked up by id with a type check. Row taps go to the holder's onItemClick
 * through a debounced listener. unbind clears those six fields, detaches the listener and marks
 * the binding as cleared, so it cannot run twice.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeDiscoverMarathonAdapter$MarathonVH_ViewBinding implements Unbinder {
    private HomeDiscoverMarathonAdapter.MarathonVH target;

    /**
     * Root view holding the click listener, kept so unbind can detach it.
     */
    private View itemClickView;

    @UiThread
    public HomeDiscoverMarathonAdapter$MarathonVH_ViewBinding(final HomeDiscoverMarathonAdapter.MarathonVH target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // mismatch surfaces here rather than at bind time.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_olmarathon_date = Utils.findRequiredViewAsType(source, R.id.tv_olmarathon_date, "field 'tv_olmarathon_date'", TextView.class);
        target.tv_apply_status = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tv_apply_status'", TextView.class);
        target.layout_apply_status = Utils.findRequiredViewAsType(source, R.id.layout_apply_status, "field 'layout_apply_status'", ViewGroup.class);
        target.tv_apply_tip = Utils.findRequiredViewAsType(source, R.id.tv_apply_tip, "field 'tv_apply_tip'", TextView.class);
        target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", SimpleDraweeView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
        itemClickView = view;
        // Debouncing suppresses repeated taps before the first is handled, so one burst opens one
        // page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDiscoverMarathonAdapter.MarathonVH target = this.target;
        // Null target marks the binding as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_olmarathon_date = null;
        target.tv_apply_status = null;
        target.layout_apply_status = null;
        target.tv_apply_tip = null;
        target.iv_medal = null;

        // Clearing the listener releases the anonymous listener's reference to the holder.
        itemClickView.setOnClickListener(null);
        itemClickView = null;
    }
}
