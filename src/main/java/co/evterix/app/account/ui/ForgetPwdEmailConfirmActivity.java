/*
 * Shows a confirmation screen with a back-arrow toolbar icon. Its next button sets RESULT_OK for
 * the caller and closes the screen, and the question-mark area opens a help page through GRouter.
 * Both clicks reach onViewClicked only after ButterKnife.bind runs in onCreate, which must come
 * after setContentView so that the bound ids exist.
 */
package co.evterix.app.account.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;

import com.grouter.GRouter;

public class ForgetPwdEmailConfirmActivity extends AppCompactBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_confirm);
        ButterKnife.bind(this);
        getToolbar().setNavigationIcon(R.drawable.icon_login_back);
    }

    @OnClick({co.evterix.im.R.id.btn_next, R.id.ll_question_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case co.evterix.im.R.id.btn_next:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_question_mark:
                GRouter.getInstance().startActivity(this, "http://u.example/apphelp/mailpr.jsp");
                break;
        }
    }
}
