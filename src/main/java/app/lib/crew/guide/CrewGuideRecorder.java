package app.lib.crew.guide;

import app.util2.PreferenceStore;

/**
 * Which crew guide pages (1 single crew, 2 multi-tier crew, 3 crew detail) each user has seen:
 * a page shows once a user.
 */
public class CrewGuideRecorder {

    private static final CrewGuideRecorder INSTANCE = new CrewGuideRecorder();

    public static CrewGuideRecorder getInstance() {
        return INSTANCE;
    }

    private static String key(int uid, int position) {
        return "crew_guide_shown_" + uid + "_" + position;
    }

    public void recordGuideShown(int uid, int position) {
        PreferenceStore.getDefault().putBoolean(key(uid, position), true);
    }

    public boolean shouldShowGuide(int uid, int position) {
        return !PreferenceStore.getDefault().getBoolean(key(uid, position), false);
    }
}
