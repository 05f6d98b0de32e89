package co.evterix.app.bean.rong;

import io.rong.imlib.model.Conversation;

/**
 * A conversation's type as the IM links name it ("private", "group" ...), read as the IM's type
 * number (0 none, 1 private, 2 discussion, 3 group ...).
 */
public class ConversationType {

    public static int parseType(String type) {
        for (Conversation.ConversationType value : Conversation.ConversationType.values()) {
            if (value.name().equalsIgnoreCase(type)) {
                return value.ordinal();
            }
        }
        return Conversation.ConversationType.NONE.ordinal();
    }
}
