/*
 * Implements RongService by forwarding each call to the Rong IM client or kit singletons, or to
 * RongCloudManager and QiyukfHelper, and holds no state of its own. Several methods check
 * RongIMClient.getInstance() for null first and silently return when it is missing. Results arrive
 * later through the caller's SaveCallback, LoadCallback or StatusCallback, which Rong invokes.
 * Integer conversation types from callers are turned into Rong enums by toConversationType before
 * they reach the client.
 */
package app.im.bridge;

import android.content.Context;
import android.net.Uri;

import app.callback.event.LoadCallback;
import app.callback.event.SaveCallback;
import app.callback.event.StatusCallback;
import app.im.RongCloudManager;
import app.core.base.middleware.BaseProvider;
import app.middleware.provider.RongService;
import app.util2.AppContext;

import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.chatsupport.QiyukfHelper;

import com.grouter.GActivityCenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongImBridge extends BaseProvider implements RongService {
    @Override
    public void init() {
    }

    @Override
    public void initRong(Context context) {
        try {
            RongCloudManager.checkConnectedWithTip(context);

            if (RongIMClient.getInstance() != null) {
                GActivityCenter.MsgCollectActivity().start(AppContext.getContext());
            }
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
        }
    }

    @Override
    public void sendImageMessage(String uid, String faceUrl, Uri uri) {
        if (RongIM.getInstance() != null) {
            UserInfo userInfo = new UserInfo(uid, faceUrl, uri);
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    @Override
    public void sendCustomMessage(final int top, String uid, final SaveCallback callback) {
        if (RongIMClient.getInstance() == null) {
            return;
        }
        Conversation.ConversationType type = toConversationType(top);
        RongIMClient.getInstance().getConversation(type, uid, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    callback.onSaved(conversation.getTargetId(), top, conversation.isTop());
                } else {
                    callback.onError(-1, "没有对话");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode.getValue(), errorCode.getMessage());
            }
        });
    }

    @Override
    public boolean isRongConnected(Context context) {
        return RongCloudManager.checkConnectedWithTip(context);
    }

    @Override
    public void sendTextMessage(int top, String uid) {
        RongIMClient.getInstance().removeConversation(toConversationType(top), uid, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void getRongToken(final String uid, final LoadCallback callback) {
        if (RongIMClient.getInstance() == null) {
            return;
        }
        RongIMClient.getInstance().removeFromBlacklist(uid, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                callback.onCancelled(uid);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onLoaded(uid, errorCode.getValue(), errorCode.getMessage());
            }
        });
    }

    @Override
    public void startConversation(Context context, String targetUid, String title) {
        RongIM.getInstance().startPrivateChat(context, targetUid, title);
    }

    @Override
    public void joinRoom(String uid, final StatusCallback callback) {
        RongIMClient.getInstance().getBlacklistStatus(uid, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                int status;
                status = blacklistStatus.equals(RongIMClient.BlacklistStatus.NOT_IN_BLACK_LIST) ? 1 : 0;
                if (callback != null) {
                    callback.onStatusChanged(status);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onStatusError(errorCode.getValue(), errorCode.getMessage());
                }
            }
        });
    }

    @Override
    public void connectRong(final String uid, final LoadCallback callback) {
        if (RongIMClient.getInstance() == null) {
            return;
        }

        RongIMClient.getInstance().addToBlacklist(uid, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                callback.onFailed(uid);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onLoaded(uid, errorCode.getValue(), errorCode.getMessage());
            }
        });
        // Issued right after addToBlacklist rather than inside its callback, so the removal runs
        // whether or not blacklisting succeeds, and its result is ignored.
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, uid, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void disconnectRong(Context context) {
        QiyukfHelper.startConsultation(context);
    }

    @Override
    public void updateRongStatus(int top, String targetUid, boolean isTop) {
        if (RongIMClient.getInstance() != null) {
            Conversation.ConversationType type = toConversationType(top);
            RongIMClient.getInstance().setConversationToTop(type, targetUid, isTop, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    @Override
    public void clearRongCache() {
        RongCloudManager.updateUserInfo();
    }

    @Override
    public String getProviderKey() {
        return "rong";
    }

    // Maps the numeric conversation type to Rong's enum; unknown values fall back to PRIVATE
    public Conversation.ConversationType toConversationType(int conversationType) {
        // Example: 3 gives GROUP and 9 gives PUSH_SERVICE, while -1 or 10 reach the default
        // branch.
        switch (conversationType) {
            case 0:
                return Conversation.ConversationType.NONE;

            case 1:
                return Conversation.ConversationType.PRIVATE;

            case 2:
                return Conversation.ConversationType.DISCUSSION;

            case 3:
                return Conversation.ConversationType.GROUP;

            case 4:
                return Conversation.ConversationType.CHATROOM;

            case 5:
                return Conversation.ConversationType.CUSTOMER_SERVICE;

            case 6:
                return Conversation.ConversationType.SYSTEM;

            case 7:
                return Conversation.ConversationType.APP_PUBLIC_SERVICE;

            case 8:
                return Conversation.ConversationType.PUBLIC_SERVICE;

            case 9:
                return Conversation.ConversationType.PUSH_SERVICE;

            // Because of this branch, negative values and values of 10 or more still yield a
            // non-null type.
            default:
                return Conversation.ConversationType.PRIVATE;
        }
    }
}
