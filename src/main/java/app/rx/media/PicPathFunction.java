/*
 * Maps a picked media list to the path of its first item. It throws a RuntimeException when the
 * list is empty or the first item is not a picture.
 */
package app.rx.media;

import co.evterix.app.utils.media.MediaItem;
import co.evterix.app.utils.media.PicItem;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * 获取图片路径
 */
public class PicPathFunction implements Function<List<MediaItem>, String> {

	@Override
	public String apply(List<MediaItem> mediaItems) {
		if (mediaItems.size() > 0) {
			MediaItem mediaItem = mediaItems.get(0);
			if (mediaItem instanceof PicItem) {
				return mediaItem.getPath();
			}
		}
		throw new RuntimeException("数据有误");
	}
}
