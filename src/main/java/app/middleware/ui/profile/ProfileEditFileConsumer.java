/*
 * Consumer that hands each file it receives to the profile edit activity's onFileReady, on
 * whatever thread the stream delivers it.
 */
package app.middleware.ui.profile;

import co.evterix.middleware.activity.account.ProfileEditActivity;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Hands the produced file back to the profile edit screen.
 */
public final class ProfileEditFileConsumer implements Consumer<File> {
    public final ProfileEditActivity activity;

    public ProfileEditFileConsumer(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(File file) {
        activity.onFileReady(file);
    }
}
