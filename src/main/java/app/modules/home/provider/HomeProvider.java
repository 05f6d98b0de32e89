package app.modules.home.provider;

import android.app.Activity;

import app.api.misc.ApiFactory;
import app.cache.prefs.CalendarPrefs;
import app.core.base.middleware.BaseProvider;
import app.middleware.provider.AppService;
import app.run.status.TaskCallback;
import app.run.status.UnionIdUploadSetting;
import app.util2.PreferenceStore;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.eventbus.FeedChangeEvent;
import com.grouter.GActivityCenter;
import com.grouter.GComponentCenter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import rx.Single;

/**
 * The app module, registered under "app": the sign-in screen, the run records in the local store,
 * the records' sync time and the feed lists' reload.
 */
public class HomeProvider extends BaseProvider implements AppService {
    /** Whether the WeChat union id is to be uploaded, as the splash's union-id check sets it. */
    static final String KEY_UPLOAD_UNION_ID = "upload_union_id";

    @Override
    public String getProviderKey() {
        return "app";
    }

    /** No caller in the program. */
    @Override
    public TaskCallback getBadgeUi() {
        throw new UnsupportedOperationException("getBadgeUi has no caller");
    }

    @Override
    public Single<RunRecord> loadRunRecord(int runRecordId) {
        return GComponentCenter.RecordDataServiceImpl().rxFindById(runRecordId);
    }

    /** Opens the sign-in screen. */
    @Override
    public void showDialog(Activity activity) {
        GActivityCenter.RegisterLoginActivity().avideHack(1).start(activity);
    }

    /**
     * The data sync of the config refresh (DataUpdateServiceV4): the first commit holds no rule
     * (endpoint or store) for it, so nothing is synced.
     */
    @Override
    public void refresh() {
    }

    /** The config refresh's cache update: the API clients are made again for the hosts now set. */
    @Override
    public void clearCache() {
        ApiFactory.clearCache();
    }

    /** The time the run records were last loaded from the server; 0 has them loaded again. */
    @Override
    public void setLastSyncTime(long syncTime) {
        new CalendarPrefs().setLastUpdateRecordsTime(syncTime);
    }

    @Override
    public UnionIdUploadSetting getCrewUi() {
        return upload -> PreferenceStore.primary().putBoolean(KEY_UPLOAD_UNION_ID, upload);
    }

    @Override
    public void saveRunRecord(RunRecord runRecord) {
        GComponentCenter.RecordDataServiceImpl().save(runRecord);
    }

    /** State 3: a feed was updated. */
    @Override
    public void notifyFeedChanged() {
        LiveEventBus.get("feed_change", FeedChangeEvent.class).post(new FeedChangeEvent(3));
    }
}
