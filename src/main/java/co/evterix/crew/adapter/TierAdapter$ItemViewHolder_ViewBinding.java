/*
 * Binds TierAdapter's item row, which carries both a node layout and a member layout, to its nine
 * views. The constructor is called through ButterKnife.bind in ItemViewHolder's constructor and
 * looks up each view by id to store it in the holder. The member row also gets a debounced click
 * listener that forwards to onMemberClick and a long-click listener that forwards to
 * onMemberLongClick. unbind clears all fields and both listeners, and throws if called twice.
 */
package co.evterix.crew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TierAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private TierAdapter.ItemViewHolder holder;

    /**
     * Member row kept so unbind can detach both listeners registered on it.
     */
    private View memberView;

    @UiThread
    public TierAdapter$ItemViewHolder_ViewBinding(final TierAdapter.ItemViewHolder holder, View source) {
        this.holder = holder;

        holder.rl_tier = Utils.findRequiredViewAsType(source, R.id.rl_tier, "field 'rl_tier'", RelativeLayout.class);
        holder.tv_tier_name = Utils.findRequiredViewAsType(source, R.id.tv_tier_name, "field 'tv_tier_name'", TextView.class);
        holder.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
        holder.tv_tier_member_count = Utils.findRequiredViewAsType(source, R.id.tv_tier_member_count, "field 'tv_tier_member_count'", TextView.class);
        holder.iv_tier_member_photo = Utils.findRequiredViewAsType(source, R.id.iv_tier_member_photo, "field 'iv_tier_member_photo'", SimpleDraweeView.class);
        View view;
        // The description names the field and both handler methods, so a failed lookup reports
        // everything that depends on this id.
        view = Utils.findRequiredView(source, R.id.rl_member, "field 'rl_member', method 'onMemberClick', and method 'onMemberLongClick'");
        holder.rl_member = Utils.castView(view, R.id.rl_member, "field 'rl_member'", RelativeLayout.class);
        memberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onMemberClick(p0);
            }
        });
        // The holder's boolean result is passed through unchanged, so onMemberLongClick alone
        // decides whether the long press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return holder.onMemberLongClick(p0);
            }
        });
        holder.tv_tier_user_name = Utils.findRequiredViewAsType(source, R.id.tv_tier_user_name, "field 'tv_tier_user_name'", TextView.class);
        holder.tv_tier_member_distance = Utils.findRequiredViewAsType(source, R.id.tv_tier_member_distance, "field 'tv_tier_member_distance'", TextView.class);
        holder.v_devide = Utils.findRequiredView(source, R.id.v_devide, "field 'v_devide'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TierAdapter.ItemViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        holder.rl_tier = null;
        holder.tv_tier_name = null;
        holder.iv_right_icon = null;
        holder.tv_tier_member_count = null;
        holder.iv_tier_member_photo = null;
        holder.rl_member = null;
        holder.tv_tier_user_name = null;
        holder.tv_tier_member_distance = null;
        holder.v_devide = null;

        // Both listeners are removed, not just the click one, because each anonymous listener
        // holds the holder.
        memberView.setOnClickListener(null);
        memberView.setOnLongClickListener(null);
        memberView = null;
    }
}
