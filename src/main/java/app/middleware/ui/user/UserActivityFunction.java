/*
 * Maps a file path to the Observable returned by uploadCover on one given user page instance,
 * which this function keeps for its whole lifetime.
 */
package app.middleware.ui.user;

import co.evterix.middleware.activity.user.UserActivityV2;

import io.reactivex.functions.Function;

import rx.Observable;

/**
 * Passes the file path on to the user page.
 */
public final class UserActivityFunction implements Function<String, Observable<String>> {
    public final UserActivityV2 activity;

    public UserActivityFunction(UserActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final Observable<String> apply(String file) {
        return activity.uploadCover(file);
    }
}
