/*
 * Keeps server-pushed global configuration entries, each an ntf_id with a start time, an end time
 * and a JSON param, in a lazily created singleton. On first access the instance is filled from the
 * last payload saved in default preferences. update fetches a fresh payload through
 * OtherRepository, parses it, saves it back and posts events. parse decodes each entry's param
 * into a type chosen by its id and keeps both the decoded Notify and the raw JSON. get returns a
 * decoded entry only while the current time in seconds lies strictly inside its window, and the
 * typed accessors build on get; getNotify instead re-decodes the raw JSON with Gson on each call
 * and ignores the window.
 */
package co.evterix.app.handler;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import co.evterix.app.eventbus.NotifyParamsUpdateEvent;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.common.ServiceProvider;
import app.core.common.data.event.DataUpdateEvent;
import app.gson.GsonFactory;
import app.core.common.data.repository.OtherRepository;
import app.core.common.data.repository.impl.OtherRepositoryImpl;
import app.rx.SimpleSubscriber;
import app.util2.AppContext;
import app.util2.BackgroundExecutor;
import app.util2.PreferenceStore;

import rx.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 系统推送的全局配置信息
 */
public class NotifyParams {

    /**
     * Volatile so that threads taking the unlocked path of the double-checked getInstance see a
     * fully constructed reference.
     */
    private static volatile NotifyParams mInstance;

    public static NotifyParams getInstance() {
        if (mInstance == null) {
            synchronized (NotifyParams.class) {
                if (mInstance == null) {
                    NotifyParams instance = new NotifyParams();
                    // mInstance is set before parsing while this thread holds the instance's
                    // monitor. parse, get and getNotify synchronize on that same object, so
                    // another thread that sees the new reference blocks in them until the saved
                    // payload has been loaded.
                    synchronized (instance) {
                        mInstance = instance;
                        // Reloads the payload last saved by update. With nothing saved, or with a
                        // string that fails to parse (the exception is swallowed), the instance
                        // starts empty and every get returns null until update succeeds.
                        String json = PreferenceStore.getDefault().getString("GlobalNotifyList", null);
                        if (json != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                instance.parse(jsonObject);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
        return mInstance;
    }

    /**
     * Each constant is an ntf_id value in the payload. parse picks the param type by matching
     * these ids, and an id with no case keeps a null param.
     */
    public static final int ADVERT_RUN_FINISH = 2004;
    // 菜单栏跑步图标
    public static final int MENU_RUN_START = 2002;
    // 菜单彩蛋
    public static final int EASTER_EGG = 2001;
    public static final int FINAL_PARAMS = 666666;
    // 最新马拉松赛事总数
    public static final int MARATHON = 1010;
    // 新品牌标识
    public static final int BRAND_NEW = 9000;
    // 在线活动
    public static final int CHALLENGE_NEW = 1060;
    // 音乐中心-在线电台
    public static final int MUSIC_NEW = 1080;
    public static final int MISSION_POINT_ROLE = 1000001;
    public static final int ANTI_CHEAT_THREDHOLD = 13009;
    // 勋章
    public static final int BADGES_NEW = 1030;
    // 首页下发课程
    public static final int HOME_SUBJECT_LIST = 7000;
    // 轨迹配置
    public static final int RECORD_PATH_COLOR = 6000;
    // 首页底部Tab
    public static final int HOME_BOTTOM_ICONS = 8001;
    public static final int FILTER_IMAGE = 1040;
    public static final int VOICE_TYPE = 1050;
    // 地图默认样式
    public static final int RECORD_DEFAULT_MAP_STYLE = 8002;
    // 分享文案
    public static final int RECORD_SHARE_COPYWRITING = 1090;
    public static final int RECORD_CUSTOM_MAP_STYLE = 8005;
    public static final int HOME_BOTTOM_EQ_ICONS = 8004;
    public static final int SEARCH_EASTER_EGG = 12000;
    public static final int SPECTIAL_USER = 13003;
    // 新版大学
    public static final int RUNNER_UNIVERSITY = 13004;
    // 新版联赛
    public static final int CREW_LEAGUE = 13005;
    // 埋点相关
    public static final int EVENT_ARTICLE = 13006;
    // 跑量百科
    public static final int RUN_VOLUME_TEXT = 13007;
    public static final int POINT_SWITCH = 13008;
    public static final int PAY_DISCOUNT = 13001;
    public static final int WEEKLY_REPORTV3 = 202016;
    public static final int MODELS_VIDEO_RECORD_ADAPTATION = 210908;

    /**
     * Replaced by a new repository on every update call that gets past the throttle.
     */
    public OtherRepository otherRepository;
    /**
     * Decoded entries keyed by ntf_id, cleared and refilled by each parse that finds a data key;
     * read by get and the typed accessors.
     */
    private SparseArray<Notify> params = new SparseArray<>();
    /**
     * Raw entry JSON keyed by ntf_id, used by getNotify. parse and putNotifyJson add to it but
     * nothing here clears it, so an id missing from a newer payload keeps its older JSON here
     * while it disappears from params.
     */
    private SparseArray<JSONObject> mJsonMap = new SparseArray<>();

    /**
     * Returns only the param of getNotify, so it also ignores the time window. It is null when the
     * id has no raw JSON or when the param decodes to null.
     */
    public <T> T getNotifyParam(int id, Class<T> clazz) {
        Notify<T> notify = getNotify(id, clazz);

        if (notify != null && notify.param != null) {
            return notify.param;
        } else {
            return null;
        }
    }

    /**
     * Builds a new Notify from the raw JSON on every call and decodes ntf_param into the caller's
     * class with the app's Gson, so the object can differ from the fastjson-decoded one in params.
     * Unlike get, it also returns entries that are outside their time window.
     */
    public synchronized <T> Notify<T> getNotify(int id, Class<T> clazz) {
        JSONObject json = mJsonMap.get(id);

        if (json != null) {
            // optString yields an empty string when ntf_param is absent.
            String paramsJson = json.optString("ntf_param");
            Notify<T> notify = new Notify<>();
            notify.id = json.optInt("ntf_id");
            notify.startTime = json.optLong("ntf_starttime");
            notify.endTime = json.optLong("ntf_endtime");
            notify.param = GsonFactory.createGson().fromJson(paramsJson, clazz);

            return notify;
        } else {
            return null;
        }
    }

    /**
     * Checks the active window in seconds with both ends excluded. With startTime 100 and endTime
     * 200, now 150 returns the entry while now 100 or 200 returns null. An entry lacking
     * ntf_starttime and ntf_endtime gets 0 for both and is never active.
     */
    public synchronized <T> Notify<T> get(int ntfId) {
        long now = System.currentTimeMillis() / 1000;

        Notify notify = params.get(ntfId);
        if (notify == null) {
            return null;
        } else if (now > notify.startTime && now < notify.endTime) {
            // Unchecked cast: the caller's T must match the type parse chose for this id, or a
            // ClassCastException appears where the param is used.
            return (Notify<T>) notify;
        } else {
            return null;
        }
    }

    private void notifyDataChange() {
        // Posted at the end of every parse, including the startup load and payloads without a data
        // key, so subscribers re-read through the accessors.
        EventBus.getDefault().post(new NotifyParamsUpdateEvent());
    }

    /**
     * Fills only the raw map, so the entry is visible to getNotify and getNotifyParam but not to
     * get or the typed accessors.
     */
    public synchronized void putNotifyJson(int ntfId, JSONObject object) {
        mJsonMap.put(ntfId, object);
    }

    /**
     * Each entry is handled inside its own try, so a failing entry is skipped and the rest
     * continue. A later entry with the same ntf_id overwrites an earlier one in both maps.
     */
    private synchronized void parse(JSONObject o) {
        // Without a data key the current entries stay as they are, though the change event is
        // still posted.
        if (o.has("data")) {
            params.clear();
            JSONArray array = o.optJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject dataJsonObject = array.optJSONObject(i);
                    int ntfId = dataJsonObject.optInt("ntf_id");
                    long ntfStartTime = dataJsonObject.optLong("ntf_starttime");
                    long ntfEndTime = dataJsonObject.optLong("ntf_endtime");
                    String paramsJson = dataJsonObject.optString("ntf_param");
                    // The raw JSON is stored before any decoding, so getNotify can still see an
                    // entry whose decode below throws.
                    mJsonMap.put(ntfId, dataJsonObject);
                    Notify notify = new Notify();
                    notify.id = ntfId;
                    notify.startTime = ntfStartTime;
                    notify.endTime = ntfEndTime;
                    // An empty or absent ntf_param, or an id with no case below, still stores the
                    // entry with a null param. get then reports it as active, and accessors must
                    // handle the null.
                    if (!TextUtils.isEmpty(paramsJson)) {
                        switch (ntfId) {
                            case ADVERT_RUN_FINISH:
                                notify.param = JSON.parseObject(paramsJson, AdvertRunFinish.class);
                                break;
                            case MENU_RUN_START:
                                notify.param = JSON.parseObject(paramsJson, MenuRunStart.class);
                                break;
                            case EASTER_EGG:
                                notify.param = JSON.parseObject(paramsJson, EasterEgg.class);
                                break;
                            case FINAL_PARAMS:
                                // Writes both the raw string and its re-serialized form to
                                // standard output each time this id is parsed.
                                System.out.println("parse FINAL_PARAMS, string=" + paramsJson);
                                notify.param = JSON.parseObject(paramsJson, FinalParams.class);
                                System.out.println("parse FINAL_PARAMS, result=" + new Gson().toJson(notify.param));
                                break;
                            case MARATHON:
                                notify.param = JSON.parseObject(paramsJson, MarathonCount.class);
                                break;
                            case BRAND_NEW:
                                notify.param = JSON.parseObject(paramsJson, BrandNew.class);
                                break;
                            case MUSIC_NEW:
                                notify.param = JSON.parseObject(paramsJson, MusicOnline.class);
                                break;
                            case RECORD_DEFAULT_MAP_STYLE:
                                notify.param = JSON.parseObject(paramsJson, MapStyle.class);
                                break;
                            case RECORD_SHARE_COPYWRITING:
                                notify.param = JSON.parseObject(paramsJson, ShareCopywriting.class);
                                break;
                            case RECORD_PATH_COLOR:
                                notify.param = JSON.parseObject(paramsJson, RecordPathColor.class);
                                break;
                            case RECORD_CUSTOM_MAP_STYLE:
                                // These ids carry a JSON array and are decoded into a List of the
                                // element type. Both icon ids share one element type.
                                notify.param = JSON.parseArray(paramsJson, MapStyle.class);
                                break;
                            case HOME_BOTTOM_ICONS:
                            case HOME_BOTTOM_EQ_ICONS:
                                notify.param = JSON.parseArray(paramsJson, HomeBottomIcon.class);
                                break;
                            case CHALLENGE_NEW:
                                notify.param = JSON.parseObject(paramsJson, ChallengeOnline.class);
                                break;
                            case HOME_SUBJECT_LIST:
                                // Gson with a TypeToken is used because the target is a generic
                                // List, whose element type a plain Class cannot carry.
                                Gson gson = new Gson();
                                notify.param = gson.fromJson(paramsJson, new TypeToken<List<Subject>>() {
                                }.getType());
                                break;
                            case PAY_DISCOUNT:
                                Gson paygson = new Gson();
                                notify.param = paygson.fromJson(paramsJson, new TypeToken<List<PayDiscount>>() {
                                }.getType());
                                break;
                            case RUNNER_UNIVERSITY:
                                notify.param = JSON.parseObject(paramsJson, RunnerUniversity.class);
                                break;
                            case CREW_LEAGUE:
                                notify.param = JSON.parseObject(paramsJson, CrewLeague.class);
                                break;
                            case WEEKLY_REPORTV3:
                                notify.param = JSON.parseObject(paramsJson, Weeklyreportv3.class);
                                break;
                            case SEARCH_EASTER_EGG:
                                notify.param = JSON.parseArray(paramsJson, SearchEasterEgg.class);
                                break;
                            case EVENT_ARTICLE:
                                notify.param = JSON.parseArray(paramsJson, AnalyticsEventLabel.class);
                                break;
                            case SPECTIAL_USER:
                                notify.param = JSON.parseObject(paramsJson, SpecialUsers.class);
                                break;
                            case ANTI_CHEAT_THREDHOLD:
                                // 防作弊参数：广播给记录模块并保存到本地
                                try {
                                    // No param is kept for this id. The four values are broadcast
                                    // with the JOYUN_ANTI_CHEAT_THREADHOLD action and saved to the
                                    // AntiCheat preference store, with the threshold narrowed to
                                    // float. A missing key makes an unboxing throw during the
                                    // reads, before any broadcast or save; the catch absorbs it
                                    // and the entry is still stored.
                                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(paramsJson);
                                    boolean enableAntiCheatOffsetFix = jsonObject.getBoolean("enableStaticOffsetFix_android");
                                    boolean enableAntiCheat = jsonObject.getBoolean("enableAntiCheat_android");
                                    double antiCheatThredhold = jsonObject.getDouble("enableAntiCheatThredhold_android");
                                    int antiCheatThredholdCount = jsonObject.getInteger("antiCheatThredholdCount_android");
                                    Intent intent = new Intent("JOYUN_ANTI_CHEAT_THREADHOLD");
                                    intent.putExtra("enableStatic", enableAntiCheatOffsetFix);
                                    intent.putExtra("enableAntiCheat", enableAntiCheat);
                                    intent.putExtra("enableAntiCheatThredhold", antiCheatThredhold);
                                    intent.putExtra("antiCheatThredholdCount", antiCheatThredholdCount);
                                    AppContext.getContext().sendBroadcast(intent);
                                    PreferenceStore.getStore("AntiCheat").putBoolean("enableStaticOffsetFix_android", enableAntiCheatOffsetFix);
                                    PreferenceStore.getStore("AntiCheat").putBoolean("enableAntiCheat_android", enableAntiCheat);
                                    PreferenceStore.getStore("AntiCheat").putFloat("enableAntiCheatThredhold_android", (float) antiCheatThredhold);
                                    PreferenceStore.getStore("AntiCheat").putInt("antiCheatThredholdCount_android", antiCheatThredholdCount);
                                    break;
                                } catch (Exception e) {
                                    Log.getStackTraceString(new Throwable());
                                    break;
                                }
                            case RUN_VOLUME_TEXT:
                                notify.param = JSON.parseArray(paramsJson, RunVolumeText.class);
                                break;
                            case POINT_SWITCH:
                                notify.param = JSON.parseObject(paramsJson, PointSwitch.class);
                                break;
                            case MODELS_VIDEO_RECORD_ADAPTATION:
                                // The raw param string is saved under record_adaptation_models in
                                // default preferences for other code to read. The stored Notify
                                // keeps a null param.
                                PreferenceStore.getDefault().putString("record_adaptation_models", paramsJson);
                                break;
                        }


                    }
                    // Stored after the switch whatever the decoding produced, including a null
                    // param.
                    params.put(ntfId, notify);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        notifyDataChange();
    }

    public static class AdvertRunFinish implements Serializable {
        public String img;
        public String url;
        public String id;
    }

    public static class MenuRunStart implements Serializable {
        public String startrun;
        public String startrun_link;
        public String running;
        public String startrun_new;
        public String running_new;
    }

    public static class EasterEgg implements Serializable {

        public String anchorX;
        public String anchorY;
        public String period;
        public String url;
        public String md5;
    }

    /**
     * fastjson builds this through its no-argument constructor, so keys absent from the payload
     * keep the initializers below. Several payment switches default to 1 and others to 0.
     */
    public static class FinalParams implements Serializable {

        public String online_marathon_url;
        public String marathon_count;
        public String onlineMarathonUrl;
        public int unUseAboutReactNative;
        public long tencentSplashAdvertBeginTime;
        public long tencentSplashAdvertEndTime;
        public int topicInfoLastFid;
        public String urlRewriteRules;

        public int openBodyFatScale;
        public String landscape_url;
        public List<String> square_order;
        public int openWatchUARun;
        public int openWatchSmith;
        public int openStepFrequencyCheck;
        public String weather_click_url;
        public String sssss;
        public String track_open_city;
        public int showDynamicTrajectory;
        public int openWatchHuawei2;
        public String publisherGuideUrl;
        public String publisherGuideIconUrl;
        public String closeLockWhiteList2;
        public String user_point_index_url;
        public String openWatchSuuntoZH;
        public String limitAccountUseSuperDev;
        public UaRunChallenge uaRunChallenge;
        public int sssssDayCount;
        public int driftingClose;
        public String priradexStatisticsHost;
        public int hotFeedAdPositionInterval;
        public int matchLiveVoiceSupportRaceId;

        public int useNetworkLocation;
        public boolean isUnionPayEnabled;
        // 是否打开静止断点
        public int openStaticStopRecord2 = 0;
        public int openPedometerOptimize;
        public int jiepai;
        public int limitRegisterCount;
        public int paodong;
        public int showSuuntoAutoSync;
        public int showFeedPinterestTab;
        public int showFloatingWindow = 1;
        public int ShowEuqipBateIcon;
        public int showFeedTopicTab;
        public int betShareNearbyFeed = 1;
        public int nearFeed = 1;
        public int showAIShoe;
        public CmbMore more_cmb;
        public int wxBetRunPay = 1;
        public int wxCharge = 1;
        public int wxPay = 0;
        public int walletNXOPay = 0;
        public int wxNXOPay = 1;
        public int aliNXOPay = 1;
        public int openWatchJtour;
        public int walletOnMLSPay = 1;
        public int wxOnMLSPay = 1;
        public int aliOnMLSPay = 1;
        public int unionOnMLSPay = 1;
        public int walletMatchSPay = 1;
        public int wxMatchPay = 1;
        public int aliMatchPay = 1;
        public int HomeExpCtr = 0;
        public int showNewHuaweiDesc = 0;
        public int agreement_version = 0;
        public int androidRunTipSwitch = 0;
        public int PresetRunMode = 1;
        public int upush = 0;
    }

    public static class Weeklyreportv3 implements Serializable {
        public String title;
        public String url;
    }

    public static class CrewLeague implements Serializable {
        public String title;
        public String url;
    }

    public static class RunnerUniversity implements Serializable {
        public String title;
        public String url;
    }

    /**
     * Carries its own startTime and endTime besides the entry's window; nothing in this class
     * checks them.
     */
    public static class PayDiscount implements Serializable {
        public String title;
        public String url;
        public String type;
        public long startTime;
        public long endTime;
    }

    public static class CmbMore implements Serializable {
        public String title;
        public String url;
    }

    public static class UaRunChallenge implements Serializable {
        public String title;
        public String url;
    }

    public static class BrandNew implements Serializable {

        /**
         * getBrandNew returns a new instance with this default name when the entry is not active.
         */
        public String brandName = "示例会员";
        public long lastTime;
    }

    public static class MusicOnline implements Serializable {

        public String banner_url;
        public String banner_link;
        /**
         * Starts as an empty list, so an object without a datas key yields an empty list rather
         * than null.
         */
        public List<Music> datas = new ArrayList<>();

        public class Music implements Serializable {

            public String package_name;
            public String name;
            public String link;
            public String uri;
            public int type;
            public int sort;
        }
    }

    public static class MarathonCount implements Serializable {
        public String marathon_count;
    }

    public static class MapStyle {
        public String id;
        public String coverUrl;
        public String styleDownloadUrl;
        public int showOrder;
        public String md5;
        public String name;
        public int upTime;
        public int downTime;
    }

    public static class HomeBottomIcon {
        public String normal;
        public String normalColor;
        public String press;
        public String pressColor;
    }

    public static class ShareCopywriting implements Serializable {

        /**
         * 分享应用的文案
         */
        public String text;
    }

    public static class RecordPathColor implements Serializable {

        public String startColor;
        public String centerColor;
        public String endColor;
        public String icon;
    }

    public static class SearchEasterEgg implements Serializable {
        public String keyword;
        public String url;
    }

    public static class ChallengeOnline implements Serializable {

    }

    public static class SpecialUsers implements Serializable {
        public List<Integer> customerService = new ArrayList<>();// 客服

        /**
         * Returns a new empty list when the field is null without storing it, so anything added to
         * that list is not kept.
         */
        public List<Integer> getCustomerServices() {
            return customerService == null ? new ArrayList<>() : customerService;
        }
    }

    public static class AnalyticsEventLabel implements Serializable {
        public String labelName;
        public String labelId;
    }

    public Notify<AdvertRunFinish> getAdvertRunFinish() {
        return get(ADVERT_RUN_FINISH);
    }

    /**
     * Falls back to a new BrandNew with its default name only when the entry is absent or outside
     * its window. An active entry with an empty param returns null.
     */
    public BrandNew getBrandNew() {
        Notify<BrandNew> notify = get(BRAND_NEW);
        return notify == null ? new BrandNew() : notify.param;
    }

    public Notify<MarathonCount> getMarathonCount() {
        return get(MARATHON);
    }

    public Notify<MenuRunStart> getMenuRunStart() {
        return get(MENU_RUN_START);
    }

    public Notify<EasterEgg> getEasterEgg() {
        return get(EASTER_EGG);
    }

    public Notify<ChallengeOnline> getNewChallengeParams() {
        return get(CHALLENGE_NEW);
    }

    /**
     * Returns the entry only within its window; callers still need to check its param for null.
     */
    public Notify<FinalParams> getFinalParams() {
        return get(FINAL_PARAMS);
    }

    /**
     * Never returns null: when no entry is active, or the active one has an empty param, callers
     * see the field initializers, for example showFloatingWindow=1 and wxPay=0.
     */
    public FinalParams getFinalParamsOrDefault() {
        Notify<FinalParams> notify = get(FINAL_PARAMS);
        if (notify == null || notify.param == null) {
            return new FinalParams();
        } else {
            // Prints the param as JSON to standard output on every call before returning it.
            System.out.println("notify.param=" + new Gson().toJson(notify.param));
            return notify.param;
        }
    }

    /**
     * Null when no FinalParams entry is active, and also when the payload had no more_cmb.
     */
    public CmbMore getCmbParams() {
        Notify<FinalParams> notify = getFinalParams();
        if (notify != null && notify.param != null) {
            return notify.param.more_cmb;
        } else {
            return null;
        }
    }

    /**
     * Static shortcut through getInstance, so the first call may load the saved payload. It
     * returns 0 when no FinalParams entry is active.
     */
    public static int isOpenStaticStopRecord() {
        Notify<FinalParams> notify = NotifyParams.getInstance().getFinalParams();
        if (notify != null && notify.param != null) {
            return notify.param.openStaticStopRecord2;
        } else {
            return 0;
        }
    }

    /**
     * Empty list when the entry is inactive. It returns null when the entry is active with an
     * empty param.
     */
    public List<SearchEasterEgg> getSearchEasterEgg() {
        Notify<List<SearchEasterEgg>> notify = get(SEARCH_EASTER_EGG);
        return notify == null ? new ArrayList<SearchEasterEgg>() : notify.param;
    }

    public Notify<MusicOnline> getMusicOnline() {
        return get(MUSIC_NEW);
    }

    public MapStyle getDefaultMapStyle() {
        // Null both when the entry is inactive and when its param was empty.
        Notify<MapStyle> notify = get(RECORD_DEFAULT_MAP_STYLE);
        return notify == null ? null : notify.param;
    }

    public String getShareCopywriting(long range) {
        // range is tested against the entry's window in seconds with both ends excluded. With
        // startTime 100 and endTime 200, range 150 gives the text and range 200 gives null. get
        // has already required the current time to lie in the same window.
        Notify<ShareCopywriting> notify = get(RECORD_SHARE_COPYWRITING);
        return notify == null || notify.param == null
                || range <= notify.startTime || range >= notify.endTime ? null : notify.param.text;
    }

    public List<MapStyle> getCustomMapStyleList() {
        // Null when the entry is inactive or its param was empty; otherwise the fastjson-decoded
        // list.
        Notify<List<MapStyle>> notify = get(RECORD_CUSTOM_MAP_STYLE);
        return notify == null ? null : notify.param;
    }

    public List<HomeBottomIcon> getHomeBottomIcons() {
        // Each icon accessor reads its own id although both decode the same element type. It
        // returns an empty list when inactive and null when active with an empty param.
        Notify<List<HomeBottomIcon>> notify = get(HOME_BOTTOM_ICONS);
        return notify == null ? new ArrayList<HomeBottomIcon>() : notify.param;
    }

    public List<HomeBottomIcon> getHomeEqBottomIcons() {
        Notify<List<HomeBottomIcon>> notify = get(HOME_BOTTOM_EQ_ICONS);
        return notify == null ? new ArrayList<HomeBottomIcon>() : notify.param;
    }

    public Notify<Weeklyreportv3> getWeeklyreportv3() {
        return get(WEEKLY_REPORTV3);
    }

    public List<Subject> getHomeSubjects() {
        // Empty list when the entry is inactive. It returns null when the entry is active with an
        // empty param.
        Notify<List<Subject>> notify = get(HOME_SUBJECT_LIST);
        return notify == null ? new ArrayList<Subject>() : notify.param;
    }

    /**
     * 获取轨迹颜色配置
     *
     * @param currentTime 时间戳
     */
    public RecordPathColor getRecordPathColor(long currentTime) {
        // Same double window check as getShareCopywriting: currentTime must be in seconds and
        // strictly between startTime and endTime, or the result is null.
        Notify<RecordPathColor> notify = get(RECORD_PATH_COLOR);
        return notify == null || notify.param == null
                || currentTime <= notify.startTime || currentTime >= notify.endTime ? null : notify.param;
    }

    public List<PayDiscount> getPayDiscounts() {
        // The only list accessor that turns both an inactive entry and a null param into an empty
        // list.
        Notify<List<PayDiscount>> notify = get(PAY_DISCOUNT);
        if (notify == null) {
            return new ArrayList<>();
        } else {
            List<PayDiscount> discounts = notify.param;
            if (discounts == null) {
                return new ArrayList<>();
            } else {
                return discounts;
            }
        }
    }

    public void update(boolean force) {
        // Same throttled fetch with no completion callback.
        update(force, null);
    }

    public void update(boolean force, Runnable callback) {
        PreferenceStore sp = PreferenceStore.getDefault();
        // Math.abs lets a backwards clock change trigger a fetch. With a stored time of 1,000,000
        // and now 0, the difference of 1,000,000 is at least 900000, whereas a plain signed
        // difference would be negative and keep skipping.
        long lastUpdateTime = sp.getLong("GlobalNotifyParamsLastUpdateTime", 0L);
        long now = System.currentTimeMillis();
        // 非强制刷新时，15 分钟内不重复拉取
        if (!force && Math.abs(now - lastUpdateTime) < 900000L) {
            return;
        }
        // The time is stored before the request, so a failed request still blocks non-forced
        // refreshes for the next 900000 ms.
        sp.putLong("GlobalNotifyParamsLastUpdateTime", now);
        otherRepository = new OtherRepositoryImpl(ServiceProvider.getInstance(), null);
        // Subscribed on the background executor with no observeOn here, so this code does not move
        // onNext or the callback to the main thread.
        otherRepository.getNotifyParams()
                .subscribeOn(Schedulers.from(BackgroundExecutor.getInstance().getExecutor()))
                .subscribe(new SimpleSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Parses before saving, so the string kept for the next startup is the
                        // payload now held in memory. NotifyParamsUpdateEvent is posted inside
                        // parse, then DataUpdateEvent, and the callback runs last.
                        parse(jsonObject);
                        sp.putString("GlobalNotifyList", jsonObject.toString());
                        EventBus.getDefault().post(new DataUpdateEvent(100));
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
    }

    public static class PointSwitch {
        public boolean turnOff;
    }

    public static class RunVolumeText implements Serializable {
        public List<Integer> period; // 周期：
        public List<String> text; // 多条文本；
        public int level; // 第几级
    }

    /**
     * startTime and endTime are in seconds, the unit get compares them in. param's type depends on
     * id as chosen in parse, and it is null for ids that parse does not decode.
     */
    public static class Notify<T> {
        public long endTime;
        public int id;
        public T param;
        public long startTime;
    }
}
