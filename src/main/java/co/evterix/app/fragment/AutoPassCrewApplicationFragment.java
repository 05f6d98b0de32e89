/*
 * Screen for setting a crew's auto-pass password. When the view is created it titles the top bar,
 * fills the input with the password saved in CrewConfig and asks for the soft keyboard. The right
 * top-bar button sends the text to CrewApi.setAutoPassPassword. On success it stores the crew id
 * and password in CrewConfig, returns RESULT_OK and closes; on failure it only shows the server
 * message. The left button closes without saving.
 */
package co.evterix.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import co.evterix.app.R;
import co.evterix.app.activity.base.BaseActivity;
import co.evterix.app.widget.TopBar;
import co.evterix.crew.domain.CrewConfig;

import app.core.base.crew.CrewApi;
import app.core.base.crew.callback.RankRequestCallback;

import org.json.JSONObject;

public class AutoPassCrewApplicationFragment extends CrewBaseFragment implements TopBar.OnTopBarClickListener {
    private EditText pwdInput;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pwd;
    }

    @Override
    public void onRootViewCreated(View rootView) {
        ((BaseActivity) getActivity()).getTopBar().setTitle(R.string.setting_auto_pass_pwd).setRightText(R.string.ok);

        final CrewConfig config = CrewConfig.restore();
        pwdInput = (EditText) rootView.findViewById(R.id.edit_remark);
        pwdInput.setHint(R.string.auto_pass_hint);
        if (!TextUtils.isEmpty(config.autopass_psw)) {
            pwdInput.setText(config.autopass_psw);
            // Puts the cursor after the restored text, so typing appends to it.
            pwdInput.setSelection(config.autopass_psw.length());
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pwdInput, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onTopBarLeftClick() {
        getActivity().finish();
    }

    @Override
    public void onTopBarTitleClick() {
    }

    @Override
    public void onTopBarRightClick() {
        final String k = pwdInput.getText().toString();
        CrewApi.setAutoPassPassword(k, new RankRequestCallback(getActivity()) {
            @Override
            public void onFailed(int ret, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(int ret, String msg, JSONObject data) {
                // The config is written only after the server accepts, so a failed request leaves
                // the saved password unchanged.
                CrewConfig config = CrewConfig.restore();
                config.crewid = getCrewId();
                config.autopass_psw = k;
                config.save();
                showToast(msg);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
    }
}
