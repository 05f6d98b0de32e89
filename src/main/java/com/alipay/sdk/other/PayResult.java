/*
 * Parses the ';'-separated text returned by PayTask.pay into three fields; unknown or malformed
 * parts are skipped, and an empty input leaves every field null.
 */
package com.alipay.sdk.other;

import android.text.TextUtils;

/**
 * Alipay's pay result, parsed from the text that PayTask.pay returns:
 * resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (isField(part, "resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (isField(part, "result")) {
                result = valueOf(part, "result");
            } else if (isField(part, "memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static boolean isField(String part, String key) {
        // The key must be followed by "={", so a "resultStatus" part never matches "result", and
        // the part must end in "}".
        return part.startsWith(key + "={") && part.endsWith("}");
    }

    private static String valueOf(String part, String key) {
        // Cuts off the key, "={" and the closing brace: "resultStatus={9000}" yields substring(14,
        // 18), that is "9000".
        return part.substring(key.length() + 2, part.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
