package shared.modules.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Hands a place to the phone's map app for directions (a geo: link with the place's address, or
 * its title when it has none).
 */
public class MapNavigator {

    public static void openNavigation(Context context, double lat, double lng, String title, String address) {
        String label = address == null || address.isEmpty() ? title : address;
        Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)", lat, lng, lat, lng, Uri.encode(label)));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no map app on this phone
        }
    }
}
