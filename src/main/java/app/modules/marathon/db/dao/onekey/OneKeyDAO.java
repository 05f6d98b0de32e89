package app.modules.marathon.db.dao.onekey;

import co.evterix.marathon.bean.one_key.OneKeyInfo;

import app.util2.PreferenceStore;

/** The one-tap sign-up details kept on the phone (null until first loaded). */
public class OneKeyDAO {
    private final PreferenceStore store = PreferenceStore.open("one_key_info");

    public OneKeyInfo get() {
        return store.getObject("info", OneKeyInfo.class);
    }

    public void save(OneKeyInfo info) {
        store.putObject("info", info);
    }
}
