package co.evterix.middleware.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.grouter.GComponentCenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.LoginUserHolder;
import app.crew.applicant.CrewApplicantDao;
import app.middleware.provider.AdvertService;
import app.middleware.provider.ProviderRegistry;
import app.util2.BackgroundExecutor;
import app.util2.DistanceUtils;
import app.util2.PreferenceStore;
import co.evterix.app.bean.PublicAdvert;
import co.evterix.app.bean.PublishBadge;
import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.bean.HomeMeVipAdvert;

/**
 * The "me" page's figures that no other view model holds: the crew's unread join requests, the
 * member adverts, which of the shown badges are new, and a guest's totals from the runs kept on
 * the phone.
 */
public class HomeMeViewModel extends ViewModel {
    private static final String KEY_SEEN_BADGES = "home_me_seen_badges_";

    public final MutableLiveData<Integer> crewCountLiveData = new MutableLiveData<>();
    public final MutableLiveData<HomeMeVipAdvert> vipAdvertLiveData = new MutableLiveData<>();

    public void loadCrewCount() {
        BackgroundExecutor.getInstance().execute(() ->
                crewCountLiveData.postValue(new CrewApplicantDao().countUnread()));
    }

    /** The member adverts as stored now (types 52, 53 and 58). */
    public void loadVipAdvert() {
        AdvertService adverts = ProviderRegistry.getAdvert();
        if (adverts == null) {
            return;
        }
        vipAdvertLiveData.setValue(new HomeMeVipAdvert(adverts.findAdvert(PublicAdvert.TYPE.MEMBER_HOME1),
                adverts.findAdvert(PublicAdvert.TYPE.MEMBER_HOME2),
                adverts.findAdvert(PublicAdvert.TYPE.MEMBER_DIALOG)));
    }

    public void refreshVipAdvert() {
        loadVipAdvert();
    }

    /** Whether an acquired badge among these has not been seen on this page yet. */
    public boolean hasNewBadge(List<PublishBadge> badges) {
        if (badges == null) {
            return false;
        }
        Set<String> seen = PreferenceStore.getInstance().getStringSet(seenKey());
        for (PublishBadge badge : badges) {
            if (badge.isAcquire() && !seen.contains(String.valueOf(badge.getBadgeid()))) {
                return true;
            }
        }
        return false;
    }

    public void markBadgesSeen(List<PublishBadge> badges) {
        if (badges == null) {
            return;
        }
        Set<String> seen = new HashSet<>(PreferenceStore.getInstance().getStringSet(seenKey()));
        for (PublishBadge badge : badges) {
            if (badge.isAcquire()) {
                seen.add(String.valueOf(badge.getBadgeid()));
            }
        }
        PreferenceStore.getInstance().putStringSet(seenKey(), seen);
    }

    private static String seenKey() {
        return KEY_SEEN_BADGES + LoginUserHolder.getInstance().getUid();
    }

    private static List<RunRecord> localRuns() {
        return GComponentCenter.RecordDataServiceImpl().getAll();
    }

    /** A guest's metres over the runs kept on the phone. */
    public static long totalMeters() {
        long meters = 0;
        for (RunRecord record : localRuns()) {
            meters += record.getMeter();
        }
        return meters;
    }

    public static long totalSeconds() {
        long seconds = 0;
        for (RunRecord record : localRuns()) {
            seconds += record.getSecond();
        }
        return seconds;
    }

    public static long runCount() {
        return localRuns().size();
    }

    /** Metres a run; 0 without runs. */
    public static long averageMeters() {
        long count = runCount();
        return count == 0 ? 0 : totalMeters() / count;
    }

    public static String formatKm() {
        return DistanceUtils.formatKm(totalMeters());
    }

    /** The kilocalories of those runs. */
    public static String totalDakaText() {
        long daka = 0;
        for (RunRecord record : localRuns()) {
            daka += record.getDaka();
        }
        return String.valueOf(daka);
    }
}
