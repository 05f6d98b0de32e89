/*
 * Narrows image picks to the first path, which is passed to onSinglePath; video picks and empty
 * path lists are ignored.
 */
package app.rx.media;

import co.evterix.app.utils.media.VideoItem;

import java.util.List;

public abstract class MediaPathSubscriber extends MediaItemSubscriber {
	public void onVideoPicked(VideoItem vi) {

	}

	@Override
	public void onImagePaths(List<String> paths) {
		if (paths.size() > 0) {
			onSinglePath(paths.get(0));
		}
	}

	public abstract void onSinglePath(String path);
}
