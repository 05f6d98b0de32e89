/*
 * Holds at most one ImportTotal object, under the key import_total in the screen_friends
 * preference store, with save, read and clear operations.
 */
package app.user.cache;

import co.evterix.user.bean.follow.ImportTotal;

import app.util2.PreferenceStore;

public class ImportTotalCache {
    public PreferenceStore sharedPrefs;

    /**
     * Takes the store from the caller; the no-argument constructor opens screen_friends instead.
     */
    public ImportTotalCache(PreferenceStore sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
    }

    public ImportTotalCache() {
        this(PreferenceStore.open("screen_friends"));
    }

    /**
     * 清空ImportTotal
     */
    public void clearImportTotal() {
        sharedPrefs.remove("import_total");
    }

    /**
     * 返回ImportTotal
     *
     * @return import total
     */
    public ImportTotal getImportTotal() {
        return sharedPrefs.getObject("import_total", ImportTotal.class);
    }

    /**
     * 保存ImportTotal
     * @param importTotal
     */
    public void saveImportTotal(ImportTotal importTotal) {
        sharedPrefs.putObject("import_total", importTotal);
    }
}
