package app.runner.marathon.data.local.onekey;

import co.evterix.marathon.bean.one_key.OneKeyInfo;

import app.modules.marathon.db.dao.onekey.OneKeyDAO;

/** The sign-up details for the form: those kept on the phone, or empty ones. */
public class OneKeyInfoProvider {
    private final OneKeyDAO dao = new OneKeyDAO();

    public OneKeyInfo getOneKeyInfo() {
        OneKeyInfo info = dao.get();
        return info != null ? info : new OneKeyInfo();
    }
}
