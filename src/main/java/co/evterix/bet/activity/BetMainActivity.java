/*
 * Acts as a dispatcher: on creation it asks a presenter to look up the user's current bet mission
 * and clears the stored popup flag. The presenter answers through one of three callbacks, and each
 * one finishes this screen, so it does not stay open once an answer arrives.
 */
package co.evterix.bet.activity;

import android.os.Bundle;

import co.evterix.bet.R;
import co.evterix.bet.activity.base.BetL1Activity;
import co.evterix.bet.bean.BetMyMission;

import com.grouter.GRouter;
import com.grouter.RouterActivity;

import app.progress.DialogMessenger;
import lib.modules.bet.store.BetPopupStore;
import lib.modules.bet.presenter.BetPresenter;
import lib.modules.bet.presenter.BetPresenterImpl;

@RouterActivity("bet_main")
public class BetMainActivity extends BetL1Activity {

    public BetPresenter presenter;

    @Override
    public void onRequestDone() {
        GRouter.getInstance().startActivity(this, "priradex://bet_run_index");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_main);

        presenter = new BetPresenterImpl(this, new DialogMessenger(this));
        presenter.checkMyMission();

        new BetPopupStore().setShowPopup(false);
    }

    @Override
    public void onError() {
        this.finish();
    }

    @Override
    public void onMyMission(BetMyMission betMyMission) {
        // The mission's class id is passed to the detail route as its class_id query parameter.
        GRouter.getInstance().startActivity(this, "priradex://bet_class_detail_L2?class_id=" + betMyMission.getClassId());
        finish();
    }
}
