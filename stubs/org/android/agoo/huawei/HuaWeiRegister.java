// Stand-in for Umeng push's huawei channel (HuaWeiRegister, org.android.agoo.huawei), which no registry serves. The
// vendor's push service is not here, so nothing is registered.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
