/*
 * Keeps one preference flag under the show_introfuce_app_crew_dialog key; isIntroShown checks only
 * that the key exists, so markIntroShown turns it on and clearIntroFlag turns it off.
 */
package crew.cache;

import app.util2.PreferenceStore;

public class CrewIntroCache {
    public PreferenceStore prefs;

    public CrewIntroCache(PreferenceStore sharedPres) {
        this.prefs = sharedPres;
    }

    public CrewIntroCache() {
        prefs = PreferenceStore.getDefault();
    }

    public void clearIntroFlag() {
        prefs.remove("show_introfuce_app_crew_dialog");
    }

    public boolean isIntroShown() {
        return prefs.contains("show_introfuce_app_crew_dialog");
    }

    public void markIntroShown() {
        prefs.putBoolean("show_introfuce_app_crew_dialog", true);
    }

}
