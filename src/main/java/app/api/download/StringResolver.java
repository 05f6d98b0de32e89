package app.api.download;

import android.content.Context;

import app.util2.AppContext;

/**
 * A string resource looked up by its name, such as "qrcode_badge" (the app's download address
 * that a share's QR code carries); null when no string has that name.
 */
public class StringResolver {

    public static String getString(String name) {
        Context context = AppContext.getContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static String resolve(String name) {
        return getString(name);
    }

    public static String get(String name) {
        return getString(name);
    }
}
