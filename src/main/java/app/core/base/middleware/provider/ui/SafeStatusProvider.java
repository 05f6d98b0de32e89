package app.core.base.middleware.provider.ui;

/**
 * Handed out by RecordService.getRecordUi().
 */
public interface SafeStatusProvider {
}
