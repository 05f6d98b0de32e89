/*
 * Caches one FindingModuleConfig in the global_config store by default. When nothing is stored, it
 * falls back to parsing a bundled asset file. The same GsonParser instance is attached to the
 * store and used for the asset, so both paths convert through one parser.
 */
package app.cache.prefs;

import co.evterix.middleware.bean.home.FindingModuleConfig;

import app.util2.AppContext;
import app.util2.AssetReader;
import app.util2.PreferenceStore;
import app.util2.json.GsonParser;

public class FindingModuleCache {

    public PreferenceStore prefs;

    public GsonParser jsonParser;
    public AssetReader assetReader;

    public FindingModuleCache() {
        this(PreferenceStore.getInstance("global_config"));
    }

    public FindingModuleCache(PreferenceStore sp) {
        prefs = sp;
        jsonParser = new GsonParser();
        prefs.setJsonParser(jsonParser);
        assetReader = new AssetReader(AppContext.get());
    }

    /**
     * Empties the entire store this object was given, not only the config key.
     */
    public void clear() {
        prefs.clear();
    }

    public FindingModuleConfig getConfig() {
        return prefs.getObject("finding_module_config", FindingModuleConfig.class);
    }

    public FindingModuleConfig getConfigOrLoadAsset() {
        FindingModuleConfig config = prefs.getObject("finding_module_config", FindingModuleConfig.class);
        // The asset is read only when the store returns null. The parsed result is not written
        // back, so every call made before saveConfig reads and parses the asset again.
        if (config == null) {
            String json = assetReader.read("global/finding_module_config.json");
            config = jsonParser.fromJson(json, FindingModuleConfig.class);
        }
        return config;
    }

    public void saveConfig(FindingModuleConfig findingModuleConfig) {
        prefs.putObject("finding_module_config", findingModuleConfig);
    }
}
