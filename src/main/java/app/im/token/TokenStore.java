/*
 * Reads, writes and clears the IM token under a single preference key in PreferenceStore. The
 * shared store instance is used unless another is injected.
 */
package app.im.token;

import app.util2.PreferenceStore;

public class TokenStore {

    public PreferenceStore prefs;

    public TokenStore() {
        this(PreferenceStore.getInstance());
    }

    public TokenStore(PreferenceStore prefs) {
        this.prefs = prefs;
    }

    public String getToken() {
        // Returns null when no token has been saved or after clearToken.
        return prefs.getString(IM_TOKEN_KEY, null);
    }

    public void clearToken() {
        prefs.remove(IM_TOKEN_KEY);
    }

    public void saveToken(String token) {
        prefs.putString(IM_TOKEN_KEY, token);
    }

    private static final String IM_TOKEN_KEY = "IM_TOKEN";
}
