// Stand-in for RongCloud IMLib's Message (io.rong.imlib.model), which no registry serves.
package io.rong.imlib.model;

/**
 * Offers no getters for its type or target, only for its content.
 */
public class Message {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final MessageContent content;

    public Message(Conversation.ConversationType conversationType, String targetId, MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }

    @Override
    public String toString() {
        return conversationType + ":" + targetId + ":" + content;
    }
}
