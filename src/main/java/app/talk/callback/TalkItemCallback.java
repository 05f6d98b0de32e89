/*
 * Receives the parts of a talk listing as they load: a page of items, the subjects and the media
 * slides.
 */
package app.talk.callback;

import co.evterix.app.handler.Subject;
import co.evterix.talk.bean.MediaSlideV2;
import co.evterix.talk.bean.TalkItem;

import java.util.List;

public interface TalkItemCallback {
    void onItemsLoaded(List<TalkItem> items, int page);
    void onSubjectsLoaded(List<Subject> subjects);
    void onSlidesLoaded(List<MediaSlideV2> slides);
}
