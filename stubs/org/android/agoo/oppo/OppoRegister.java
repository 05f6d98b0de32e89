// Stand-in for Umeng push's oppo channel (OppoRegister, org.android.agoo.oppo), which no registry serves. The
// vendor's push service is not here, so nothing is registered.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
