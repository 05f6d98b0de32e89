/*
 * Reports either a loaded talk detail or that the detail is unavailable.
 */
package app.talk.callback;

import co.evterix.talk.bean.TalkDetail;

public interface TalkDetailCallback {
    void onDetailUnavailable();
    void onDetailLoaded(TalkDetail talkDetail);
}
