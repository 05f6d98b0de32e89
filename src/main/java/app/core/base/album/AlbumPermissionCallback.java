/*
 * Carries the album options from the permission request to its answer. The constructor stores
 * them, and invoke passes them, with the grant flag, to RxPhotoAlbumSelector.openAlbumIfGranted
 * and returns its result.
 */
package app.core.base.album;

import co.evterix.app.fragment.RxPhotoAlbumSelector;
import co.evterix.app.fragment.RxPhotoAlbumSelector.PhotoAlbumFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to the storage permission dialog: when granted, the album opens with the options
 * that were asked for.
 */
public final class AlbumPermissionCallback implements Function1<Boolean, Unit> {
    /**
     * The fields are final, so the options are fixed when the callback is made; each call to
     * invoke passes the same values.
     */
    public final String funcType;
    public final PhotoAlbumFragment fragment;
    public final boolean isEnableGif;
    public final boolean isEnableVideo;
    public final int maxSelectable;

    public AlbumPermissionCallback(String funcType, PhotoAlbumFragment fragment, boolean isEnableGif,
                                   boolean isEnableVideo, int maxSelectable) {
        this.funcType = funcType;
        this.fragment = fragment;
        this.isEnableGif = isEnableGif;
        this.isEnableVideo = isEnableVideo;
        this.maxSelectable = maxSelectable;
    }

    @Override
    public Unit invoke(Boolean granted) {
        // The grant flag goes last, and openAlbumIfGranted decides what happens when it is false.
        return RxPhotoAlbumSelector.openAlbumIfGranted(funcType, fragment, isEnableGif, isEnableVideo, maxSelectable, granted);
    }
}
