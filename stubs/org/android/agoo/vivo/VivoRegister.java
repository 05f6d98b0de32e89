// Stand-in for Umeng push's vivo channel (VivoRegister, org.android.agoo.vivo), which no registry serves. The
// vendor's push service is not here, so nothing is registered.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
