// Stand-in for RongCloud IMLib's RongIMClient (io.rong.imlib), which no registry serves.
// No IM server can be reached here: connecting fails with RC_NET_UNAVAILABLE, and what needs the
// server (sending, the blacklist, quiet hours) fails with NOT_CONNECTED. Conversations and their
// pins are kept in this process.
package io.rong.imlib;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();

    public static RongIMClient getInstance() {
        return instance;
    }

    public enum ErrorCode {
        NOT_CONNECTED(-1, "not connected to an IM server");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_NET_UNAVAILABLE, RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    /**
     * Fails at once on every call, so onSuccess and onDatabaseOpened are never reached; a null
     * callback throws.
     */
    public void connect(String token, ConnectCallback callback) {
        callback.onError(ConnectionErrorCode.RC_NET_UNAVAILABLE);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    /**
     * Answers at once from the in-process map, so a conversation that was never pinned gives null,
     * because in this stub only setConversationToTop adds entries.
     */
    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        callback.onSuccess(conversations.get(key(type, targetId)));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        callback.onSuccess(conversations.remove(key(type, targetId)) != null);
    }

    /**
     * Creates an entry for an unknown conversation so that the pin is kept, and always reports
     * true.
     */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key(type, targetId), conversation);
        }
        conversation.setTop(isTop);
        callback.onSuccess(true);
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        callback.onError(ErrorCode.NOT_CONNECTED);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        callback.onError(ErrorCode.NOT_CONNECTED);
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        callback.onError(ErrorCode.NOT_CONNECTED);
    }

    public void getNotificationQuietHours(GetNotificationQuietHoursCallback callback) {
        callback.onError(ErrorCode.NOT_CONNECTED);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        if (callback != null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
        }
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        if (callback != null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
        }
    }
}
