/*
 * Binds WalletTransactionsActivity's list, filter menu, empty layout, filter label and arrow, and
 * routes clicks on the label and the arrow to onViewClicked. The label and arrow views are also
 * kept in this binder so unbind can detach their click listeners. unbind nulls the activity's
 * fields and may run only once.
 */
package co.evterix.wallet.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.wallet.R;
import co.evterix.wallet.widget.TransactionTypeSelectView;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class WalletTransactionsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already cleared.
     */
    private WalletTransactionsActivity target;

    /**
     * Kept here so unbind can remove the listener even after the activity's own field is nulled.
     */
    private View tvTransTypeView;
    private View ivTransTypeView;

    @UiThread
    public WalletTransactionsActivity_ViewBinding(WalletTransactionsActivity target) {
        // Views are looked up under the window's decor view, which holds the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletTransactionsActivity_ViewBinding(final WalletTransactionsActivity target, View source) {
        this.target = target;

        target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'mSwipeRefreshView'", SwipeRefreshRecyclerView.class);
        target.layout_trans_type_select = Utils.findRequiredViewAsType(source, R.id.layout_trans_type_select, "field 'layout_trans_type_select'", ViewGroup.class);
        target.view_trans_type_select = Utils.findRequiredViewAsType(source, R.id.view_trans_type_select, "field 'view_trans_type_select'", TransactionTypeSelectView.class);
        target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", ViewGroup.class);
        int id = R.id.tv_trans_type;
        // The view is looked up once as a plain View and then cast, so the same view serves both
        // the field and the click listener. A missing id or a wrong type throws here.
        View view = Utils.findRequiredView(source, id, "field 'tvTransType' and method 'onViewClicked'");
        target.tvTransType = Utils.castView(view, id, "field 'tvTransType'", TextView.class);
        tvTransTypeView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself through a
        // post to the main thread, so a fast double tap toggles the menu only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        id = R.id.iv_trans_type;
        view = Utils.findRequiredView(source, id, "field 'ivTransType' and method 'onViewClicked'");
        target.ivTransType = Utils.castView(view, id, "field 'ivTransType'", ImageView.class);
        ivTransTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletTransactionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshView = null;
        target.layout_trans_type_select = null;
        target.view_trans_type_select = null;
        target.layout_empty = null;
        target.tvTransType = null;
        target.ivTransType = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the unbound activity.
        tvTransTypeView.setOnClickListener(null);
        tvTransTypeView = null;
        ivTransTypeView.setOnClickListener(null);
        ivTransTypeView = null;
    }
}
