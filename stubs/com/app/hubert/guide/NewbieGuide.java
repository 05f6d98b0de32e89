// Stand-in for NewbieGuide (com.app.hubert.guide.NewbieGuide), which no registry serves: the members this
// project calls.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public final class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
