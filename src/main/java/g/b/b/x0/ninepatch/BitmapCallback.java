/*
 * Adapts a permission callback to saving an image: invoke casts its argument to Boolean and passes
 * it, with the stored bitmap and activity, to the save helper; a non-Boolean argument throws
 * ClassCastException.
 */
package g.b.b.x0.ninepatch;

import android.app.Activity;
import android.graphics.Bitmap;

import co.evterix.app.utils.image.ImageUtilsV2;

import kotlin.jvm.functions.Function1;

public final class BitmapCallback implements Function1 {
    public final Bitmap bitmap;
    public final Activity activity;

    public BitmapCallback(Bitmap bitmap, Activity activity) {
        this.bitmap = bitmap;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object granted) {
        ImageUtilsV2.saveWhenGranted(bitmap, activity, (Boolean) granted);
        return null;
    }
}
