// Stand-in for RongCloud IMLib's Conversation (io.rong.imlib.model), which no registry serves.
package io.rong.imlib.model;

/**
 * Keeps only the type, target id and pin flag, without unread count or last message.
 */
public class Conversation {
    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM, APP_PUBLIC_SERVICE,
        PUBLIC_SERVICE, PUSH_SERVICE
    }

    private final ConversationType conversationType;
    private final String targetId;
    private boolean top;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
