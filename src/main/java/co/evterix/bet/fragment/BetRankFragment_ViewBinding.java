/*
 * Binds BetRankFragment's two view fields by looking them up by id in the inflated layout, and
 * clears those fields again on unbind. unbind may run only once per binding; a second call throws.
 */
package co.evterix.bet.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.bet.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class BetRankFragment_ViewBinding implements Unbinder {
    private BetRankFragment target;

    @UiThread
    public BetRankFragment_ViewBinding(BetRankFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'mSwipeRefreshView'", SwipeRefreshRecyclerView.class);
        target.layout_no_rank = Utils.findRequiredViewAsType(source, R.id.layout_no_rank, "field 'layout_no_rank'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BetRankFragment target = this.target;
        // The target is nulled right after this check, which is what makes a repeated unbind
        // detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshView = null;
        target.layout_no_rank = null;
    }
}
