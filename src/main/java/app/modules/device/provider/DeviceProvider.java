package app.modules.device.provider;

import app.core.base.middleware.BaseProvider;

/**
 * The device module, registered at the start (InitProtocolProvider)
 * under "device". Nothing in the program asks the registry for it, so it serves no interface.
 */
public class DeviceProvider extends BaseProvider {

    @Override
    public String getProviderKey() {
        return "device";
    }
}
