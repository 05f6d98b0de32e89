/*
 * Reads and writes advert rows in a local table through DbHelper and keeps per-advert display
 * state in PreferenceStore keys. Most queries select adverts of one type whose publish window
 * holds the current time in seconds, that is pub_time < now < depub_time, each with its own
 * ordering and limit. Preference keys record when each advert was last shown (for a one-hour
 * cooldown), which adverts the current user was shown, which were deleted, and the id list of the
 * last recommended events. Forbidden adverts are stored as ForbidAdvert rows and looked up through
 * the shared selectQuery.
 */
package advert.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import co.evterix.advert.bean.Advert;
import co.evterix.advert.bean.ForbidAdvert;
import co.evterix.advert.bean.ForbidAdvert_Table;
import co.evterix.app.handler.NotifyParams;

import com.raizlabs.android.dbflow.sql.language.Select;

import app.core.LoginUserHolder;
import app.util2.DateFormatter;
import app.util2.PreferenceStore;

import app.sql.SqlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.db.DbHelper;

/**
 * <p>广告管理器，广告相关的实体请从这里操作，所有广告的增删改查，获取
 *
 */
public class AdvertManager {

    /**
     * Values compared with the ad_type column in the type-specific queries below.
     */
    public static final int AD_TYPE_0 = 0;
    public static final int AD_TYPE_1 = 1;
    public static final int AD_TYPE_4 = 4;
    public static final int AD_TYPE_2 = 2;
    public static final int AD_TYPE_12 = 12;
    public static final int AD_TYPE_11 = 11;
    public static final int AD_TYPE_16 = 16;
    public static final int AD_TYPE_5 = 5;
    public static final int AD_TYPE_21 = 21;
    public static final int AD_TYPE_22 = 22;
    public static final int AD_TYPE_23 = 23;
    public static final int AD_TYPE_51 = 51;
    public static final int AD_TYPE_24 = 24;
    public static final int AD_TYPE_26 = 26;
    public static final int AD_TYPE_28 = 28;
    public static final int AD_TYPE_30 = 30;
    public static final int AD_TYPE_33 = 33;
    public static final int AD_TYPE_31 = 31;
    public static final int AD_TYPE_32 = 32;

    /**
     * SharedPreferences 存储
     */
    public PreferenceStore sharedPrefs ;

    /**
     * 广告的数据表
     */
    public DbHelper advertDb;

    /**
     * Takes the store and the table helper from the caller instead of the shared defaults.
     */
    public AdvertManager(PreferenceStore sharedPrefs, DbHelper advertDb) {
        this.sharedPrefs = sharedPrefs;
        this.advertDb = advertDb;
        this.selectQuery = new Select();
    }

    public AdvertManager() {
        this.sharedPrefs = PreferenceStore.getInstance();
        // The default table helper is looked up by the Advert class's simple name.
        this.advertDb = DbHelper.forTable(Advert.class.getSimpleName());;
        this.selectQuery = new Select();

    }

    /**
     * Reads the default preference store, not sharedPrefs, and is false until the flag has been
     * stored.
     */
    public boolean isTtAdWhiteList() {
        return PreferenceStore.getDefault().getBoolean("TTADVERT_WHITE_LIST", false);
    }

    /**
     * 是否在腾讯开屏广告投放时间段内
     * @return
     */
    public boolean isTencentSplashActive() {
        // Begin and end are compared with the current time in seconds, with both bounds exclusive:
        // for begin 100 and end 200, now 150 is active while 100 or 200 is not. A zero for either
        // bound means no window is set, and the result is false.
        long tencentSplashAdvertBeginTime = NotifyParams.getInstance().getFinalParamsOrDefault().tencentSplashAdvertBeginTime;
        long tencentSplashAdvertEndTime = NotifyParams.getInstance().getFinalParamsOrDefault().tencentSplashAdvertEndTime;
        if (tencentSplashAdvertBeginTime != 0 && tencentSplashAdvertEndTime != 0) {
            long now = System.currentTimeMillis() / 1000;
            return now > tencentSplashAdvertBeginTime && now < tencentSplashAdvertEndTime;
        }

        return false;
    }


    /**
     * 保存某个广告
     */
    public void saveAdvert(Advert ad) {
        try {
            // The row with the same ad_id is deleted first so that saving leaves one row per id;
            // errors are printed and swallowed.
            advertDb.deleteWhere(Advert.class,"ad_id="+ad.getAd_id());
            advertDb.save(ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAdverts(List<Advert> advertList){

        try {
            // Replaces the whole table with the given list rather than merging.
            advertDb.deleteAll(Advert.class);
            advertDb.saveAll(advertList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void saveRecommendEventIds(List<Advert> newRecommandEvents) {
        // Ids are joined with a trailing comma, so ids 3 and 7 give "3,7,";
        // isRecommendEventsChanged builds the same format to compare.
        StringBuilder sb = new StringBuilder();
        for (Advert ad : newRecommandEvents) {
            sb.append(ad.getAd_id() + ",");
        }
        sharedPrefs.putString("home_recommand_event_ids", sb.toString());
    }



    public void markAdShown(int adId) {
        // Stores the time in seconds under advert_<id>, which isAdCooledDown reads.
        sharedPrefs.putLong("advert_" + adId, System.currentTimeMillis() / 1000L);
    }

    public void saveShownAdId(int adid) {
        // The key combines the current user id with the formatted current time, and getShownAdIds
        // builds the same key to read the list back.
        String key = "advert" + LoginUserHolder.getInstance().getUid() + DateFormatter.format(System.currentTimeMillis());
        List<Integer> adIds = sharedPrefs.getList(key, Integer.class);
        if (adIds == null) {
            adIds = new ArrayList<>();
        }

        // Ids are appended without a duplicate check, so an advert shown twice appears twice.
        adIds.add(adid);
        sharedPrefs.putList(key, adIds);
    }

    /**
     * 从广告列表中拒绝广告
     */
    public void forbidAdvert(Advert ad) {
        ForbidAdvert forbidAdvert = new ForbidAdvert();
        forbidAdvert.setAd_id(ad.getAd_id());
        forbidAdvert.setAd_type(ad.getAd_type());
        // The row keeps both id and type, and findForbidAdvert matches on both.
        forbidAdvert.save();

    }

    /**
     * 距上次展示是否已超过一小时
     */
    public boolean isAdCooledDown(int adId) {
        // An advert never shown reads 0 and counts as cooled down. For an advert shown at 10000,
        // at now 13600 the test 10000 > 10000 is false; at 13601 it is true.
        long showTime = sharedPrefs.getLong("advert_" + adId, 0);
        long showInterval = 60 * 60;
        return (System.currentTimeMillis() / 1000 - showInterval) >showTime;
    }

    /**
     * 清除所有广告
     */
    public void clearAdverts() {
        try{
            advertDb.deleteAll(Advert.class);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public boolean isRecommendEventsChanged(List<Advert> newRecommandEvents) {
        StringBuilder sb = new StringBuilder();
        for (Advert ad : newRecommandEvents) {
            sb.append(ad.getAd_id() + ",");
        }

        // An empty stored value counts as changed, so the first call returns true; otherwise the
        // comma-joined id strings must match exactly, order included.
        String oldIds = sharedPrefs.getString("home_recommand_event_ids", "");

        return TextUtils.isEmpty(oldIds) || !sb.toString().equals(oldIds);

    }

    /**
     * 本地保存删除的广告id
     **/
    public void addDeletedAdId(int adId) {

        // The set from getDeletedAdIds is changed and written back under advert_delete, so the new
        // id joins the ids deleted earlier.
        Set<String> ids = getDeletedAdIds();
        ids.add(adId + "");
        sharedPrefs.putStringSet("advert_delete", ids);
    }

    public List<Advert> queryAdsByTypeWithLimit(int ad_type, int count) {
        long now = System.currentTimeMillis() / 1000;
        // Returns active adverts of the type, highest disp_order first, with at most count rows.
        String sql = String.format("ad_type = %s and depub_time >%s  and pub_time < %s ORDER BY disp_order DESC LIMIT %s", ad_type, now, now, count);
        return advertDb.queryList(Advert.class, sql);
    }


    /** The events' banner adverts in their publish window (type 9), as the race calendar shows them. */
    public List<Advert> getAdverts() {
        return queryActiveAdsByType(co.evterix.app.bean.PublicAdvert.TYPE.RECOMMAND_EVENTS);
    }

    public List<Advert> queryActiveAdsByType(int ad_type) {

        long now = System.currentTimeMillis() / 1000;
        // No ORDER BY is given here, so rows come back in whatever order the database returns.
        String sql = String.format("ad_type = %s and %s > pub_time and %s < depub_time", ad_type, now, now);
        List<Advert> list = advertDb.queryList(Advert.class, sql);
        // A null from the helper becomes an empty list, so callers always get a non-null result.
        if (list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public List<Integer> getShownAdIds() {
        // Uses the same key as saveShownAdId, so only ids saved under the current user and the
        // formatted current time are returned.
        String key = "advert" + LoginUserHolder.getInstance().getUid() + DateFormatter.format(System.currentTimeMillis());
        return sharedPrefs.getList(key, Integer.class);
    }

    public List<Advert> queryType14Ads() {

        return queryActiveAdsByType(14);
    }

    public List<Advert> queryType21Ads() {
        long now = System.currentTimeMillis() / 1000;
        // Ties in disp_order fall back to the higher ad_id first.
        String sql = String.format("ad_type = %s and depub_time >%s  and pub_time < %s  ORDER BY disp_order DESC,ad_id DESC", 21, now, now);
        return advertDb.queryList(Advert.class, sql);
    }

    public Set<String> getDeletedAdIds() {

        return sharedPrefs.getStringSet("advert_delete");
    }

    /**
     * Both constructors assign this, and findForbidAdvert depends on it.
     */
    private Select selectQuery;

    public ForbidAdvert findForbidAdvert(Advert ad) {
        // Matches both ad_id and ad_type, so the same id forbidden under another type is not
        // found.
        return selectQuery.from(ForbidAdvert.class).where(ForbidAdvert_Table.ad_id.eq(ad.getAd_id()))
            .and(ForbidAdvert_Table.ad_type.eq(ad.getAd_type())).querySingle();
    }

    public List<Advert> queryType30Ads() {
        long now = System.currentTimeMillis() / 1000;
        String sql = String.format("ad_type = %s and depub_time >%s  and pub_time < %s  ORDER BY disp_order DESC,ad_id DESC", 30, now, now);
        return advertDb.queryList(Advert.class, sql);
    }

    public List<Advert> queryRecommendAds() {
        long now = System.currentTimeMillis() / 1000;
        // Selects types 12 and 11 together, highest disp_order first.
        String sql = String.format("(ad_type = %s or ad_type = %s) and depub_time >%s and pub_time < %s ORDER BY disp_order DESC", AD_TYPE_12, AD_TYPE_11, now, now);

        List<Advert> adverts = advertDb.queryList(Advert.class, sql);
        //过滤掉不感兴趣的
        List<Advert> result = new ArrayList<>();
        for (Advert advert : adverts) {
            // The lose-interest flag key holds the advert id followed by the user id and is read
            // from the default store, so each user filters separately.
            boolean checked = PreferenceStore.getDefault().getBoolean("advert_LoseInterest" + advert.getAd_id() + LoginUserHolder.getInstance().getUid(), false);
            if (!checked) {
                result.add(advert);
            }
        }

        return result;
    }

    public List<Advert> queryType4Ads() {
        long now = System.currentTimeMillis() / 1000;
        // Returns at most five rows.
        String sql = String.format("ad_type = %s and depub_time >%s  and pub_time < %s  ORDER BY disp_order DESC LIMIT 5", AD_TYPE_4, now, now);
        return advertDb.queryList(Advert.class, sql);
    }

    public List<Advert> queryType31Ads() {
        long now = System.currentTimeMillis() / 1000;
        String sql = String.format("ad_type = %s and depub_time >%s  and pub_time < %s  ORDER BY disp_order DESC,ad_id DESC LIMIT 5", AD_TYPE_31, now, now);
        return advertDb.queryList(Advert.class, sql);
    }

    public Advert queryType32Ad() {
        long now = System.currentTimeMillis() / 1000;
        // Uses LIMIT 1 with the same ordering; an empty or null result returns null.
        String sql = String.format("ad_type = %s and depub_time >%s  and pub_time < %s  ORDER BY disp_order DESC,ad_id DESC LIMIT 1", AD_TYPE_32, now, now);
        List<Advert> query = advertDb.queryList(Advert.class, sql);
        if (query != null && query.size() > 0) {
            return query.get(0);
        }

        return null;
    }

    public List<Advert> queryType51Ads() {
        long now = System.currentTimeMillis() / 1000;
        String sql = String.format("ad_type = %s and depub_time >%s  and pub_time < %s  ORDER BY disp_order DESC,ad_id DESC", AD_TYPE_51, now, now);
        return advertDb.queryList(Advert.class, sql);
    }

    /**
     * 当前时间某种类型广告中随机取一个
     */

    @Nullable
    public Advert randomAdByType(int adType) {
        List<Advert> ads = queryActiveAdsByType(adType);

        if (ads != null && ads.size() > 0) {
            // Shuffles the list from queryActiveAdsByType, so the pick is random among the active
            // adverts of that type.
            Collections.shuffle(ads);
            return ads.get(0);
        }

        return null;
    }

    public List<Advert> queryType28Ads() {
        long now = System.currentTimeMillis() / 1000;
        String sql = String.format("ad_type = %s and depub_time >%s  and pub_time < %s  ORDER BY disp_order DESC,ad_id DESC", AD_TYPE_28, now, now);
        return advertDb.queryList(Advert.class, sql);
    }

    /**
     * 当前时间某种类型广告中取第一个
     */

    @Nullable
    public Advert firstAdByType(int adType) {
        List<Advert> ads = queryActiveAdsByType(adType);

        if (ads != null && ads.size() > 0) {
            // The first row follows database order, because queryActiveAdsByType sets no ordering.
            return ads.get(0);
        }

        return null;
    }

    public List<Advert> queryRandomAds() {
        long now = System.currentTimeMillis() / 1000;
        // Selects type 0 only, in random order, with at most 50 rows; AdvertLoader.findReadyAd
        // walks this list.
        String sql = String.format("ad_type = 0 and depub_time >%s  and pub_time < %s ORDER BY RANDOM() LIMIT 50", now, now);
        return advertDb.queryList(Advert.class, sql);
    }

    public Advert getType2Ad() {
        return firstAdByType(2);
    }

    /**
     * 随机一个未删除广告
     * @return 返回未删除广告
     */
    public Advert randomUndeletedAd() {

        long now = System.currentTimeMillis() / 1000;
        Set<String> ids = getDeletedAdIds();
        // An empty deleted set is replaced by -1 as the bound value; type-1 adverts outside the
        // deleted ids come back in random order and the first is taken.
        String sql = SqlUtils.format("ad_type = %s and depub_time >%s  and pub_time < %s and ad_id not in (?) ORDER BY RANDOM() LIMIT 50",
                1, now, now, ids.size() == 0 ? -1 : ids);

        List<Advert> list = advertDb.queryList(Advert.class, sql);
        if (list.size() > 0) {
            return list.get(0);
        }

        return null;
    }



    public List<Advert> queryType33Ads() {
        long now = System.currentTimeMillis() / 1000;
        String sql = String.format("ad_type = %s and depub_time >%s  and pub_time < %s  ORDER BY disp_order DESC,ad_id DESC", AD_TYPE_33, now, now);
        return advertDb.queryList(Advert.class, sql);
    }

    public Advert getType10Ad() {
        return firstAdByType(10);
    }
}
