/*
 * A routing step for the class list that sends the user to the run index page with the routed
 * coupon value, then closes itself. When the BetRouteHelper is not yet ready it loads first. All
 * three callbacks, including the error callback, lead to the same forward, so the run index opens
 * whether loading succeeds or fails.
 */
package co.evterix.bet.activity;

import android.os.Bundle;

import co.evterix.bet.R;
import co.evterix.bet.activity.base.BetL1Activity;
import co.evterix.bet.bean.BetMyMission;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.progress.DialogMessenger;
import app.lib.bet.presenter.BetRouteHelper;

@RouterActivity("bet_class_list")
public class BetClassListL1Activity extends BetL1Activity {

    @RouterField(value = "coupon")
    public int coupon;

    public BetRouteHelper routeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_l1);
        // Injection has to come before any call to openRunIndex, which reads coupon.
        GRouter.inject(this);
        routeHelper = new BetRouteHelper(this, new DialogMessenger(this));
        if (routeHelper.isReady()) {
            openRunIndex();
        } else {
            routeHelper.load();
        }
    }


    @Override
    public void onMyMission(BetMyMission mission) {
        openRunIndex();
    }


    /**
     * Unlike the class detail step, an error here still opens the run index instead of only
     * closing.
     */
    @Override
    public void onError() {
        openRunIndex();
    }

    @Override
    public void onRequestDone() {
        openRunIndex();
    }

    private void openRunIndex() {
        GRouter.getInstance().startActivity(this, "exampleapp" + "://" + "bet_run_index" + "?coupon=" + coupon);
        // Finishing removes this screen, so back navigation from the run index does not return to
        // an empty page.
        finish();
    }

}
