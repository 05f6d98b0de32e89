package app.core.base.middleware.provider.ui;

import app.run.status.RunStatusProvider;

/**
 * Handed out by RecordService.getRecordUi(): the run's status as the screens show it.
 */
public interface SafeStatusProvider extends RunStatusProvider {
}
