// Stand-in for the JD sign-in SDK's JDAuthListener (com.jingdong.auth.login), which no registry serves.
package com.jingdong.auth.login;

import org.json.JSONObject;

public interface JDAuthListener {
    void onSuccess(JSONObject result);

    void onError(JSONObject error);
}
