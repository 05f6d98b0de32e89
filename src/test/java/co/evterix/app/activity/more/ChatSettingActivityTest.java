/*
 * Walks from the settings screen to the chat settings screen, turns chat pushes off, and checks
 * both the screen and the "rong_im_setting" store once the activity is destroyed. The
 * RongIMSettingInfo singleton is reset by reflection first, so its store is made inside this
 * test's environment. The blacklist button is checked on the way as a launch of BlacklistActivity.
 */
package co.evterix.app.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import co.evterix.app.R;
import co.evterix.app.ui.more.setting.SettingActivity;
import co.evterix.app.ui.more.setting.SettingActivityTest;
import co.evterix.user.activity.BlacklistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import app.util2.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class ChatSettingActivityTest {

    @Test
    public void turningChatPushesOffHidesTheNightRowAndIsKept() throws Exception {
        // The settings are one for the process: one made by an earlier test keeps that test's store.
        java.lang.reflect.Field settings = co.evterix.im.priradex.RongIMSettingInfo.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        // the settings' "chat settings" row opens it
        SettingActivity settingsScreen = SettingActivityTest.openSettings();
        settingsScreen.findViewById(R.id.btn_setting_chat_settings).performClick();
        ActivityController<ChatSettingActivity> controller = Robolectric.buildActivity(ChatSettingActivity.class,
                shadowOf(settingsScreen).getNextStartedActivity()).setup();
        ChatSettingActivity activity = controller.get();
        View nightRow = activity.findViewById(R.id.layout_chat_push);
        // Before the switch is touched the night row shows, the state with pushes on.
        assertEquals(View.VISIBLE, nightRow.getVisibility());

        activity.findViewById(R.id.tb_push_switch).performClick();
        assertEquals(View.GONE, nightRow.getVisibility());

        activity.findViewById(R.id.btn_backlist).performClick();
        assertEquals(BlacklistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The stored value is read only after pause, stop and destroy. Because the default is
        // true, a key that was never written fails the check.
        controller.pause().stop().destroy();
        assertFalse(PreferenceStore.open("rong_im_setting").getBoolean("chat_push", true));
    }
}
