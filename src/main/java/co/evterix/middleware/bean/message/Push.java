package co.evterix.middleware.bean.message;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One sender of system notifications (pushes) as the message list shows it: its name and icon, its
 * latest message (msgId, attached as pushMessage when read from the store) and how many of its
 * messages are unread.
 */
public class Push extends BaseModel {
    @PrimaryKey
    public int pushId;
    @Column
    public long msgId;
    @Column
    public String nick;
    @Column
    public String faceurl;
    @Column
    public int unreadCount;

    private transient PushMessage pushMessage;

    public int getPushId() {
        return pushId;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getNick() {
        return nick;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public PushMessage getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(PushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }
}
