package lib.modules.bet.store;

import app.util2.PreferenceStore;

/**
 * Whether the bet popup is to be shown, in the "bet" preferences.
 */
public class BetPopupStore {
    private final PreferenceStore sp = PreferenceStore.getInstance("bet");

    public void setShowPopup(boolean showPopup) {
        sp.putBoolean("show_popup", showPopup);
    }
}
