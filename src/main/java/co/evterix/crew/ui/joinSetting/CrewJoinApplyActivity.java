/*
 * Settings screen for automatically accepting crew join requests, optionally gated by a password.
 * onCreate reads the crew and node ids, asks CrewJoinPresenter for the current config, and renders
 * it when showAutoJoinConfig is called back. Flipping the auto-pass toggle sends the new status
 * and waits for onAutoPassStatusChanged. Turning the password toggle on opens
 * CrewPasswordSettingActivity for a result; turning it off sends an empty password, which is
 * answered by onPasswordUpdated. The fetched CrewAutoJoinConfig is kept as local state and edited
 * in place after each confirmed change.
 */
package co.evterix.crew.ui.joinSetting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.joinSetting.CrewAutoJoinConfig;
import co.evterix.crew.bean.crew.recordInfo.JoinApplyMember;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zcw.togglebutton.ToggleButton;

import app.util2.ScreenUtils;
import app.lib.crew.presenter.join.CrewJoinPresenter;
import app.lib.crew.presenter.join.CrewJoinPresenterImpl;
import app.lib.crew.view.join.CrewJoinView;

public class CrewJoinApplyActivity extends AppCompactBaseActivity implements CrewJoinView {

    private int crewId;
    private int nodeId;
    private ProgressBar loadingBar;
    private ToggleButton autoPassToggle;
    private RelativeLayout autoPwdLayout;
    private ToggleButton autoPwdToggle;
    private RelativeLayout autoPwdInfoLayout;
    private TextView autoPwdText;
    private ProgressBar pwdProgressBar;
    private RelativeLayout topBar;
    private ImageView backButton;
    private TextView titleText;

    private CrewJoinPresenter presenter;
    /**
     * Null until the presenter first delivers the config. The change callbacks read it without a
     * check, so they expect that delivery to have happened first.
     */
    private CrewAutoJoinConfig autoJoinConfig;
    private MaterialDialog progressDialog;
    /**
     * Request code for the password screen, matched again in onActivityResult.
     */
    private final int passwordRequestCode = 1;

    private void initView() {
        loadingBar = (ProgressBar) findViewById(R.id.progress);
        autoPassToggle = (ToggleButton) findViewById(R.id.tb_auto_pass);
        autoPwdLayout = (RelativeLayout) findViewById(R.id.rl_auto_pwd);
        autoPwdToggle = (ToggleButton) findViewById(R.id.tb_auto_pwd);
        autoPwdInfoLayout = (RelativeLayout) findViewById(R.id.rl_auto_pwd_info);
        autoPwdText = (TextView) findViewById(R.id.tv_auto_pwd);
        pwdProgressBar = (ProgressBar) findViewById(R.id.progress_pwd);

        topBar = (RelativeLayout) findViewById(R.id.detail_top_bar);
        backButton = (ImageView) findViewById(R.id.iv_top_back);
        titleText = (TextView) findViewById(R.id.tv_top_title);

        titleText.setText(R.string.join_crew_setting);
        setTopBarColorRes(R.color.crew_top_bar_bg);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_apply);

        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            View topView = findViewById(R.id.top_bar);
            topView.setPadding(topView.getPaddingLeft(), statusBarHeight, topView.getPaddingRight(), topView.getPaddingBottom());
        }

        // Both ids default to 0 when the extras are missing.
        crewId = getIntent().getIntExtra("crewid", 0);
        nodeId = getIntent().getIntExtra("nodeid", 0);
        presenter = new CrewJoinPresenterImpl(this);
        initView();
        // Called after initView so the views exist whenever the config arrives and
        // refreshAutoJoinViews touches them.
        presenter.requestAutoJoinConfig(crewId);

        autoPassToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(final boolean on) {
                // Swaps the toggle for a spinner until the presenter answers; refreshAutoJoinViews
                // swaps them back.
                loadingBar.setVisibility(View.VISIBLE);
                autoPassToggle.setVisibility(View.GONE);
                presenter.updateAutoPassStatus(on ? 1 : 0);
            }
        });

        autoPwdToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Turning the toggle off sends an empty password through the presenter;
                // onPasswordUpdated then clears the local copy.
                if (on) openPasswordSetting(CrewJoinApplyActivity.this);
                else presenter.updateAutoPassPassword("");
            }
        });

        autoPwdInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openPasswordSetting(CrewJoinApplyActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders on return, for example after the password screen. Skipped before the first
        // config arrives.
        if (autoJoinConfig != null) refreshAutoJoinViews();
    }

    @Override
    public void showAutoJoinConfig(CrewAutoJoinConfig autoJoinConfig) {
        this.autoJoinConfig = autoJoinConfig;
        refreshAutoJoinViews();
    }

    @Override
    public void onAutoPassStatusChanged() {
        // Flips the local status instead of fetching it again: a status of 0 becomes 1, and the
        // re-render then checks the toggle and shows the password row.
        if (autoJoinConfig.getAutopass_status() == 0) {
            autoJoinConfig.setAutopass_status(1);
        } else {
            autoJoinConfig.setAutopass_status(0);
        }
        showAutoJoinConfig(autoJoinConfig);
    }

    @Override
    public void onPasswordUpdated() {
        // Always clears the local password, because the only password update this screen sends
        // through the presenter is the empty string. A new password comes back through
        // onActivityResult instead.
        autoJoinConfig.setAutopass_psw("");
        autoPwdInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Status 1 means auto-pass is on. The password row appears only then, and its info row appears
     * only when a non-empty password is stored, showing that password as plain text.
     */
    private void refreshAutoJoinViews() {
        loadingBar.setVisibility(View.GONE);
        autoPassToggle.setVisibility(View.VISIBLE);
        boolean status = (autoJoinConfig.getAutopass_status() == 1);
        autoPassToggle.setChecked(status);

        if (status) {
            autoPwdLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(autoJoinConfig.getAutopass_psw())) {
                autoPwdToggle.setChecked(false);
                autoPwdInfoLayout.setVisibility(View.GONE);
            } else {
                autoPwdToggle.setChecked(true);
                autoPwdInfoLayout.setVisibility(View.VISIBLE);
                autoPwdText.setText(autoJoinConfig.getAutopass_psw());
            }
        } else {
            autoPwdLayout.setVisibility(View.GONE);
            autoPwdInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static hook the anonymous listeners use to start the password screen.
     */
    public static void openPasswordSetting(CrewJoinApplyActivity activity) {
        activity.startPasswordSetting();
    }

    @Override
    public MaterialDialog showProgressDialog() {
        // Builds the spinner dialog once and reuses it on later calls.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getContext())
                    .content("加载中...").progress(true, 0).cancelable(true).show();
        } else {
            progressDialog.show();
        }
        return progressDialog;
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * This screen never asks the presenter to join, so the password-error and join-success
     * callbacks are left empty.
     */
    @Override
    public void onPasswordError(String s) {

    }

    @Override
    public void onJoinSuccess(JoinApplyMember joinApplyMember) {

    }

    private void startPasswordSetting() {
        Intent intent = new Intent(CrewJoinApplyActivity.this, CrewPasswordSettingActivity.class);
        intent.putExtra("crewid", crewId);
        intent.putExtra("nodeid", nodeId);
        // SET_TYPE makes the password screen save through updateAutoPassPassword and return the
        // new value as "crewPwd".
        intent.putExtra("pwdType", CrewPasswordSettingActivity.SET_TYPE);
        startActivityForResult(intent, passwordRequestCode);
    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for this request code is used, and an empty password leaves the
        // current display unchanged.
        if (resultCode == RESULT_OK && requestCode == passwordRequestCode) {
            String password = data.getStringExtra("crewPwd");
            if (!TextUtils.isEmpty(password)) {
                autoJoinConfig.setAutopass_psw(password);
                autoPwdInfoLayout.setVisibility(View.VISIBLE);
                autoPwdText.setText(password);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
