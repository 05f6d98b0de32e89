package app.core.lib.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import net.moyokoo.diooto.Diooto;
import net.moyokoo.diooto.config.DiootoConfig;

import java.util.List;

/**
 * Shows one picture (a path or URL) full screen, or a list of them paged from a given one.
 */
public class ImagePreviewUtils {
    public static void preview(Activity activity, String path) {
        new Diooto(activity)
                .indicatorVisibility(View.GONE)
                .urls(new String[]{path})
                .type(DiootoConfig.PHOTO)
                .immersive(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                .position(0)
                .start();
    }

    /** The pictures full screen, paged, starting at the one at index; the context is or wraps an activity. */
    public static void showPreview(Context context, List<String> urls, int index) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        new Diooto(context)
                .urls(urls.toArray(new String[0]))
                .type(DiootoConfig.PHOTO)
                .immersive(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                .position(index)
                .start();
    }
}
