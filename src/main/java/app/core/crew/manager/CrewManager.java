package app.core.crew.manager;

import app.core.LoginUserHolder;
import app.lib.crew.guide.CrewGuideRecorder;
import app.util2.PreferenceStore;
import co.evterix.crew.bean.crew.event.RecomEvent;

/**
 * What the crew home page remembers per user: the contribution score last looked at (a new score
 * marks "my contribution" unread), the recommended events already shown, and the guides seen.
 */
public class CrewManager {
    private static final CrewManager INSTANCE = new CrewManager();

    public static CrewManager getInstance() {
        return INSTANCE;
    }

    private static String key(String name) {
        return "crew_" + name + "_" + LoginUserHolder.getInstance().getUid();
    }

    public void recordScore(int score) {
        PreferenceStore.secondary().putInt(key("score"), score);
    }

    public boolean hasNewScore(int score) {
        return PreferenceStore.secondary().getInt(key("score"), 0) != score;
    }

    /** True the first time an event is recommended: it is then kept as shown. */
    public boolean isNewRecommend(RecomEvent event) {
        if (event == null || event.eventId == null || event.eventId.isEmpty()) {
            return false;
        }
        PreferenceStore store = PreferenceStore.secondary();
        String shownKey = key("recommend_" + event.eventId);
        if (event.eventId.equals(store.getString(key("recommend"), ""))
                || store.getInt(shownKey, 0) != 0) {
            return false;
        }
        store.putString(key("recommend"), event.eventId);
        store.putInt(shownKey, 1);
        return true;
    }

    public boolean shouldShowGuide(int uid, int position) {
        return CrewGuideRecorder.getInstance().shouldShowGuide(uid, position);
    }
}
