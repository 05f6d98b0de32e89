// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is served, but paying needs the
// Alipay app or its web cashier, which can't run here). Loaded before the SDK's copy. It answers
// every order as cancelled by the user ("6001"), unless a test's own call has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextAnswer;

    public PayTask(Activity activity) {
    }

    /** Only a test calls this: the next pay answers with the given resultStatus (e.g. "9000"). */
    public static synchronized void answerNextWith(String resultStatus) {
        nextAnswer = resultStatus;
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextAnswer != null ? nextAnswer : "6001";
            nextAnswer = null;
        }
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
