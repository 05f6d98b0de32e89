/*
 * Maps a file path to the Observable returned by the user page's static cropAvatar, passing the
 * stored context and fragment activity on each call. Unlike UserActivityFunction it needs no
 * UserActivityV2 instance. The constructor takes the context first and the activity second, the
 * reverse of the field order.
 */
package app.middleware.ui.user;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import co.evterix.middleware.activity.user.UserActivityV2;

import io.reactivex.functions.Function;

import rx.Observable;

/**
 * Passes the file path, with context and activity, to the user page's static handler.
 */
public final class UserActivityContextFunction implements Function<String, Observable<String>> {
    public final FragmentActivity activity;
    public final Context context;

    public UserActivityContextFunction(Context context, FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final Observable<String> apply(String path) {
        return UserActivityV2.cropAvatar(context, activity, path);
    }
}
