// Stand-in for RongCloud IMKit's RongIM (io.rong.imkit), which no registry serves. It keeps what
// the app registers; no IM server can be reached, so a message is attached and then fails.
package io.rong.imkit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.feature.location.LocationManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new ArrayList<>();
    private static ConversationClickListener conversationClickListener;
    private static LocationManager.LocationProvider locationProvider;
    private static UserDataProvider.UserInfoProvider userInfoProvider;

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Does nothing in this stub, so the Application and app key are ignored and no SDK state is
     * set up, whereas IMKit's init must run before connecting.
     */
    public static void init(Application application, String appKey) {
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static void setLocationProvider(LocationManager.LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationManager.LocationProvider getLocationProvider() {
        return locationProvider;
    }

    /**
     * The caching flag is ignored in this stub, and nothing here ever asks the stored provider for
     * a user.
     */
    public static void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        Message message = new Message(type, targetId, content);
        if (callback != null) {
            callback.onAttached(message);
            callback.onError(message, RongIMClient.ErrorCode.NOT_CONNECTED);
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    public void logout() {
    }

    /** Opens the conversation screen that the app registered with RouteUtils, if any. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Class<? extends Activity> screen = RouteUtils.getActivity(RouteUtils.RongActivityType.ConversationActivity);
        if (screen == null) {
            return;
        }
        Intent intent = new Intent(context, screen)
                .putExtra("ConversationType", Conversation.ConversationType.PRIVATE.name())
                .putExtra("targetId", targetId)
                .putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
