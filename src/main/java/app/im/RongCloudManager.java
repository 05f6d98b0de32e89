/*
 * Wires the RongIM chat SDK into the app. initRongIM sets up push, picks the app key by server
 * mode, and installs quiet hours, click, location and user-info handling, custom list and message
 * providers and routed activities, then connects unless the user is a guest. Connecting goes
 * through a stored token: connectWithToken uses it when present, otherwise fetchToken gets one
 * from the backend, saves it and reconnects with a retry count that stops growing at 2. Three
 * static fields are shared: the connected flag read by checkConnected, a one-shot pendingTask run
 * after a successful connect, and the receive listener that disconnect removes. The two card
 * builders write a JSON extra that onMessageClick parses again.
 */
package app.im;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import co.evterix.app.bean.User;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.domain.RunRecordData;
import co.evterix.app.rong.activity.ConversationActivity;
import co.evterix.app.rong.activity.ConversationListActivity;
import co.evterix.app.rong.bean.RongToken;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.im.R;
import co.evterix.im.priradex.RongIMSettingInfo;
import co.evterix.map.activity.tools.MapPOIActivity;
import co.evterix.map.bean.LocationMessageBean;

import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.rx.SimpleSubscriber;
import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.core.UserInfo2;
import app.im.util.RegexUtils;
import app.user.listener.UserDetailListener;
import app.util2.ResourceUtils;
import app.util2.UrlParamsBuilder;
import app.util2.ServerConfig;
import app.im.api.RongApi;
import app.im.token.TokenStore;
import app.im.plugin.PriradexExtensionConfig;
import app.im.bridge.ConversationListProvider;
import app.im.bridge.RichContentMessageProvider;
import app.api.misc.ApiFactory;
import app.presenter.user.UserDetailPresenter;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.messgelist.provider.RichContentMessageItemProvider;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.feature.location.LocationManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.push.RongPushClient;
import io.rong.push.common.PushCacheHelper;
import io.rong.push.pushconfig.PushConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云SDK管理类
 */

public class RongCloudManager {
    /**
     * Set to true only through setConnected when a connect succeeds, and cleared by disconnect; a
     * connect error leaves it unchanged.
     */
    private static boolean connected = false;
    /**
     * Runs once after the next successful connect and is then cleared; if the connect fails it
     * stays queued, and a later assignment replaces it.
     */
    public static Runnable pendingTask;

    /**
     * Held so that disconnect can remove the same listener instance that registerListeners added;
     * null until registerListeners has run.
     */
    private static RongIMClient.OnReceiveMessageWrapperListener messageListener;

    /**
     * Always asks the backend for a fresh token, even if one is stored; the retry count is passed
     * on unchanged.
     */
    public static void refreshToken(int retry) {
        fetchToken(retry);
    }

    /**
     * Uses the stored token if there is one, else fetches a token first.
     */
    public static void connect(int retry) {
        connectWithToken(retry);
    }

    /**
     * Connects when there is no client instance or the flag is false; nothing here tracks whether
     * a connect is already under way.
     */
    public static void connectIfNeeded() {
        if (RongIMClient.getInstance() == null || !connected) {
            connectWithToken(0);
        }
    }

    /**
     * With a stored token that keeps being rejected, one call at retry 0 runs connect(0), fetch,
     * connect(1), fetch, connect(2), fetch; the last token is saved but not used, so at most three
     * connect attempts follow.
     */
    private static void connectWithToken(final int retry) {
        final TokenStore tokenStore = new TokenStore();
        String token = tokenStore.getToken();
        if (!TextUtils.isEmpty(token)) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userId) {
                    String msg = "Connect-onSuccess" + userId;
                    // The flag is set before the queued task runs, so that task already passes
                    // checkConnected.
                    setConnected(true);
                    if (pendingTask != null) {
                        pendingTask.run();
                        pendingTask = null;
                    }
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode e) {
                    String msg = "Connect-connectionErrorCode" + e;
                    // Every error clears the stored token, so after any failure the next connect
                    // attempt fetches a new token first.
                    tokenStore.clearToken();
                    //连接错误情况下,token 可能非法,需要重新请求融云的服务器
                    if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        // The same retry count is passed on; fetchToken adds one only when it
                        // reconnects.
                        refreshToken(retry);
                    }
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }
            });
        } else {
            // No stored token, so one is fetched; fetchToken reconnects with retry+1.
            fetchToken(retry);
        }
    }

    /**
     * Builds a card that shares a user's profile; the url in the extra is the wap user_ prefix
     * followed by the uid, so for uid 42 it ends in user_42 and onMessageClick opens that profile.
     */
    public static RichContentMessage createVisitingCardMessage(User user) {
        RichContentMessage richContentMessage;
        String title = ResourceUtils.getString(R.string.visiting_card_content, user.getNick(), user.getUid());
        // The card image is the face URL with the !facemini.jpg suffix appended; the title and
        // text come from string resources filled with nick and uid.
        richContentMessage = RichContentMessage.obtain(ResourceUtils.getString(R.string.visiting_card), title, user.getFaceurl() + "!facemini.jpg");
        String shareUrl = "http://wap.sport.example/user_" + user.getUid();
        // Only the url key is written; onMessageClick reads it with optString.
        richContentMessage.setExtra("{\"url\":\"" + shareUrl + "\"}");
        return richContentMessage;
    }



    /**
     * Builds a card for one run; RunRecordData supplies the formatted time, speed, pace, calories
     * and distance for the title and content strings.
     */
    public static RichContentMessage createRunRecordMessage(RunRecord runRecord) {
        RunRecordData rrd = RunRecordData.getShareData(runRecord);
        String content = ResourceUtils.getString(R.string.share2weixin_content, rrd.time, rrd.speed, rrd.pace, rrd.kilocalorie);
        String title = ResourceUtils.getString(R.string.i_have_run, rrd.kilos);
        RichContentMessage richContentMessage;
        // Run type 1 picks the outdoor icon; any other value, 0 included, picks the indoor icon.
        String portraitUrl = runRecord.getRunType() == 1 ? "http://cdn.sport.example/resource/outdoor_run_icon.png" : "http://cdn.sport.example/resource/indoor_run_icon.png";
        richContentMessage = RichContentMessage.obtain(title, content, portraitUrl);
        // postRunId is written as a quoted string; onMessageClick reads it with optInt, which also
        // converts a numeric string.
        String extra = "{\"url\":\"" + rrd.url + "\",\"postRunId\":\"" + runRecord.postRunId + "\"}";
        richContentMessage.setExtra(extra);
        return richContentMessage;
    }

    /**
     * Requests a token for the logged-in user's nick and face URL; only onNext is handled.
     */
    private static void fetchToken(final int retry) {
        UserInfo2 user = LoginUserHolder.getInstance();
        ApiFactory.create(RongApi.class).fetchToken(user.getNick(), user.getFaceurl(), 1).subscribe(new SimpleSubscriber<RongToken>() {
            @Override
            public void onNext(RongToken token) {
                // A null token ends the chain: nothing is saved and no connect follows.
                if (token.getRongToken() != null) {
                    TokenStore tokenStore = new TokenStore();
                    tokenStore.saveToken(token.getRongToken());
                    // At retry 0 or 1 it reconnects with the count raised by one; at 2 the token
                    // is only stored for a later connect.
                    if(retry< 2) {
                        connect(retry+1);
                    }
                }


            }
        });
    }

    /**
     * Returns its argument so the flag can be set and tested in one expression.
     */
    public static boolean setConnected(boolean conn) {
        RongCloudManager.connected = conn;
        return conn;
    }

    /**
     * Installs the receive listener and the conversation click handlers; each call creates a new
     * listener and stores it in messageListener.
     */
    public static void registerListeners(final Context context) {
        messageListener = new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                // Posts an empty string on the im_message bus for every received message, so
                // observers learn that something arrived but get no content; false leaves the
                // message to the SDK's normal handling.
                LiveEventBus.get("im_message", String.class).post("");
                return false;
            }
        };
        RongIM.addOnReceiveMessageListener(messageListener);

        RongIM.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                // System and customer-service conversations never open a profile from here.
                if(!conversationType.equals(Conversation.ConversationType.SYSTEM) && !conversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE)){
                    if(userInfo==null)return false;
                    // Opens a profile only for an all-digit id that is not the current user's uid;
                    // tapping one's own avatar returns false and falls back to the SDK.
                    if(RegexUtils.matches("^\\d*$",userInfo.getUserId()) && !userInfo.getUserId().equals("" +LoginUserHolder.getInstance().getUid())){
                        GActivityCenter.UserActivityV2()
                                .uid( Integer.parseInt(userInfo.getUserId()) )
                                .start(context);
                        return true;
                    }

                }
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Every rich-content message that gets past the privacy check below returns true,
                // even when its extra is empty or bad JSON, which blocks the SDK's default click;
                // other content returns false.
                if(message.getContent() instanceof RichContentMessage){
                    RichContentMessage richMessage = (RichContentMessage) message.getContent();
                    String extra = richMessage.getExtra();
                    if(!TextUtils.isEmpty(extra)){
                        try {
                            JSONObject json = new JSONObject(extra);
                            String url = json.optString("url");
                            // Example: a url ending user_123?x gives 123 once the prefix is cut
                            // and the rest is split at the first non-digit; an empty or zero uid
                            // opens nothing.
                            if (url.contains("http://wap.sport.example/user_")) {
                                // the uid follows the 30-character user prefix
                                String uid = url.substring(30).split("[^0-9]", 2)[0];
                                if(!uid.isEmpty() && Integer.parseInt(uid)>0)
                                    GActivityCenter.UserActivityV2()
                                            .uid(Integer.parseInt(uid))
                                            .start(context);
                            } else if (url.contains("http://wap.sport.example/po_")) {
                                String type = richMessage.getUrl();
                                int postRunId = json.optInt("postRunId");
                                // The uid lies between the first and last underscore, and fid
                                // between the last underscore and the last dot; for po_55_900.html
                                // uid is 55 and fid is 900.
                                String uid = url.substring(url.indexOf("_")+1, url.lastIndexOf("_"));
                                String fid = url.substring(url.lastIndexOf("_") + 1, url.lastIndexOf("."));
                                // For po_55_7_900.html the uid is 55_7 and fid is 900; the last
                                // number then becomes postRunId, and the middle part splits into
                                // uid 55 and fid 7.
                                if (uid.contains("_")) {
                                    postRunId = Integer.valueOf(fid);
                                    String[] strs = uid.split("_");
                                    if (strs.length > 1) {
                                        uid = strs[0];
                                        fid = strs[1];
                                    }
                                }
                                // When the privacy check fails, false is returned and nothing
                                // opens.
                                if (!FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_run")) {
                                    return false;
                                }

                                // A getUrl value containing indoor selects share type 7; an empty
                                // value or anything else selects 1.
                                int shareType = (TextUtils.isEmpty(type) || !type.contains("indoor")) ? 1 : 7;
                                String params = new UrlParamsBuilder()
                                        .put("type", shareType)
                                        .put("fid", Integer.valueOf(fid))
                                        .put("postRunId", postRunId)
                                        .put("uid", Integer.valueOf(uid)).build();

                                // The parsed values travel as query parameters on the priradex
                                // record route.
                                GRouter.getInstance().startActivity(context, "priradex://record?" + params);
                            }else{
                                // Any other url goes to the router as it is, including the empty
                                // string optString returns when the extra has no url key.
                                GRouter.getInstance().startActivity(context, url);
                            }

                        } catch (JSONException e) {
                        }
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String url, Message message) {

                // Every link click is consumed: routing errors go to the Rx error handler and true
                // is still returned, so the SDK never opens the link itself.
                try {
                    if (!TextUtils.isEmpty(url))

                        GRouter.getInstance().startActivity(context, url);
                } catch (Exception e) {
                    RxJavaPluginUtils.handleError(e);
                }
                return true;

            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });

    }

    /**
     * Must run before any connect, because connectIfNeeded at its end needs the SDK to be
     * initialised; the Application comes from the context's application context.
     */
    public static void initRongIM(Context context) {
        // Turns on Huawei and Mi push before init and sets push content to be shown.
        PushConfig config = new PushConfig.Builder().enableHWPush(true).enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY").build();
        RongPushClient.setPushConfig(config);
        PushCacheHelper.getInstance().setPushContentShowStatus(context, true);

        // The test server uses its own app key and skips RongPushClient.init; production inits
        // both with the same key.
        if (ServerConfig.getInstance().isTestServer()) {
            RongIM.init((Application) context.getApplicationContext(), "YOUR_RONG_TEST_APP_KEY");
        } else {
            RongIM.init((Application) context.getApplicationContext(), "YOUR_RONG_APP_KEY");
            RongPushClient.init((Application) context.getApplicationContext(), "YOUR_RONG_APP_KEY");
        }

        RongIMSettingInfo.shareInstance(context).setNotificationQuietHours(context);
        registerListeners(context);
        RongIM.setLocationProvider(new LocationManager.LocationProvider() {
            @Override
            public void onStartLocation(Context context, final LocationManager.LocationProvider.LocationCallback callback) {
                // NEW_TASK lets the map picker start from a context that is not an activity.
                Intent intent = new Intent(context, MapPOIActivity.class);
                intent.putExtra("FLAG_FROM_CHAT", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The callback is registered after the start call; a picked point becomes a
                // LocationMessage with latitude, longitude, POI text and uri, and goes back to the
                // SDK.
                MapPOIActivity.setLocationCallback(new app.location.LocationCallback() {
                    @Override
                    public void onLocation(LocationMessageBean data) {
                        LocationMessage message = LocationMessage.obtain(data.getLat(), data.getLng(),
                                data.getPoiStr(), data.getUri());
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg);
                    }
                });
            }
        });

        // Resolution order: a null or empty id gives placeholder user 0, a non-numeric id shows as
        // the service account with a fixed avatar, the own uid comes from the login holder, and
        // any other id goes through the user service.
        RongIM.setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                if (userId!=null && userId.length()!=0) {
                    String regex = "^\\d*$";
                    if( !RegexUtils.matches(regex, userId) ){

                        return new UserInfo(userId, ResourceUtils.getString(R.string.priradex_service), Uri.parse("http://cdn.sport.example/images/u_1_avatar_140122_195253.jpg!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"));
                    }
                    // Comparing the Integer to the int from getUid unboxes it, so the test is by
                    // value.
                    Integer uid = Integer.valueOf(userId);
                    if(uid == LoginUserHolder.getInstance().getUid()){
                        return new UserInfo(LoginUserHolder.getInstance().getUid()+"", LoginUserHolder.getInstance().getNick(), Uri.parse(LoginUserHolder.getInstance().getFaceurl()));
                    }
                    UserService2 userService = ProviderRegistry.getUser();
                    User user =null;
                    // For non-VIP users, a missing record or one with an empty nick triggers a
                    // detail lookup; the listener callbacks do nothing and only getUserDetail's
                    // return value is used, with the service asked again when it is null.
                    if(!userService.isVip(uid)){
                        user = userService.getUserById(uid);
                        String msg = "RongCloudUtils down Thread ==>" + Thread.currentThread().getName();
                        if(user ==null || TextUtils.isEmpty(user.getNick())){
                            UserDetailPresenter userDetailPresenter = new UserDetailPresenter(new UserDetailListener(){
                                @Override
                                public void onDetailLoaded(UserDetail userDetail) {

                                }

                                @Override
                                public void onDetailUpdated(UserDetail userDetail, int code) {

                                }

                                @Override
                                public void onDetailSaved(UserDetail userDetail, int requestCode) {

                                }

                            });
                            UserDetail detail = userDetailPresenter.getUserDetail(uid);
                            user = detail!=null ? detail.user.toUser(): userService.getUserById(uid);
                        }

                    }else{
                        // VIP users take the service record as it is, with no detail lookup.
                        user = userService.getUserById(uid);
                    }

                    // Null tells the SDK that no info is known for this id.
                    if (user == null) {
                        return null;
                    }
                    // The display name comes from getName, not getNick.
                    return new UserInfo("" + user.getUid(), user.getName(), Uri.parse(user.getFaceurl()));
                }
                return new UserInfo("0", "未知", Uri.parse("http://cdn.sport.example/images/u_1_avatar_140122_195253.jpg"));
            }
        }, true);

        // Swaps the SDK's private-conversation list item and rich-content message item for the
        // app's own providers.
        RongConfigCenter.conversationListConfig().getProviderManager().replaceProvider(PrivateConversationProvider.class, new ConversationListProvider());
        RongConfigCenter.conversationConfig().replaceMessageProvider(RichContentMessageItemProvider.class, new RichContentMessageProvider());
        // Guests are never connected at init.
        if (!LoginUserHolder.isGuest())
            connectIfNeeded();
        RongExtensionManager.getInstance().setExtensionConfig(new PriradexExtensionConfig());
        // Sends the SDK's conversation-list and conversation screens to the app's activities.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, ConversationListActivity.class);
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity.class);

    }

    public static boolean checkConnectedWithTip(Context context) {
        return checkConnected(context, true);
    }

    /**
     * Reports the state at call time: when not connected it starts a connect and still returns
     * false, so the caller sees false even though a connect has just begun.
     */
    public static boolean checkConnected(Context context, boolean tip) {
        boolean ok = RongIMClient.getInstance() != null && connected;
        if (!ok) {
            connectIfNeeded();
            if (tip) {
                // The toast shows only on the false path and only when tip is true.
                Toast.makeText(context, R.string.have_not_init, Toast.LENGTH_SHORT).show();
            }
        }
        return ok;
    }

    /**
     * The token is cleared even when there is no SDK instance, so the next connect fetches a new
     * one; the listener and flag are reset only when an instance exists.
     */
    public static void disconnect() {
        TokenStore tokenStore = new TokenStore();
        tokenStore.clearToken();
        if (RongIM.getInstance() != null) {
            RongIM.removeOnReceiveMessageListener(messageListener);
            RongIM.getInstance().logout();
            connected = false;
        }
    }

    /**
     * Sends the current nick and face URL to the backend for non-guests; the reply string is
     * ignored.
     */
    public static void updateUserInfo() {
        if (!LoginUserHolder.isGuest()) {
            ApiFactory.create(RongApi.class).refreshUserInfo(
                    LoginUserHolder.getInstance().getNick(),
                    LoginUserHolder.getInstance().getFaceurl())
                    .subscribe(new SimpleSubscriber<String>(){
                        @Override
                        public void onNext(String s) {

                        }
                    });
        }
    }
}
