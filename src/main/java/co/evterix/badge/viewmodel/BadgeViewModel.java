/*
 * Runs the badge screen's API requests, stores results in a BadgeDao cache and exposes them as
 * RxLiveData fields. Each load method subscribes a callback class from this package that fills
 * those fields. The callbacks reach the private cache, the timeline live data and the timeline
 * builder through the static accessors here. groupByMonth and buildTimeline turn a flat badge list
 * into one entry per month, for both network results and the offline fallback. The timeline live
 * data exists only after getTimeline is called, so posts aimed at it are skipped until then.
 */
package co.evterix.badge.viewmodel;

import android.content.Context;
import android.widget.Toast;

import co.evterix.app.bean.PublishBadge;
import co.evterix.app.bean.PublishBadgeResult;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.badge.R;
import co.evterix.badge.bean.BadgeTimeLineBean;
import co.evterix.badge.bean.BadgeV2;

import app.core.LoginUserHolder;
import app.api.misc.ApiFactory;
import app.util2.NetworkUtils;
import app.util2.ResourceUtils;
import app.badge.data.BadgeDao;
import badge.api.BadgeApi;
import app.base.core.resource.Resource;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BadgeViewModel extends RxViewModel {
    private BadgeApi badgeApi;

    private BadgeDao badgeCache;

    public RxLiveData<List<BadgeV2>> badgeWall;

    /**
     * Creates the timeline live data lazily. Until this runs, TimelineCallback and the offline
     * branch of loadBadgesWithCache find it null and discard their timeline.
     */
    public RxLiveData<Resource<List<BadgeTimeLineBean>>> getTimeline() {
        if (timelineLiveData == null) {
            timelineLiveData = new RxLiveData<>();
        }

        return timelineLiveData;
    }

    private RxLiveData<Resource<List<BadgeTimeLineBean>>> timelineLiveData;
    public RxLiveData<List<PublishBadge>> publishBadges;
    public RxLiveData<PublishBadgeResult> publishResult;
    public RxLiveData<List<BadgeV2>> acquiredBadges;


    /**
     * UpdatedBadgesCallback posts its marker event through this default bus.
     */
    public EventBus eventBus = EventBus.getDefault();

    public BadgeViewModel() {
        badgeApi = ApiFactory.create(BadgeApi.class);
        badgeCache = new BadgeDao();

        // init must run before any load method, because the callbacks post to the fields it
        // creates.
        init();
    }

    /** Creates the live data that the callbacks of this package post to. */
    private void init() {
        badgeWall = new RxLiveData<>();
        publishBadges = new RxLiveData<>();
        publishResult = new RxLiveData<>();
        acquiredBadges = new RxLiveData<>();
    }

    /**
     * These static accessors let the separate callback classes read the private cache and timeline
     * live data, and call the private buildTimeline.
     */
    public static BadgeDao getBadgeCache(BadgeViewModel model) {
        return model.badgeCache;
    }

    public static RxLiveData<Resource<List<BadgeTimeLineBean>>> getTimelineLiveData(BadgeViewModel model) {
        return model.timelineLiveData;
    }

    public static List<BadgeTimeLineBean> buildTimelineFor(BadgeViewModel model, Map<String, List<BadgeV2>> data) {
        return model.buildTimeline(data);
    }


    public void loadPublishBadges(int uid, int limit) {
        // The API takes limit before uid. The uid is also handed to the callback, which uses it as
        // the cache key.
        badgeApi
                .getRecentlyBadges(limit, uid)
                .subscribe(new PublishBadgesCallback(this, uid));
    }


    public void loadPublishResult(int uid, int limit) {
        badgeApi
                .getRecentlyBadgesV2(limit, uid)
                .subscribe(new PublishBadgeResultCallback(this, uid));
    }

    /**
     * 按 id 加载徽章，多个 id 以逗号拼接后请求
     *
     * @param badgeIds 徽章 id 列表
     */
    public void loadBadgesByIds(List<Integer> badgeIds) {
        // A null or empty id list returns before the progress indicator is shown, so no request is
        // made.
        if (badgeIds == null || badgeIds.size() == 0) {
            return;
        }

        // The loop joins the ids with a trailing comma, which is then removed. For example, [3, 7,
        // 12] becomes "3,7,12," and then "3,7,12". The empty check above keeps deleteCharAt in
        // range.
        StringBuffer sb = new StringBuffer();
        for (int id : badgeIds) {
            sb.append(id).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);

        progressToast.showProgressRes(R.string.loading);
        // cacheBadges runs in doOnNext, upstream of observeOn, so the cache is written before
        // BadgeIdsCallback receives the list on the main thread.
        badgeApi
                .getBadgeListByBadgeIds(sb.toString())
                .doOnNext(list -> {
                    cacheBadges(list);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BadgeIdsCallback(this));
    }

    /**
     * 获取徽章 (全部徽章或已获得徽章)
     *
     * @param isOnlyAcquire true 时只请求已获得徽章
     */
    public void requestBadges(int uid, boolean isOnlyAcquire) {
        // Guests get no request and no progress indicator.
        if (LoginUserHolder.isGuest()) {
            return;
        }
        progressToast.showProgressRes(R.string.loading);
        badgeApi
                .getAllBadges(uid, isOnlyAcquire ? 1 : 0)
                .subscribe(new AcquiredBadgesCallback(this));
    }


    /**
     * 获取徽章时间轴
     */
    public void loadBadgesWithCache(Context context, final int uid, boolean isAcquire) {
        // The timeline is posted only when the live data exists and the built timeline is
        // non-empty.
        progressToast.showProgressRes(R.string.loading);

        //没有网络时，显示上次保存的获得徽章数据
        if(!NetworkUtils.isConnected(context)) {
            // When offline, the timeline is rebuilt from the cached acquired badges for this uid.
            // The message is then shown through both progressToast and a system Toast, and the
            // progress indicator is cancelled.
            List<BadgeV2> badges = badgeCache.getAcquiredBadges(uid);
            if (badges.size() > 0) {
                List<BadgeTimeLineBean> timeline = buildTimeline(groupByMonth(badges));
                if (timelineLiveData != null && timeline.size() > 0) {
                    timelineLiveData.postValue(Resource.success(timeline));
                }
            }

            progressToast.showToast("当前网络不给力，请稍后再试");
            progressToast.cancel();
            Toast.makeText(context, "当前网络不给力，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }


        // When online, the progress indicator is shown again as cancelable. TimelineCallback
        // groups the response and posts it.
        progressToast.showProgressResCancelable(R.string.loading, true);
        badgeApi
                .getAllBadges(uid, isAcquire ? 1 : 0)
                .subscribe(new TimelineCallback(this));
    }

    public void loadUpdatedBadges(final int updateTime) {
        progressToast.showProgressRes(R.string.loading);
        badgeApi
                .getBadgeListByUpdateTime(updateTime)
                .doOnNext(list -> cacheBadgesForUpdate(updateTime , list))
                .subscribe(new UpdatedBadgesCallback(this));
    }


    private void cacheBadges(List<BadgeV2> list){
        badgeCache.replaceBadges(list);
    }

    /**
     * 保存徽章数据，updateTime 为 0 时标记所有徽章已加载
     */
    private void cacheBadgesForUpdate(int updateTime, List<BadgeV2> list) {
        badgeCache.replaceBadges(list);
        if (updateTime == 0) {
            badgeCache.markAllBadgesLoaded();
        }
    }

    /**
     * Badges are grouped by createtime, formatted with the pattern from the badge_timeline_yyyy_mm
     * string resource in the default time zone. Badges whose times format to the same text share
     * one list. Because the result is a HashMap, the order of the groups is unspecified.
     */
    public Map<String,List<BadgeV2>> groupByMonth(List<BadgeV2> badges) {
        Map<String, List<BadgeV2>> groupByMonth = new HashMap<>();
        SimpleDateFormat df = new SimpleDateFormat(ResourceUtils.getString(R.string.badge_timeline_yyyy_mm));

        for (BadgeV2 badge : badges) {

            // createtime is in seconds and is an int. The 1000L factor forces long arithmetic,
            // since any value above 2,147,483 seconds would overflow int once multiplied by 1000.
            long createTime = badge.getCreatetime() * 1000L;
            String month = df.format(createTime);

            if (groupByMonth.containsKey(month)) {
                groupByMonth.get(month).add(badge);
            } else {
                List<BadgeV2> list = new ArrayList<>();
                list.add(badge);
                groupByMonth.put(month, list);
            }
        }


        return groupByMonth;
    }


    /**
     * Produces one entry per map key, in the map's iteration order. Each month's list is sorted in
     * place, so the caller's map is modified.
     */
    private List<BadgeTimeLineBean> buildTimeline(Map<String, List<BadgeV2>> data) {
        List<BadgeTimeLineBean> timeline = new ArrayList<>();

        for (String date : data.keySet()) {

            List<BadgeV2> badges = data.get(date);

            //对徽章单个月份内徽章按照获得时间排序
            Collections.sort(badges, new Comparator<BadgeV2>() {
                @Override
                public int compare(BadgeV2 o1, BadgeV2 o2) {
                    // Subtracting this way sorts newest first. For example, o1 = 100 and o2 = 200
                    // returns 100, so o2 comes first.
                    return o2.getCreatetime() - o1.getCreatetime();
                }
            });

            // After the descending sort, the loop leaves createtime at the month's earliest badge.
            // An empty list would leave it at 0.
            int createtime = 0;
            List<String> badgeName = new ArrayList<>();
            for (BadgeV2 badge : badges) {
                // Each line is the badge_timeline_got_medal string formatted with the badge title.
                badgeName.add( ResourceUtils.getString(R.string.badge_timeline_got_medal, badge.getTitle()) );
                createtime = badge.getCreatetime();
            }

            BadgeTimeLineBean b = new BadgeTimeLineBean();
            b.setDate(date);
            b.setBadge(badgeName);
            b.setCreatetime(createtime);

            timeline.add(b);
        }

        return timeline;
    }
}
