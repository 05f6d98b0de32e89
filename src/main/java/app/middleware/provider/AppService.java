package app.middleware.provider;

import android.app.Activity;

import app.run.status.TaskCallback;
import app.run.status.UnionIdUploadSetting;

import co.evterix.app.domain.RunRecord;

import rx.Single;

/**
 * Reached through ProviderRegistry.getApp() under key "app"; null when no provider is registered
 * for it.
 */
public interface AppService {
    TaskCallback getBadgeUi();

    Single<RunRecord> loadRunRecord(int runRecordId);

    void showDialog(Activity activity);

    void refresh();

    void clearCache();

    void setLastSyncTime(long syncTime);

    UnionIdUploadSetting getCrewUi();

    void saveRunRecord(RunRecord runRecord);

    /** A feed was liked or replied to (a push said so): the feed lists load again. */
    void notifyFeedChanged();
}
