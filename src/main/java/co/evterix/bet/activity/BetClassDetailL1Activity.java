/*
 * A routing step for the class detail page that forwards the caller's parameters to the level-two
 * detail screen and then closes itself. If the BetRouteHelper is already ready, it forwards at
 * once. Otherwise it starts a load, and the inherited callbacks decide the outcome: a mission
 * result or a finished request forwards, while an error closes without forwarding.
 */
package co.evterix.bet.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import co.evterix.bet.R;
import co.evterix.bet.activity.base.BetL1Activity;
import co.evterix.bet.bean.BetMyMission;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.progress.DialogMessenger;
import app.util2.UrlParamsBuilder;
import app.lib.bet.presenter.BetRouteHelper;

@RouterActivity("bet_class_detail")
public class BetClassDetailL1Activity extends BetL1Activity {


    @RouterField("class_id")
    public int classId;
    @RouterField("is_first_created")
    public boolean isFirstCreated;
    @RouterField("is_from_bet_class_list")
    public boolean isFromBetClassList;

    public BetRouteHelper routeHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_l1);
        ButterKnife.bind(this);
        // GRouter.inject fills the three RouterField fields from the launch, so it must run before
        // openDetailL2 reads them.
        GRouter.inject(this);
        routeHelper = new BetRouteHelper(this, new DialogMessenger(this));
        if (routeHelper.isReady()) {
            openDetailL2();
        } else {
            routeHelper.load();
        }
    }

    @Override
    public void onMyMission(BetMyMission mission) {
        openDetailL2();
    }


    /**
     * On failure the level-two page is not opened. The user just returns to the previous screen.
     */
    @Override
    public void onError() {
        finish();
    }

    @Override
    public void onRequestDone() {
        openDetailL2();
    }

    private void openDetailL2() {
        // All three routed values are passed on under the same keys they arrived with, so the
        // level-two page reads the same names.
        UrlParamsBuilder params = new UrlParamsBuilder()
                .put("class_id", classId)
                .put("is_first_created", isFirstCreated)
                .put("is_from_bet_class_list", isFromBetClassList);

        String page = "bet_class_detail_L2";
        // The target is a route address made of the app scheme, the page name and the built query
        // string.
        GRouter.getInstance().startActivity(this, "exampleapp" + "://" + page + "?" + params.build());
        // Finishing keeps this pass-through screen out of the back stack, so pressing back from
        // level two skips it.
        finish();
    }


}
