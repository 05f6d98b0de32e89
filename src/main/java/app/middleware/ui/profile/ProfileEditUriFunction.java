package app.middleware.ui.profile;

import android.net.Uri;

import co.evterix.middleware.activity.account.ProfileEditActivity;

import io.reactivex.functions.Function;

/**
 * Resolves the given path together with the stored uri on the profile edit screen.
 */
public final class ProfileEditUriFunction implements Function<String, Object> {
    public final ProfileEditActivity activity;
    public final Uri uri;

    public ProfileEditUriFunction(ProfileEditActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Object apply(String path) {
        return activity.resolveFile(uri, path);
    }
}
