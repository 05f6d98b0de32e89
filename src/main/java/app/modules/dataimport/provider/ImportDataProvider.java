package app.modules.dataimport.provider;

import app.core.base.middleware.BaseProvider;

/**
 * The data import module, registered at the start (InitProtocolProvider)
 * under "import_data". Nothing in the program asks the registry for it, so it serves no interface.
 */
public class ImportDataProvider extends BaseProvider {

    @Override
    public String getProviderKey() {
        return "import_data";
    }
}
