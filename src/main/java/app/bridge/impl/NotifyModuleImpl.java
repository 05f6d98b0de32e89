package app.bridge.impl;

import app.core.base.middleware.BaseProvider;

/**
 * The notification module, registered at the start (InitProtocolProvider)
 * under "notify_module". Nothing in the program asks the registry for it, so it serves no interface.
 */
public class NotifyModuleImpl extends BaseProvider {

    @Override
    public String getProviderKey() {
        return "notify_module";
    }
}
