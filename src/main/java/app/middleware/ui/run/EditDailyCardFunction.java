/*
 * Maps a file path to the Observable returned by the daily card activity's requestCrop, so each
 * path becomes a stream of strings. The work itself is done in that activity, which this function
 * holds for its whole lifetime.
 */
package app.middleware.ui.run;

import co.evterix.middleware.activity.run.EditDailyCardViewActivity;

import io.reactivex.functions.Function;
import rx.Observable;

/**
 * Passes the file path on to the daily card editor.
 */
public final class EditDailyCardFunction implements Function<String, Observable<String>> {
    public final EditDailyCardViewActivity activity;

    public EditDailyCardFunction(EditDailyCardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Observable<String> apply(String file) {
        return activity.requestCrop(file);
    }
}
