package app.core.lib.util2;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import net.moyokoo.diooto.Diooto;
import net.moyokoo.diooto.config.DiootoConfig;

/**
 * Shows one picture (a path or URL) full screen.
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
}
