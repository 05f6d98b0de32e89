/*
 * Wraps one album request as a reactive source. The constructor fixes the selector, album name,
 * video and GIF flags and maximum count. Each subscription passes all of these, with its emitter,
 * to the selector's tryRequestAlbum, which is left to emit the results.
 */
package app.photo;

import co.evterix.app.fragment.RxPhotoAlbumSelector;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import rx.Subscriber;

public final class AlbumPhotoObservable implements ObservableOnSubscribe {

    public final RxPhotoAlbumSelector selector;
    public final String albumName;
    public final boolean includeVideo, includeGif;
    public final int maxCount;

    public AlbumPhotoObservable(
            RxPhotoAlbumSelector selector, String albumName, boolean includeVideo, boolean includeGif, int maxCount) {
        this.selector = selector;
        this.albumName = albumName;
        this.includeVideo = includeVideo;
        this.includeGif = includeGif;
        this.maxCount = maxCount;
    }


    @Override
    public void call(Object o) {
        // Casts to Subscriber and defers to the overload below, which runs the interface's default
        // call.
        call((Subscriber) o);
    }

    @Override
    public void call(Subscriber subscriber) {
        ObservableOnSubscribe.super.call(subscriber);
    }

    @Override public final void subscribe(final ObservableEmitter emitter) {
        selector.tryRequestAlbum(albumName, includeVideo, includeGif, maxCount, emitter);
    }
}
