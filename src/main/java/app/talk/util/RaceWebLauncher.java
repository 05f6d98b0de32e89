/*
 * Opens a race's detail page in the app's web view activity, building the URL from the race id.
 */
package app.talk.util;

import android.content.Context;

import app.link.LinkUrls;

import com.grouter.GActivityCenter;

public class RaceWebLauncher {
    public static void openRaceWebView(Context mContext, int raceId) {
        String url = LinkUrls.getMatchDetailUrl(raceId);
        GActivityCenter.WebViewActivity().url(url).start(mContext);
    }
}
