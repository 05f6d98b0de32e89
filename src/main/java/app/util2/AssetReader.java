package app.util2;

import android.content.Context;

/**
 * Reads a text file from the app's assets as UTF-8; a missing file reads as "".
 */
public class AssetReader {
    private final Context context;

    public AssetReader(Context context) {
        this.context = context;
    }

    public String readText(String name) {
        return AppConfig.readAsset(context, name);
    }

    public String read(String name) {
        return readText(name);
    }
}
