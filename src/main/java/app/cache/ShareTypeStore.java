/*
 * Reads, writes and removes one "shareType" string in a PreferenceStore, which is the default
 * store unless one is passed in. getShareType returns null when the key is unset.
 */
package app.cache;

import app.util2.PreferenceStore;

public class ShareTypeStore {

    private PreferenceStore prefs;

    public ShareTypeStore() {
        this(PreferenceStore.getDefault());
    }

    public ShareTypeStore(PreferenceStore sp) {
        this.prefs = sp;
    }

    public String getShareType() {
        return prefs.getString("shareType", null);
    }

    public void clearShareType() {
        prefs.remove("shareType");
    }

    public void setShareType(String shareType) {
        prefs.putString("shareType", shareType);
    }
}
