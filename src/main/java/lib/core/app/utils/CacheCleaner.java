package lib.core.app.utils;

import com.bumptech.glide.Glide;

import app.util2.AppContext;

/**
 * Frees the images held in memory when the home screen closes.
 */
public class CacheCleaner {

    public static void clear() {
        Glide.get(AppContext.getContext()).clearMemory();
    }
}
