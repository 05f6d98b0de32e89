/*
 * Four-digit crew password pad with two modes chosen by the "pwdType" extra: setting the auto-pass
 * password, or entering it to join. Taps on the NumbersAdapter grid go through inputDigit to
 * handleKey, which counts digits in digitCount and shows each one in its slot. On the fourth
 * digit, submitPassword joins the slot texts and calls the presenter. In set mode, a successful
 * update returns the password to the caller as "crewPwd"; in input mode, a successful join opens
 * MyCrewActivity and posts join and state-change events. A presenter error shows its message and
 * clears the pad.
 */
package co.evterix.crew.ui.joinSetting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewStateChangeEvent;
import co.evterix.crew.bean.crew.JoinWithPassEvent;
import co.evterix.crew.bean.crew.joinSetting.CrewAutoJoinConfig;
import co.evterix.crew.bean.crew.recordInfo.JoinApplyMember;
import co.evterix.crew.ui.main.MyCrewActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ScreenUtils;
import app.lib.crew.presenter.join.CrewJoinPresenter;
import app.lib.crew.presenter.join.CrewJoinPresenterImpl;
import app.lib.crew.view.join.CrewJoinView;

import org.greenrobot.eventbus.EventBus;

public class CrewPasswordSettingActivity extends AppCompactBaseActivity implements CrewJoinView {

    private int crewId, nodeId;
    /**
     * Number of filled slots, kept between 0 and 4 by handleKey.
     */
    private int digitCount = 0;

    /**
     * Set in onCreate and read by the adapter, through getCachedContext, to inflate key cells.
     */
    private Context context;
    private RelativeLayout pwdOneLayout;
    private ImageView pwdOneImage;
    private TextView pwdOneText;
    private RelativeLayout pwdTwoLayout;
    private ImageView pwdTwoImage;
    private TextView pwdTwoText;
    private RelativeLayout pwdThreeLayout;
    private ImageView pwdThreeImage;
    private TextView pwdThreeText;
    private RelativeLayout pwdFourLayout;
    private ImageView pwdFourImage;
    private TextView pwdFourText;
    private RelativeLayout topBar;
    private GridView keyBoard;
    private ImageView backButton;
    private TextView titleText;
    private TextView tipText;

    private CrewJoinPresenter presenter;

    /**
     * SET_TYPE and INPUT_TYPE are the values submitPassword compares pwdType against, as 1 and 2.
     */
    public static final int SET_TYPE = 1;
    public static final int INPUT_TYPE = 2;

    private int pwdType;        // 1.设置密码页面 2.输入密码页面
    /**
     * Last submitted password, kept so onPasswordUpdated can hand it back to the caller.
     */
    private String password;
    private MaterialDialog progressDialog;

    /**
     * Puts every slot back to its empty dot.
     */
    private void resetDots() {
        pwdOneImage.setVisibility(View.VISIBLE);
        pwdTwoImage.setVisibility(View.VISIBLE);
        pwdThreeImage.setVisibility(View.VISIBLE);
        pwdFourImage.setVisibility(View.VISIBLE);

        pwdOneText.setVisibility(View.GONE);
        pwdTwoText.setVisibility(View.GONE);
        pwdThreeText.setVisibility(View.GONE);
        pwdFourText.setVisibility(View.GONE);
    }

    /**
     * Marks a slot as filled by hiding its dot and showing the typed key.
     */
    private void fillDot(ImageView image, TextView text, String key) {
        image.setVisibility(View.GONE);
        text.setVisibility(View.VISIBLE);
        text.setText(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_password_setting);

        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            View topView = findViewById(R.id.top_bar);
            topView.setPadding(topView.getPaddingLeft(), statusBarHeight, topView.getPaddingRight(), topView.getPaddingBottom());
        }

        crewId = getIntent().getIntExtra("crewid", 0);
        nodeId = getIntent().getIntExtra("nodeid", 0);
        pwdType = getIntent().getIntExtra("pwdType", 0);
        // A missing "pwdType" stops setup here, so no views are bound, no presenter exists and no
        // keys are wired.
        if (pwdType == 0) return;
        context = this;
        presenter = new CrewJoinPresenterImpl(this);

        pwdOneLayout = (RelativeLayout) findViewById(R.id.rl_pwd_one);
        pwdOneImage = (ImageView) findViewById(R.id.iv_pwd_one);
        pwdOneText = (TextView) findViewById(R.id.tv_pwd_one);
        pwdTwoLayout = (RelativeLayout) findViewById(R.id.rl_pwd_two);
        pwdTwoImage = (ImageView) findViewById(R.id.iv_pwd_two);
        pwdTwoText = (TextView) findViewById(R.id.tv_pwd_two);
        pwdThreeLayout = (RelativeLayout) findViewById(R.id.rl_pwd_three);
        pwdThreeImage = (ImageView) findViewById(R.id.iv_pwd_three);
        pwdThreeText = (TextView) findViewById(R.id.tv_pwd_three);
        pwdFourLayout = (RelativeLayout) findViewById(R.id.rl_pwd_four);
        pwdFourImage = (ImageView) findViewById(R.id.iv_pwd_four);
        pwdFourText = (TextView) findViewById(R.id.tv_pwd_four);
        keyBoard = (GridView) findViewById(R.id.gv_key_board);

        topBar = (RelativeLayout) findViewById(R.id.detail_top_bar);
        backButton = (ImageView) findViewById(R.id.iv_top_back);
        titleText = (TextView) findViewById(R.id.tv_top_title);
        tipText = (TextView) findViewById(R.id.tv_tip);

        keyBoard.setAdapter(new NumbersAdapter());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setTopBarColorRes(R.color.crew_top_bar_bg);

        // Any other nonzero type leaves the title unset, and submitPassword does nothing for it.
        if (pwdType == SET_TYPE) {
            titleText.setText("密码设置");
        } else if (pwdType == INPUT_TYPE) {
            titleText.setText("密码输入");
        }
    }

    @Override
    public void showAutoJoinConfig(CrewAutoJoinConfig autoJoinConfig) {

    }

    @Override
    public void onAutoPassStatusChanged() {

    }

    @Override
    public void onPasswordUpdated() {
        // Puts "crewPwd" onto the launching intent and returns that intent as the result;
        // CrewJoinApplyActivity reads the extra in onActivityResult.
        Intent intent = getIntent();
        intent.putExtra("crewPwd", password);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public MaterialDialog showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content("提交中...").progress(true, 0).cancelable(true).show();
        } else {
            progressDialog.show();
        }
        return progressDialog;
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPasswordError(String s) {
        // Shows the error text and resets the pad so the user can type all four digits again.
        tipText.setText(s);
        tipText.setVisibility(View.VISIBLE);
        clearInput();
    }

    @Override
    public void onJoinSuccess(JoinApplyMember joinApplyMember) {
        showToast("加入成功");
        // Opens MyCrewActivity for the joined crew with the same ids before closing this screen.
        Intent intent = new Intent(this, MyCrewActivity.class);
        intent.putExtra("crewid", crewId);
        intent.putExtra("nodeid", nodeId);
        startActivity(intent);
        finish();
        // Both events are posted after finish and carry this join's crew and node ids.
        EventBus.getDefault().post(new JoinWithPassEvent(crewId, nodeId));
        EventBus.getDefault().post(new CrewStateChangeEvent(crewId, nodeId, 1));      //1为已加入
    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Feeds the twelve-key grid from KEYS, one character per cell, in order.
     */
    public class NumbersAdapter extends BaseAdapter {

        /**
         * Positions 0 to 8 are the digits 1 to 9, position 9 is "C", position 10 is "0" and
         * position 11 is "#".
         */
        private final static String KEYS = "123456789C0#";

        private NumbersAdapter() {
        }

        @Override
        public int getCount() {
            return KEYS.length();
        }

        @Override
        public String getItem(int position) {
            return String.valueOf(KEYS.charAt(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // View-holder reuse: a cell's views are looked up once and kept in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getCachedContext(CrewPasswordSettingActivity.this))
                        .inflate(R.layout.item_view_input_group_code, null);
                holder.layout = (RelativeLayout) convertView
                        .findViewById(R.id.number_root_view);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.number_textView);
                holder.deleteIcon = (ImageView) convertView
                        .findViewById(R.id.number_delete_imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final String key = getItem(position);
            // "C" renders as a blank, colored cell; its text is invisible but still takes up
            // space.
            if ("C".equals(key)) {
                holder.deleteIcon.setVisibility(View.GONE);
                holder.textView.setVisibility(View.INVISIBLE);
                holder.textView.setText(key);
                holder.layout.setBackgroundColor(PriradexExtention.getAttrColor(getColorContext(CrewPasswordSettingActivity.this), R.attr.TextPrimary));
            } else if ("#".equals(key)) {
                holder.layout.setBackgroundColor(PriradexExtention.getAttrColor(getDigitColorContext(CrewPasswordSettingActivity.this), R.attr.TextPrimary));
                holder.textView.setVisibility(View.GONE);
                holder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.layout.setBackgroundResource(R.drawable.list_selector);
                holder.deleteIcon.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);
                holder.textView.setText(key);
            }
            // The "C" cell gets no click listener here; every other key passes its character to
            // inputDigit.
            if (!key.equals("C")) {
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        inputDigit(CrewPasswordSettingActivity.this, key);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            return convertView;
        }

    }

    /**
     * Holds one key cell's root, label and delete icon for reuse.
     */
    public static class ViewHolder {
        public RelativeLayout layout;
        public TextView textView;
        public ImageView deleteIcon;

        private ViewHolder() {
        }
    }

    public static Context getCachedContext(CrewPasswordSettingActivity activity) {
        return activity.context;
    }

    /**
     * getColorContext and getDigitColorContext both return the activity's getContext(). They are
     * used for the theme-color lookups of the "C" and "#" cells.
     */
    public static AppCompatActivity getColorContext(CrewPasswordSettingActivity activity) {
        return activity.getContext();
    }

    public static AppCompatActivity getDigitColorContext(CrewPasswordSettingActivity activity) {
        return activity.getContext();
    }

    /**
     * Static entry from the adapter's listeners into handleKey.
     */
    public static void inputDigit(CrewPasswordSettingActivity activity, String key) {
        activity.handleKey(key);
    }

    /**
     * Resets the count and shows every dot. Old slot texts stay, but they are overwritten as slots
     * fill again in order.
     */
    private void clearInput() {
        digitCount = 0;

        showDot(pwdOneImage, pwdOneText);
        showDot(pwdTwoImage, pwdTwoText);
        showDot(pwdThreeImage, pwdThreeText);
        showDot(pwdFourImage, pwdFourText);
    }

    /**
     * "#" first restores the dot of the last filled slot and then decrements. Any digit increments
     * first and then fills the slot at the new count. Example: with two digits typed, "#" re-shows
     * the second dot and leaves digitCount at 1; a following "7" then fills the second slot with
     * 7.
     */
    private void handleKey(String key) {
        if (key.equals("#")) {
            switch (digitCount) {
                case 1:
                    showDot(pwdOneImage, pwdOneText);
                    break;
                case 2:
                    showDot(pwdTwoImage, pwdTwoText);
                    break;
                case 3:
                    showDot(pwdThreeImage, pwdThreeText);
                    break;
                case 4:
                    showDot(pwdFourImage, pwdFourText);
                    break;
            }
            // With no digits typed, this drops the count to -1; the clamp below brings it back to
            // 0.
            digitCount--;
        } else {
            if (!key.equals("C")) {
                digitCount++;
            }

            switch (digitCount) {
                case 0:
                    resetDots();
                    break;
                case 1:
                    fillDot(pwdOneImage, pwdOneText, key);
                    break;
                case 2:
                    fillDot(pwdTwoImage, pwdTwoText, key);
                    break;
                case 3:
                    fillDot(pwdThreeImage, pwdThreeText, key);
                    break;
                case 4:
                    fillDot(pwdFourImage, pwdFourText, key);
                    break;
            }
        }
        // Submits only when a digit has just filled the fourth slot. "#" can never land on 4,
        // because the count is at most 4 on entry.
        if (digitCount == 4) submitPassword();

        // 数量修复
        if (digitCount > 4) digitCount = 4;
        else if (digitCount < 0) digitCount = 0;
    }

    /**
     * Mode 2 (INPUT_TYPE) tries to join with the password; mode 1 (SET_TYPE) saves it as the
     * auto-pass password.
     */
    private void submitPassword() {
        String pwd = collectPassword();
        password = pwd;
        if (pwdType == 2) {
            presenter.joinWithPassword(crewId, nodeId, pwd);
        } else if (pwdType == 1) {
            presenter.updateAutoPassPassword(pwd);
        }
    }

    /**
     * Reads the four slot texts even when they are hidden. Because slots fill in order, all four
     * hold the current digits when digitCount reaches 4; for example, "1", "2", "3", "4" gives
     * "1234".
     */
    private String collectPassword() {
        return pwdOneText.getText().toString()
                + pwdTwoText.getText().toString()
                + pwdThreeText.getText().toString()
                + pwdFourText.getText().toString();
    }

    /**
     * Marks a slot as empty again; its old text is kept but hidden.
     */
    private void showDot(ImageView dotImage, TextView dotText) {
        dotText.setVisibility(View.GONE);
        dotImage.setVisibility(View.VISIBLE);
    }
}
