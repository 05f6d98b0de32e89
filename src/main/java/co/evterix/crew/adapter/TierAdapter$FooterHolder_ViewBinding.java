/*
 * Wires the footer row of TierAdapter to its views. The constructor is reached through
 * ButterKnife.bind in the FooterHolder constructor: it looks up six views by id inside the
 * inflated row and stores them in the holder's public fields. unbind later clears those fields
 * again.
 */
package co.evterix.crew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class TierAdapter$FooterHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private TierAdapter.FooterHolder holder;

    @UiThread
    public TierAdapter$FooterHolder_ViewBinding(TierAdapter.FooterHolder holder, View source) {
        this.holder = holder;
        // Each required lookup fails with an exception naming the field when the id is missing or
        // holds the wrong view type, so the footer layout must contain all six ids.
        holder.rl_tier = Utils.findRequiredViewAsType(source, R.id.rl_tier, "field 'rl_tier'", RelativeLayout.class);
        holder.tv_tier_name = Utils.findRequiredViewAsType(source, R.id.tv_tier_name, "field 'tv_tier_name'", TextView.class);
        holder.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
        holder.tv_tier_member_count = Utils.findRequiredViewAsType(source, R.id.tv_tier_member_count, "field 'tv_tier_member_count'", TextView.class);
        holder.tv_member_total_count = Utils.findRequiredViewAsType(source, R.id.tv_member_total_count, "field 'tv_member_total_count'", TextView.class);
        holder.v_default_devide = Utils.findRequiredView(source, R.id.v_default_devide, "field 'v_default_devide'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TierAdapter.FooterHolder holder = this.holder;
        // A second unbind call throws instead of silently doing nothing, because the holder
        // reference is already gone.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        holder.rl_tier = null;
        holder.tv_tier_name = null;
        holder.iv_right_icon = null;
        holder.tv_tier_member_count = null;
        holder.tv_member_total_count = null;
        holder.v_default_devide = null;
    }
}
