// Stand-in for the UPYUN Android SDK's UpYunUtils (com.upyun.library.utils), which no registry serves.
package com.upyun.library.utils;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class UpYunUtils {
    /** The hex MD5 of the text. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The upload policy: the parameters as JSON, in Base64. */
    public static String getPolicy(Map<String, Object> params) {
        String json = new JSONObject(params).toString();
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The parameters that a policy holds. */
    public static JSONObject readPolicy(String policy) throws Exception {
        return new JSONObject(new String(Base64.decode(policy, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }
}
