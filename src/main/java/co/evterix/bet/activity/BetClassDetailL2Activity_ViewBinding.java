/*
 * Looks up the views of a BetClassDetailL2Activity in its layout and assigns them to eleven fields
 * of the activity. Unbind clears those same eleven fields. The activity passes itself, and the
 * search then starts at its window decor view, which holds the layout set by setContentView, so
 * binding has to happen after the content view is set. Every lookup is required, so a missing id
 * or a type mismatch fails during construction rather than later with a null field. Unbind can run
 * only once; a second call throws.
 */
package co.evterix.bet.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.scrollablelayout.ScrollableLayout;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.bet.R;
import co.evterix.bet.widget.BetClassInfoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

public class BetClassDetailL2Activity_ViewBinding implements Unbinder {
    private BetClassDetailL2Activity target;

    @UiThread
    public BetClassDetailL2Activity_ViewBinding(BetClassDetailL2Activity target) {
        // The decor view is used as the root so that views anywhere in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BetClassDetailL2Activity_ViewBinding(BetClassDetailL2Activity target, View source) {
        this.target = target;

        // Every lookup except two also checks the class of the found view. Because the search root
        // covers the whole window, ids from included layouts are found too.
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LoopViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", ViewGroup.class);
        target.betClassInfoView = Utils.findRequiredViewAsType(source, R.id.betClassInfoView, "field 'betClassInfoView'", BetClassInfoView.class);
        target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", SimpleDraweeView.class);
        // These two fields are bound as plain View with no type check, so any view with the id is
        // accepted.
        target.iv_more_notice = Utils.findRequiredView(source, R.id.iv_more_notice, "field 'iv_more_notice'");
        target.iv_private_flag = Utils.findRequiredView(source, R.id.iv_private_flag, "field 'iv_private_flag'");
        target.mBetInviteCardView = Utils.findRequiredViewAsType(source, R.id.bet_invite_card_view, "field 'mBetInviteCardView'", BetInviteCardView.class);
        target.mBetDiplomaView = Utils.findRequiredViewAsType(source, R.id.bet_diploma_view, "field 'mBetDiplomaView'", BetDiplomaView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding is cleared before the fields, so a failure partway through still counts as
        // unbound.
        BetClassDetailL2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_error = null;
        target.scrollableLayout = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.layout_tab = null;
        target.betClassInfoView = null;
        target.iv_banner = null;
        target.iv_more_notice = null;
        target.iv_private_flag = null;
        target.mBetInviteCardView = null;
        target.mBetDiplomaView = null;
    }
}
