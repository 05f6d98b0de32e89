/*
 * Screen that offers to link the signed-in user to an account from the race calendar mini program.
 * On create it shows an optional tip from the intent, binds a BandingViewModel with a dialog
 * messenger, subscribes to its two results and then requests the race account info. That info
 * picks one of two states: with a nick or avatar it shows the account and a confirm button, and
 * with neither it hides them and tells the user to bind a phone number in the mini program first.
 * Confirming calls bindAccount; a true result posts AssociatRoutineSuccessEvent on EventBus, and
 * any non-null result closes the screen.
 */
package co.evterix.app.ui.marathon.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.eventbus.AssociatRoutineSuccessEvent;
import co.evterix.app.model.BandingViewModel;

import com.facebook.drawee.view.SimpleDraweeView;

import app.core.LoginUserHolder;
import app.progress.DialogMessenger;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 赛事日历关联wx小程序
 */
public class AssociatSmallRoutineActivity extends AppCompactBaseActivity {

    @BindView(R.id.iv_race_avatar)
    public SimpleDraweeView iv_race_avatar;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.btn_commit)
    public Button btn_commit;
    @BindView(R.id.btn_passer)
    public Button btn_passer;
    @BindView(R.id.tv_associat_account)
    public TextView tv_associat_account;
    @BindView(R.id.tv_associat_tip)
    public TextView tv_associat_tip;
    @BindView(R.id.ll_associat_account)
    public LinearLayout ll_associat_account;


    private String tipContent;

    private BandingViewModel bandingViewModel;


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes every back key event, both down and up, so the system back
        // action never runs; the screen closes only through the click targets handled in
        // onViewClicked.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associat_small_routine);
        ButterKnife.bind(this);

        // A missing or empty extra keeps the layout's default tip; showAssociatState later
        // overwrites this text, so the intent tip is visible only until race info arrives.
        tipContent = getIntent().getStringExtra("tipContent");
        if (!TextUtils.isEmpty(tipContent)) {
            tv_associat_tip.setText(tipContent);
        }

        bandingViewModel = ViewModelProviders.of(this)
                .get(BandingViewModel.class)
                .bindDialog(this, new DialogMessenger(this));
        observeViewModel();

        bandingViewModel.loadRaceInfo();
    }

    /**
     * Static entry point that forwards to the private showAssociatState, letting code outside the
     * class switch the state of a given instance.
     */
    public static void showAssociatStateOf(AssociatSmallRoutineActivity activity, boolean isShowAssociat) {
        activity.showAssociatState(isShowAssociat);
    }

    // 确认关联
    private void commitAssociat() {
        bandingViewModel.bindAccount();
    }

    // 切换状态
    private void showAssociatState(boolean isShowAssociat) {
        // The same flag drives all three views; the button text set here is also what
        // onViewClicked compares with "稍后关联" to decide on the reminder toast, so the two literals
        // must stay equal.
        btn_commit.setVisibility(isShowAssociat ? View.VISIBLE : View.GONE);
        btn_passer.setText(isShowAssociat ? "稍后关联" : ResourceUtils.getString(R.string.linked_shoes_ok));
        tv_associat_tip.setText(isShowAssociat ? "是否关联账户？关联后可在示例运动APP同步您的赛事评论和关注赛事列表"
                : "您需要在「跑步赛事日历」中绑定手机号，您可在微信中搜索「跑步赛事日历」，进入小程序");

    }

    private void observeViewModel() {
        bandingViewModel.associatResult().observe(this, (booleanResource -> {
            // A null resource or null data is ignored and the screen stays open; a false result
            // skips the toast and event but still finishes the activity.
            if (booleanResource != null && booleanResource.data != null) {
                if (booleanResource.data) {
                    Toast.makeText(this, "关联成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new AssociatRoutineSuccessEvent());
                }
                finish();
            }
        }));
        bandingViewModel.raceInfo().observe(this, resource -> {
            if (resource != null && resource.data != null) {
                String nick = resource.data.getNick();
                String avatarUrl = resource.data.getAvatarUrl();
                tv_nick.setText(nick);
                // The avatar falls back to a gender-based default when the URL is empty, then gets
                // a suffix requesting a 100x100 WebP thumbnail.
                ImageLoader.display(ImageUrlUtils.appendThumbVersion(ImageUrlUtils.avatarUrlOrDefault(avatarUrl, LoginUserHolder.getInstance().getGender()), "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"), iv_race_avatar);

                // Example: nick "" and avatar null gives the hidden account row and state false,
                // so only the OK button remains; a nick of "abc" with no avatar already counts as
                // an account and shows the confirm button.
                if (TextUtils.isEmpty(nick) && TextUtils.isEmpty(avatarUrl)) {
                    ll_associat_account.setVisibility(View.GONE);
                    tv_associat_account.setVisibility(View.GONE);
                    showAssociatState(false);
                } else {
                    ll_associat_account.setVisibility(View.VISIBLE);
                    tv_associat_account.setVisibility(View.VISIBLE);
                    showAssociatState(true);
                }
            }
        });
    }

    /**
     * layout_dialog is bound here but has no case in the switch, so a click on it leaves the
     * screen open, while a click on rl_associat_page closes it.
     */
    @OnClick({R.id.rl_associat_page, R.id.iv_close, R.id.btn_commit, R.id.btn_passer, R.id.layout_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commitAssociat();
                break;
            case R.id.iv_close:
            case R.id.btn_passer:
            case R.id.rl_associat_page:
                // The reminder toast appears only in the link-later state; in the no-account state
                // the button shows the OK string and the screen just closes.
                if (btn_passer.getText().equals("稍后关联")) {
                    Toast.makeText(this, "您可以稍后在“我的赛事”中关联小程序", Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
        }
    }
}
