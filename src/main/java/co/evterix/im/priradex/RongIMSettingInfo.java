package co.evterix.im.priradex;

import android.content.Context;

import app.util2.PreferenceStore;
import io.rong.imlib.RongIMClient;

/**
 * The user's chat notification settings: chat pushes on or off, and pushes at night too. The
 * setters change the values held; save() keeps them.
 */
public class RongIMSettingInfo {
    private static RongIMSettingInfo instance;

    private final PreferenceStore store = PreferenceStore.open("rong_im_setting");
    private boolean chatPush;
    private boolean chatVoice;
    private boolean chatShake;
    private boolean chatNightPush;

    private RongIMSettingInfo() {
        chatPush = store.getBoolean("chat_push", true);
        chatVoice = store.getBoolean("chat_voice", true);
        chatShake = store.getBoolean("chat_shake", true);
        chatNightPush = store.getBoolean("chat_night_push", false);
    }

    public static synchronized RongIMSettingInfo shareInstance(Context context) {
        if (instance == null) {
            instance = new RongIMSettingInfo();
        }
        return instance;
    }

    public boolean getChatPush() {
        return chatPush;
    }

    public void setChatPush(boolean chatPush) {
        this.chatPush = chatPush;
    }

    public boolean getChatVoice() {
        return chatVoice;
    }

    public boolean getChatShake() {
        return chatShake;
    }

    public boolean getChatNightPush() {
        return chatNightPush;
    }

    public void setChatNightPush(boolean chatNightPush) {
        this.chatNightPush = chatNightPush;
    }

    public void save() {
        store.putBoolean("chat_push", chatPush);
        store.putBoolean("chat_voice", chatVoice);
        store.putBoolean("chat_shake", chatShake);
        store.putBoolean("chat_night_push", chatNightPush);
    }

    /**
     * Hands the night setting to the IM client: without night pushes, chats are quiet from 22:00
     * for ten hours; with them, no quiet hours.
     */
    public void setNotificationQuietHours(Context context) {
        if (chatNightPush) {
            RongIMClient.getInstance().removeNotificationQuietHours(null);
        } else {
            RongIMClient.getInstance().setNotificationQuietHours("22:00:00", 600, null);
        }
    }
}
