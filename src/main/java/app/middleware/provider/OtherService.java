/*
 * Supplies a JSONObject, reached through ProviderRegistry.getOther() under the key "other".
 */
package app.middleware.provider;

import org.json.JSONObject;

public interface OtherService {
    JSONObject getOtherJson();
}
