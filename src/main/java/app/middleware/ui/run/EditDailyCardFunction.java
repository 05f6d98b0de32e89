package app.middleware.ui.run;

import co.evterix.middleware.activity.run.EditDailyCardViewActivity;

import io.reactivex.functions.Function;

/**
 * Passes the file path on to the daily card editor.
 */
public final class EditDailyCardFunction implements Function<String, Object> {
    public final EditDailyCardViewActivity activity;

    public EditDailyCardFunction(EditDailyCardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(String file) {
        return activity.cropImage(file);
    }
}
