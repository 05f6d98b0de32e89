/*
 * Hands out typefaces. Asset fonts go through getTypeface, which loads each asset path once, keeps
 * it in a shared map and returns that same object on every later call. The named getters pick one
 * of three asset paths. The text typeface is the platform default. The fallback font is read from
 * app storage each time it is asked for.
 */
package app.util2;

import android.graphics.Typeface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's typefaces from assets/fonts, each loaded once; the number font is bebasneue_bold.
 * The fallback font is a downloaded file (fallbackFontFile) and is null until it is there.
 */
public class FontUtils {
    private static final String NUMBER_FONT = "fonts/bebasneue_bold.ttf";
    private static final String TITLE_FONT = "fonts/roboto_bold.ttf";
    private static final String SCENES_FONT = "fonts/Impact.ttf";
    /**
     * Keyed by asset path. It is only read or written inside the synchronized getTypeface, so two
     * threads asking for a new font at once cannot both load and store it.
     */
    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Built when the class is first used, so AppContext must already return a context by then.
     */
    public static final File fallbackFontFile = new File(AppContext.getContext().getFilesDir(), "fonts/DroidSansFallback.ttf");

    public static synchronized Typeface getTypeface(String assetPath) {
        Typeface typeface = cache.get(assetPath);
        // On a miss the asset is loaded and stored, and later calls for the same path skip the
        // load.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }

    public static Typeface getTypefaceFromAssets(String assetPath) {
        return getTypeface(assetPath);
    }

    public static Typeface getTypeface() {
        return getTypeface(NUMBER_FONT);
    }

    public static Typeface getNumberTypeface() {
        return getTypeface(NUMBER_FONT);
    }

    public static Typeface getDefaultTypeface() {
        return getTypeface(NUMBER_FONT);
    }

    public static Typeface getDefault() {
        return getTypeface(NUMBER_FONT);
    }

    public static Typeface f() {
        return getTypeface(NUMBER_FONT);
    }

    public static Typeface getTitleTypeface() {
        return getTypeface(TITLE_FONT);
    }

    public static Typeface getScenesTypeface() {
        return getTypeface(SCENES_FONT);
    }

    public static Typeface getTextTypeface() {
        return Typeface.DEFAULT;
    }

    /**
     * Not cached: while the file exists, each call creates a new Typeface. Before the download it
     * returns null, so callers must handle that.
     */
    public static Typeface getFallbackFont() {
        return fallbackFontFile.exists() ? Typeface.createFromFile(fallbackFontFile) : null;
    }
}
