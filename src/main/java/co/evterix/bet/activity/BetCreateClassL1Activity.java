/*
 * Opens the second class-creation screen once two conditions hold: the presenter reports the user
 * as qualified, and a role is available as JSON. The role comes either from the route's role field
 * or from the view model, which fetches it so Gson can serialize it. The presenter callbacks, the
 * role observer and onCreate all call launchCreateClassL2. That method is guarded by l2Launched,
 * so only the first call that meets both conditions starts the screen. The flag is saved with the
 * instance state, so recreation does not launch it again. The second screen's result code becomes
 * this activity's result, and then this activity finishes.
 */
package co.evterix.bet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import app.progress.DialogMessenger;
import bet.presenter.BetCreateClassPresenter;
import co.evterix.bet.R;
import co.evterix.bet.activity.base.BetL1Activity;
import co.evterix.bet.bean.BetMyMission;
import co.evterix.bet.bean.BetUserRole;
import co.evterix.bet.viewmodel.BetRunViewModel;

import com.google.gson.Gson;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

@RouterActivity("bet_create_class")
public class BetCreateClassL1Activity extends BetL1Activity {

    private static final int REQUEST_CODE = 0x01;

    /**
     * Bundle key under which l2Launched survives recreation.
     */
    private static final String KEY_L2_LAUNCHED = "l2_launched";

    private boolean l2Launched;

    public BetCreateClassPresenter presenter;

    public BetRunViewModel viewModel;

    @RouterField("role")
    public String roleJson;

    @Override
    public void onRequestDone() {
        launchCreateClassL2();
    }

    @Override
    public void onError() {
        launchCreateClassL2();
    }

    @Override
    public void onMyMission(BetMyMission betMyMission) {
        launchCreateClassL2();
    }

    /**
     * Returns at once while roleJson is empty; onRoleReceived calls back here once a role arrives,
     * so an early call is simply retried later.
     */
    private void launchCreateClassL2() {
        if (TextUtils.isEmpty(roleJson)) {
            return;
        }
        if (presenter.isQualified() && !l2Launched) {
            // The flag is set before starting, so a later callback that arrives before the result
            // comes back cannot open a second screen.
            l2Launched = true;
            GRouter.getInstance().startActivityForResult(this, "priradex://bet_create_class_l2?role=" + roleJson, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; whatever result code comes back is forwarded and this
        // screen closes.
        setResult(resultCode);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, so the guard begins as not launched; after recreation
        // it keeps its saved value.
        l2Launched = savedInstanceState != null && savedInstanceState.getBoolean(KEY_L2_LAUNCHED);
        setContentView(R.layout.activity_bet_l1);
        GRouter.getInstance().inject(this);

        DialogMessenger messenger = new DialogMessenger(this);

        presenter = new BetCreateClassPresenter(this, messenger);

        viewModel = ViewModelProviders.of(this).get(BetRunViewModel.class).init(this, messenger);
        // If the user is already qualified the launch is tried at once; otherwise the mission is
        // loaded and its callbacks retry the launch.
        if (presenter.isQualified()) {
            launchCreateClassL2();
        } else {
            presenter.loadMyMission();
        }

        // Without an injected role, the role is fetched; a null role is ignored and a fetch error
        // closes the screen.
        if (TextUtils.isEmpty(roleJson)) {
            viewModel.loadUserRole();
            observeViewModel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_L2_LAUNCHED, l2Launched);
    }

    private void observeViewModel() {
        viewModel.userRoleLiveData.observe(this, this::onRoleReceived);
        viewModel.userRoleLiveData.getErrorLiveData().observe(this, this::onRoleError);
    }

    private void onRoleReceived(BetUserRole role) {
        if (role != null) {
            roleJson = new Gson().toJson(role);
            launchCreateClassL2();
        }
    }

    private void onRoleError(Throwable e) {
        finish();
    }
}
