/*
 * Connects TierAdapter's header row to its twelve views and to its search click. The constructor
 * is called through ButterKnife.bind from the HeaderHolder constructor. It finds each view by id
 * in the inflated header and stores it in the holder, then attaches a debouncing click listener to
 * the search row that forwards to HeaderHolder.onSearchClick. unbind reverses this: it nulls every
 * holder field and detaches the search listener, and it may run only once.
 */
package co.evterix.crew.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class TierAdapter$HeaderHolder_ViewBinding implements Unbinder {
    private TierAdapter.HeaderHolder holder;

    /**
     * Keeps the search row so unbind can remove its click listener; that listener captures the
     * holder, so leaving it attached would keep the holder reachable from the view.
     */
    private View searchView;

    @UiThread
    public TierAdapter$HeaderHolder_ViewBinding(final TierAdapter.HeaderHolder holder, View source) {
        this.holder = holder;

        View view;
        // The search row is looked up as a plain View first, so the same reference can be cast for
        // the field, remembered for unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onSearchClick'");
        holder.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        searchView = view;
        // The debouncing listener drops repeated clicks that arrive before the previous one has
        // been handled, so a quick double tap reaches onSearchClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onSearchClick(p0);
            }
        });
        holder.rvManager = Utils.findRequiredViewAsType(source, R.id.rv_manager, "field 'rvManager'", RecyclerView.class);
        holder.tvTier = Utils.findRequiredViewAsType(source, R.id.tv_tier, "field 'tvTier'", TextView.class);
        holder.rl_search_edit = Utils.findRequiredViewAsType(source, R.id.rl_search_edit, "field 'rl_search_edit'", RelativeLayout.class);
        holder.iv_search_delete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'iv_search_delete'", ImageView.class);
        holder.rl_search_tag = Utils.findRequiredViewAsType(source, R.id.rl_search_tag, "field 'rl_search_tag'", RelativeLayout.class);
        holder.rv_tier_generalize = Utils.findRequiredViewAsType(source, R.id.rv_tier_generalize, "field 'rv_tier_generalize'", RecyclerView.class);
        holder.v_gene_devide = Utils.findRequiredView(source, R.id.v_gene_devide, "field 'v_gene_devide'");
        holder.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
        holder.tv_admin_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_admin_empty_tip, "field 'tv_admin_empty_tip'", TextView.class);
        holder.tv_member_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_member_empty_tip, "field 'tv_member_empty_tip'", TextView.class);
        holder.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TierAdapter.HeaderHolder holder = this.holder;
        // Throws on a second call, since the holder reference was cleared by the first.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        holder.rl_search = null;
        holder.rvManager = null;
        holder.tvTier = null;
        holder.rl_search_edit = null;
        holder.iv_search_delete = null;
        holder.rl_search_tag = null;
        holder.rv_tier_generalize = null;
        holder.v_gene_devide = null;
        holder.tv_manager = null;
        holder.tv_admin_empty_tip = null;
        holder.tv_member_empty_tip = null;
        holder.et_search = null;

        // The listener is cleared before the reference is dropped, so the row cannot call back
        // into a holder whose fields are now null.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
