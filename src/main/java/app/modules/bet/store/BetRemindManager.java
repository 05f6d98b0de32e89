package app.modules.bet.store;

import app.util2.PreferenceStore;

/**
 * Whether the class detail's menu shows the new check-in-reminder dot (set when a class is created
 * or joined, cleared once the menu is opened).
 */
public class BetRemindManager {
    private final PreferenceStore prefs;

    public BetRemindManager() {
        prefs = PreferenceStore.getInstance("bet_remind");
    }

    public boolean hasNewRemind() {
        return prefs.getBoolean("new_remind", false);
    }

    public void setNewRemind(boolean newRemind) {
        prefs.putBoolean("new_remind", newRemind);
    }
}
