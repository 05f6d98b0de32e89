// Stand-in for the umeng_sdk Flutter plugin's Android side (com.example.umeng_sdk), which no
// registry serves. Its Dart side is not here; it keeps the context that its statistics calls use.
package com.example.umeng_sdk;

import android.content.Context;

public class UmengSdkPlugin {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
