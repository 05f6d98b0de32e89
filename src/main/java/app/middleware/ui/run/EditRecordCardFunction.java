package app.middleware.ui.run;

import co.evterix.middleware.activity.run.EditRecordCardActivity;

import io.reactivex.functions.Function;

/**
 * Passes the file path on to the record card editor.
 */
public final class EditRecordCardFunction implements Function<String, Object> {
    public final EditRecordCardActivity activity;

    public EditRecordCardFunction(EditRecordCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(String file) {
        return activity.startCrop(file);
    }
}
