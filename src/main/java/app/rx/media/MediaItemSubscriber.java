/*
 * Subscriber for a picked media list that dispatches on the first item. A video goes to
 * onVideoPicked; otherwise every item's path field is collected and passed to onImagePaths. An
 * empty list unsubscribes, and errors and completion are ignored.
 */
package app.rx.media;

import co.evterix.app.utils.media.MediaItem;
import co.evterix.app.utils.media.VideoItem;

import app.util2.ListUtils;

import java.util.List;

import rx.Subscriber;

public abstract class MediaItemSubscriber extends Subscriber<List<MediaItem>> {
	@Override
	public void onNext(List<MediaItem> mediaItems) {
		if(mediaItems.size()==0)
		{
			unsubscribe();
		}
		if (mediaItems.size() > 0) {
			MediaItem mediaItem = mediaItems.get(0);
			if (mediaItem instanceof VideoItem) {
				onVideoPicked((VideoItem) mediaItem);
			} else {
				onImagePaths(ListUtils.collectField(mediaItems, "path", String.class));
			}
		}
	}

	public void onError(Throwable e) {

	}

	public void onCompleted() {

	}

	public abstract void onVideoPicked(VideoItem vi);

	public abstract void onImagePaths(List<String> paths);
}
