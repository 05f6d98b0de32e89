/*
 * Fills the itemView and iv_group_code fields of a BetActivityView from its view tree and clears
 * them again on unbind. The one-argument constructor uses the view itself as the search root,
 * which suits a custom view that inflates its own children.
 */
package co.evterix.bet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetActivityView_ViewBinding implements Unbinder {
    private BetActivityView target;

    @UiThread
    public BetActivityView_ViewBinding(BetActivityView target) {
        this(target, target);
    }

    @UiThread
    public BetActivityView_ViewBinding(BetActivityView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so a layout
        // change surfaces here.
        target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
        target.iv_group_code = Utils.findRequiredViewAsType(source, R.id.iv_group_code, "field 'iv_group_code'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BetActivityView target = this.target;
        // The null check makes a second unbind fail loudly rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemView = null;
        target.iv_group_code = null;
    }
}
