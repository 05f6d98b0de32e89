/*
 * Maps a file path to the Observable returned by the record card activity's startCrop, so each
 * path becomes a stream of strings. The work itself is done in that activity, which this function
 * keeps a reference to.
 */
package app.middleware.ui.run;

import co.evterix.middleware.activity.run.EditRecordCardActivity;

import io.reactivex.functions.Function;
import rx.Observable;

/**
 * Passes the file path on to the record card editor.
 */
public final class EditRecordCardFunction implements Function<String, Observable<String>> {
    public final EditRecordCardActivity activity;

    public EditRecordCardFunction(EditRecordCardActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Observable<String> apply(String file) {
        return activity.startCrop(file);
    }
}
