/*
 * Reports a loaded page of talks, a changed count for one article, and deleted articles.
 */
package app.talk.callback;

import co.evterix.talk.bean.TalkV2;

import java.util.List;

public interface TalkListCallback {
    void onTalksLoaded(List<TalkV2> talks, int page);
    void onTalkCountUpdated(int articleId, int changeCount);
    void onTalksDeleted(List<Long> articleIds);
}
