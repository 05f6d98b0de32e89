/*
 * Keeps two completion values in a PreferenceStore: an int "fullComplete" that defaults to 0, and
 * a string "todayComplete". Each value has its own getter, setter and clear method.
 */
package app.cache;

import android.text.TextUtils;

import app.util2.PreferenceStore;

public class CrewCompleteStore {

    private PreferenceStore prefs;


    public CrewCompleteStore() {
        this(PreferenceStore.getDefault());
    }

    public CrewCompleteStore(PreferenceStore sp) {
        this.prefs = sp;
    }


    public int getFullComplete() {
        return prefs.getInt("fullComplete", 0);
    }

    public String getTodayComplete() {
        String todayComplete = prefs.getString("todayComplete", null);
        // A missing or empty stored value is returned as "", so callers never receive null.
        if (TextUtils.isEmpty(todayComplete)) {
            todayComplete = "";
        }
        return todayComplete;
    }

    public void clearFullComplete() {
        prefs.remove("fullComplete");
    }

    public void clearTodayComplete() {
        prefs.remove("todayComplete");
    }

    public void setFullComplete(int fullComplete) {
        prefs.putInt("fullComplete", fullComplete);
    }

    public void setTodayComplete(String todayComplete) {
        prefs.putString("todayComplete", todayComplete);
    }
}
