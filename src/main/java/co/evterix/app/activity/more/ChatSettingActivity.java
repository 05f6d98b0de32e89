/*
 * Chat notification settings screen. It reads the stored push and night-push flags from the shared
 * RongIMSettingInfo instance and shows them on two toggles. Each toggle change is written back to
 * that instance, and save() is called when the activity is destroyed. The night-push row is
 * visible only while push is on, and a button opens the blacklist screen.
 */
package co.evterix.app.activity.more;

import android.os.Bundle;
import android.view.View;

import co.evterix.app.R;
import co.evterix.app.activity.base.BaseActivity;
import co.evterix.im.priradex.RongIMSettingInfo;

import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zcw.togglebutton.ToggleButton;

import io.rong.imlib.RongIMClient;

public class ChatSettingActivity extends BaseActivity {

    private View backlistButton;
    private boolean chatPush;
    private boolean chatVoice;
    private boolean chatShake;
    private boolean chatNightPush;
    private ToggleButton pushSwitch, nightPushSwitch;


    private void applyPushState() {
        if (chatPush) {
            boolean nightPush = chatNightPush;
        }
    }

    private void initView() {
        findViewById(R.id.btn_backlist).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the blacklist screen by its router name rather than by a class reference.
                GRouter.getInstance().activityBuilder("BlacklistActivity").start(ChatSettingActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        pushSwitch = (ToggleButton) findViewById(R.id.tb_push_switch);
        nightPushSwitch = (ToggleButton) findViewById(R.id.tb_night_push_switch);
        backlistButton = findViewById(R.id.btn_backlist);

        // Stored values are read before the toggles are set, so each switch opens on its saved
        // state.
        chatPush = RongIMSettingInfo.shareInstance(this).getChatPush();
        chatVoice = RongIMSettingInfo.shareInstance(this).getChatVoice();
        chatShake = RongIMSettingInfo.shareInstance(this).getChatShake();
        chatNightPush = RongIMSettingInfo.shareInstance(this).getChatNightPush();
        pushSwitch.setChecked(chatPush);
        nightPushSwitch.setChecked(chatNightPush);

        // The night-push row is shown only while chat push is on; the push toggle listener below
        // keeps this in step.
        findViewById(R.id.layout_chat_push).setVisibility(chatPush ? View.VISIBLE : View.GONE);

        pushSwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                chatPush = on;
                // Each toggle writes straight to the shared settings instance as it changes, and
                // the field mirrors the new value.
                RongIMSettingInfo.shareInstance(ChatSettingActivity.this).setChatPush(chatPush);
                findViewById(R.id.layout_chat_push).setVisibility(on ? View.VISIBLE : View.GONE);
                applyPushState();
            }
        });

        nightPushSwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                chatNightPush = on;
                RongIMSettingInfo.shareInstance(ChatSettingActivity.this).setChatNightPush(chatNightPush);
                applyPushState();
            }
        });

        RongIMClient.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String startTime, int spanMinutes) {
                String date = startTime + "," + spanMinutes;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        setTitle(R.string.chat_setting);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        applyPushState();
        // save() is called once here, after super.onDestroy, so all toggle changes made on this
        // screen go through that single call when it closes.
        RongIMSettingInfo.shareInstance(this).save();
    }

}
