/*
 * Reads, writes and removes one "bindtype" string in a PreferenceStore, which is the default store
 * unless one is passed in. getBindType returns null when the key is unset.
 */
package app.cache;

import app.util2.PreferenceStore;

public class BindTypeStore {

    private PreferenceStore prefs;

    public BindTypeStore() {
        this(PreferenceStore.getDefault());
    }

    public BindTypeStore(PreferenceStore sp) {
        this.prefs = sp;
    }

    public String getBindType() {
        return prefs.getString("bindtype", null);
    }

    public void clearBindType() {
        prefs.remove("bindtype");
    }

    public void setBindType(String bindtype) {
        prefs.putString("bindtype", bindtype);
    }
}
