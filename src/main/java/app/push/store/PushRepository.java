/*
 * Reads and writes push entries (Push) and their messages (PushMessage) in the local DBFlow
 * database. getPushList joins each Push to the message whose mid equals its msgId. It drops a Push
 * that has no such message and sorts the rest by that message's dateline, newest first.
 * getTotalUnreadCount sums over that filtered list. The two save methods insert or update
 * depending on whether the row already exists.
 */
package app.push.store;

import co.evterix.middleware.bean.message.Push;
import co.evterix.middleware.bean.message.PushMessage;
import co.evterix.middleware.bean.message.PushMessage_Table;
import co.evterix.middleware.bean.message.Push_Table;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Push消息仓库（纯本地存储）
 */
public class PushRepository {

    /**
     * 清除所有Push和消息
     */
    public void clearAll() {
        // Messages are deleted before pushes; afterwards both tables are empty.
        new Delete().from(PushMessage.class).query();
        new Delete().from(Push.class).query();
    }

    /**
     * 根据pushId查找Push
     */
    public Push findPushById(int pushId) {
        return new Select().from(Push.class)
                .where(Push_Table.pushId.eq(pushId))
                .querySingle();
    }

    /**
     * 获取所有Push列表（按消息时间降序排列）
     */
    public List<Push> getPushList() {
        List<Push> pushList = new Select().from(Push.class).queryList();
        if (pushList == null) pushList = new ArrayList<>();

        List<Push> result = new ArrayList<>();
        // Runs one extra query per Push row, so the cost grows with the number of pushes.
        for (Push push : pushList) {
            // 加载每个Push对应的消息，没有消息的Push不返回
            PushMessage lastMessage = new Select().from(PushMessage.class)
                    .where(PushMessage_Table.mid.eq(push.getMsgId()))
                    .querySingle();
            if (lastMessage != null) {
                push.setPushMessage(lastMessage);
                result.add(push);
            }
        }

        // 按消息时间降序排列
        Collections.sort(result, (p1, p2) -> {
            // Descending by dateline: for datelines 200 and 100 the 200 entry comes first. A tie
            // returns 0, and the stable Collections.sort keeps such entries in their loaded order.
            if (p1.getPushMessage().getDateline() > p2.getPushMessage().getDateline()) return -1;
            if (p1.getPushMessage().getDateline() < p2.getPushMessage().getDateline()) return 1;
            return 0;
        });

        return result;
    }

    /**
     * 获取某个Push下的所有消息（按时间降序排列）
     */
    public List<PushMessage> getMessagesByPushId(int pushId) {
        // Unlike getPushList, this matches messages by pushId rather than by the push's msgId.
        List<PushMessage> result = new Select().from(PushMessage.class)
                .where(PushMessage_Table.pushId.eq(pushId))
                .queryList();

        // 按时间降序排列
        Collections.sort(result, (m1, m2) -> {
            if (m1.getDateline() > m2.getDateline()) return -1;
            if (m1.getDateline() < m2.getDateline()) return 1;
            return 0;
        });

        return result;
    }

    /**
     * 获取指定Push下的未读消息数量
     */
    public int getUnreadCountByPushId(int pushId) {
        Push push = new Select().from(Push.class)
                .where(Push_Table.pushId.eq(pushId))
                .querySingle();
        // A missing Push yields 0.
        if (push == null) return 0;
        return push.getUnreadCount();
    }

    /**
     * 获取全部未读消息数量
     */
    public int getTotalUnreadCount() {
        // Uses the filtered list, so the unread count of a Push without a matching message is not
        // included.
        List<Push> pushList = getPushList();
        int count = 0;
        for (Push push : pushList) {
            count += push.getUnreadCount();
        }
        return count;
    }

    /**
     * 设置所有消息为已读
     */
    public void markAllRead() {
        // Sets hasRead to 1 on every message row and resets the unreadCount stored on Push rows
        // to 0.
        new Update<>(PushMessage.class)
                .set(PushMessage_Table.hasRead.is(1))
                .execute();
        new Update<>(Push.class)
                .set(Push_Table.unreadCount.eq(0))
                .execute();
    }

    /**
     * 保存或更新Push
     */
    public void savePush(Push push) {
        // Null is ignored. exists() chooses between update and save, so saving the same row twice
        // updates it instead of inserting a duplicate.
        if (push == null) return;
        if (push.exists()) {
            push.update();
        } else {
            push.save();
        }
    }

    /**
     * 保存或更新一条消息
     */
    public void saveMessage(PushMessage message) {
        // Same insert-or-update rule as savePush, applied to one message.
        if (message == null) return;
        if (message.exists()) {
            message.update();
        } else {
            message.save();
        }
    }
}
