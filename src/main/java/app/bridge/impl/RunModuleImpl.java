package app.bridge.impl;

import app.core.base.middleware.BaseProvider;

/**
 * The run module, registered at the start (InitProtocolProvider)
 * under "run". Nothing in the program asks the registry for it, so it serves no interface.
 */
public class RunModuleImpl extends BaseProvider {

    @Override
    public String getProviderKey() {
        return "run";
    }
}
