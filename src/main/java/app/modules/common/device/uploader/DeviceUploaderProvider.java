package app.modules.common.device.uploader;

import app.core.base.middleware.BaseProvider;

/**
 * The device uploader module, registered at the start (InitProtocolProvider)
 * under "device_uploader". Nothing in the program asks the registry for it, so it serves no interface.
 */
public class DeviceUploaderProvider extends BaseProvider {

    @Override
    public String getProviderKey() {
        return "device_uploader";
    }
}
