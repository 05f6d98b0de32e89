/*
 * Serves badge queries and refreshes from a local BadgeDao that init creates, so init must run
 * before any method touching dao. Plain queries read the DAO, most of them for the logged-in user;
 * observe methods build a fresh BadgeViewModel and return or relay its live data. Refresh and
 * clear load updated badges and, on each result, broadcast the user's unseen badge ids as a
 * PopupBadgeIdsHolder on the default EventBus. markBadgeRead instead runs a remote reload through
 * BadgeLoaderImpl with a no-op view and progress.
 */
package badge.presenter;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import co.evterix.app.bean.PublishBadge;
import co.evterix.app.bean.PublishBadgeResult;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.viewmodel.BadgeViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.LoginUserHolder;
import app.core.base.middleware.BaseProvider;
import app.middleware.provider.BadgeService;
import app.progress.NoOpProgressView;
import app.progress.ProgressToastView;
import app.util2.ListUtils;
import app.badge.data.BadgeDao;
import app.badge.data.BadgeUtils;
import app.badge.share.BadgeLoader;
import app.badge.share.BadgeLoaderImpl;
import badge.model.PopupBadgeIdsHolder;
import badge.ui.BadgeListCallback;
import badge.ui.EmptyBadgeListCallback;
import app.rx.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Badge module provider backed by the local badge DAO.
 */
public class BadgePresenter extends BaseProvider implements BadgeService {

    public BadgeDao dao;

    /**
     * Emits one start time: the user's last create time once the DAO records a complete load,
     * otherwise 0 so the reload starts from the beginning.
     */
    private void emitBadgeCount(rx.Emitter<Integer> emitter) {
        int uid = LoginUserHolder.getInstance().getUid();
        emitter.onNext(dao.isAllBadgesLoaded() ? dao.getLastCreateTime(uid) : 0);
        emitter.onCompleted();
    }

    private void postBadgeList(RxLiveData<List<PublishBadge>> data, List<BadgeV2> badgeList) {
        data.postValue(toPublishBadges(badgeList));
        postBadgeIds(badgeList);
    }

    private void onBadgeListChanged(List<BadgeV2> badgeList) {
        postBadgeIds(badgeList);
    }

    /**
     * The badges argument is not used; ids always come from the DAO's unseen badges for the
     * current user at the moment this runs.
     */
    public void postBadgeIds(List<BadgeV2> badges) {
        List<Integer> badgeIds = ListUtils.collectField(
            dao.getUnseenBadges(LoginUserHolder.getInstance().getUid()),
            "badgeId",
            Integer.class);

        PopupBadgeIdsHolder holder = new PopupBadgeIdsHolder();
        holder.setPopupBadgeIds(badgeIds);
        EventBus.getDefault().post(holder);
    }

    @Override
    public int getBadgeCount() {
        return dao.getAcquiredBadges(LoginUserHolder.getInstance().getUid()).size();
    }

    /**
     * Converts by a Gson round trip, so fields match by JSON name and those with no counterpart in
     * PublishBadge are dropped.
     */
    public List<PublishBadge> toPublishBadges(List<BadgeV2> badges) {
        String json = new Gson().toJson(badges);
        return new Gson().fromJson(json, new TypeToken<List<PublishBadge>>() {}.getType());
    }

    @Override
    public List<Integer> getBadgeIds() {
        try {
            List<BadgeV2> badgeList = dao.getUnseenBadges(LoginUserHolder.getInstance().getUid());
            // An empty result falls through to the new empty list below.
            if (badgeList.size() > 0) {
                return ListUtils.collectField(badgeList, "badgeId", Integer.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is reported to the Rx error handler and the method still returns an
            // empty list.
            RxJavaPluginUtils.handleError(new RuntimeException(e));
        }

        return new ArrayList<>();
    }

    @Override
    public List<PublishBadge> getBadgesByType(int uid) {
        return dao.getPublishBadges(uid);
    }

    @Override
    public Uri getBadgeShareUri(PublishBadge badge) {
        if (BadgeUtils.hasBadgeImage(badge.getBadgeid(), badge.getBadgeIdType())) {
            return Uri.parse("res://drawable-xhdpi/" + BadgeUtils.getBadgeResId(badge.getBadgeid(), true, badge.getBadgeIdType()));
        } else {
            return Uri.parse(badge.getImageUrl() + "!/fw/350/compress/true/rotate/auto/format/webp/quality/90");
        }
    }

    @Override
    public RxLiveData<List<PublishBadge>> observeBadges(int uid, int limit) {
        BadgeViewModel model = new BadgeViewModel();
        model.loadPublishBadges(uid, limit);
        return model.publishBadges;
    }

    @Override
    public List<PublishBadge> getBadgesOf(int limit) {
        try {
            List<BadgeV2> badges = dao.getRecentBadges(limit);
            return toPublishBadges(badges);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure callers get an empty list rather than an exception.
            return new ArrayList<>();
        }
    }

    @Override
    public boolean isBadgeUnlocked(int badgeid_start, int badgeid_end) {
        int uid = LoginUserHolder.getInstance().getUid();
        return dao.hasAcquiredInRange(uid, badgeid_start, badgeid_end);
    }

    @Override
    public RxLiveData<PublishBadgeResult> observePublishResult(int uid, int limit) {
        BadgeViewModel model = new BadgeViewModel();
        model.loadPublishResult(uid, limit);

        return model.publishResult;
    }

    @Override
    public void markBadgeRead(int updateTime) {
        // The no-op callback and progress view mean this runs only for the loader's DAO writes and
        // the event its subscriber posts.
        BadgeListCallback callback = new EmptyBadgeListCallback();
        ProgressToastView progressView = new NoOpProgressView();
        BadgeLoader loader = new BadgeLoaderImpl(callback, progressView);
        loader.loadBadges(updateTime);
    }

    @Override
    public void clearBadges() {
        // Starts from the last create time even when no complete load is recorded, unlike
        // emitBadgeCount.
        int origin = dao.getLastCreateTime(LoginUserHolder.getInstance().getUid());
        BadgeViewModel model = new BadgeViewModel();
        // observeForever registers with no lifecycle owner, so every later emission of this model
        // reposts the unseen ids.
        model.acquiredBadges.observeForever(badgeList -> onBadgeListChanged(badgeList));
        model.loadUpdatedBadges(origin);
    }

    @Override
    public void refreshBadges() {
        // The DAO read runs on the io scheduler and the view-model work on the main thread; the
        // single emitted value is buffered.
        Observable.create(this::emitBadgeCount, rx.Emitter.BackpressureMode.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSubscriber<Integer>() {

                private void postIds(List<BadgeV2> badges) {
                    postBadgeIds(badges);
                }

                @Override
                public void onNext(Integer time) {
                    BadgeViewModel model = new BadgeViewModel();
                    // Each emitted time builds a separate model with its own permanent observer.
                    model.acquiredBadges.observeForever(badges -> postIds(badges));
                    model.loadUpdatedBadges(time);
                }
            });
    }

    @Override
    public LiveData<List<PublishBadge>> observeBadgeList() {
        final RxLiveData<List<PublishBadge>> data = new RxLiveData<>();
        BadgeViewModel model = new BadgeViewModel();

        // Every acquired-badge emission both publishes the converted list to data and reposts the
        // unseen ids.
        model.acquiredBadges.observeForever(badgeList -> postBadgeList(data, badgeList));
        model.requestBadges(LoginUserHolder.getInstance().getUid(), false);
        return data;
    }

    @Override
    public void init() {
        dao = new BadgeDao();
    }

    @Override
    public boolean hasNewBadge() {
        // Reports the DAO's complete-load flag as is.
        return dao.isAllBadgesLoaded();
    }

    @Override
    public String getProviderKey() {
        return "badge";
    }
}
