package app.lib.ppscale.db;

import app.util2.PreferenceStore;

/**
 * The body scale's current member, kept in the settings store: the member that the scale pages
 * show and that a weighing is stored under. count() is 1 once a member has been chosen, else 0.
 */
public class ScaleDao {
    private static final String KEY_CURRENT_MEMBER = "ppscale_current_member";

    public int getCurrentMemberId() {
        return PreferenceStore.getInstance().getInt(KEY_CURRENT_MEMBER, -1);
    }

    /** The current member, as the trend pages read it (memberId). */
    public int getMemberId() {
        return getCurrentMemberId();
    }

    public void setCurrentMemberId(int memberId) {
        PreferenceStore.getInstance().putInt(KEY_CURRENT_MEMBER, memberId);
    }

    public int count() {
        return getCurrentMemberId() == -1 ? 0 : 1;
    }
}
