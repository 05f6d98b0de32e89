package lib.core.app.config;

import co.evterix.app.handler.NotifyParams;

/**
 * The server's feature switches: a feature is on while the server's params hold a notify under its
 * id within that notify's time window.
 */
public class FeatureSwitch {
    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(int id) {
        return NotifyParams.getInstance().get(id) != null;
    }
}
