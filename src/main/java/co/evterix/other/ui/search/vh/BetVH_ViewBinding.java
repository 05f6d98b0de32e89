/*
 * Assigns the annotated view fields of BetVH from the inflated row and, in unbind, nulls them
 * again; unlike the article binding it installs no click listener, because BetVH sets its own in
 * bindBet.
 */
package co.evterix.other.ui.search.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.other.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BetVH_ViewBinding implements Unbinder {
    private BetVH target;

    @UiThread
    public BetVH_ViewBinding(BetVH target, View source) {
        this.target = target;

        // Each required lookup throws with the field name if the layout lacks the id or the view
        // has the wrong type, so a layout change fails at construction.
        target.ivClassCover = Utils.findRequiredViewAsType(source, R.id.iv_class_cover, "field 'ivClassCover'", SimpleDraweeView.class);
        target.tvClassStatus = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tvClassStatus'", TextView.class);
        target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
        target.tvClassInfo = Utils.findRequiredViewAsType(source, R.id.tv_class_info, "field 'tvClassInfo'", TextView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
        target.layout_bet_class = Utils.findRequiredView(source, R.id.layout_bet_class, "field 'layout_bet_class'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BetVH target = this.target;
        // Unbinding twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the holder stops referencing the views after unbind.
        target.ivClassCover = null;
        target.tvClassStatus = null;
        target.tvClassTitle = null;
        target.tvClassInfo = null;
        target.tvPeople = null;
        target.view_line2 = null;
        target.layout_bet_class = null;
    }
}
