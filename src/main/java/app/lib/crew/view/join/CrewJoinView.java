package app.lib.crew.view.join;

import com.afollestad.materialdialogs.MaterialDialog;

import co.evterix.crew.bean.crew.joinSetting.CrewAutoJoinConfig;
import co.evterix.crew.bean.crew.recordInfo.JoinApplyMember;

/**
 * A crew's join settings (auto-pass and its password) and joining a crew with that password.
 */
public interface CrewJoinView {
    void showAutoJoinConfig(CrewAutoJoinConfig autoJoinConfig);

    void onAutoPassStatusChanged();

    void onPasswordUpdated();

    MaterialDialog showProgressDialog();

    void showToast(String s);

    void onPasswordError(String s);

    void onJoinSuccess(JoinApplyMember joinApplyMember);

    void dismissDialog();
}
