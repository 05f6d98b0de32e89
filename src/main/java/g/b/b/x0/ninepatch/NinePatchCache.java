/*
 * Loads nine-patch images from files and tracks the bitmaps they use so releaseAll can recycle
 * them together: loadNinePatch keeps the decoded original here, while NinePatchHelper keeps the
 * cropped copy the drawable draws from.
 */
package g.b.b.x0.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppContext;

import app.core.common.util2.ninepatch.BitmapDecoder;

import java.io.File;

public class NinePatchCache {
    public static List<Bitmap> cachedBitmaps = new ArrayList<>();

    public static List<Bitmap> getAllBitmaps() {
        List<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.addAll(NinePatchHelper.getBitmaps());
        bitmaps.addAll(cachedBitmaps);
        return bitmaps;
    }

    public static NinePatchDrawable loadNinePatch(String path, int size) {
        NinePatchDrawable ninePatch = null;
        Resources res = AppContext.getContext().getResources();
        // 静态图片
        BitmapDecoder.ImageLoader loader = new BitmapDecoder.ImageLoader();
        // A null bitmap from the decoder adds nothing and makes the method return null.
        Bitmap bitmap = loader.build().decodeFile(new File(path));
        if (bitmap != null) {
            cachedBitmaps.add(bitmap);
            //加载成点9图
            ninePatch = NinePatchHelper.createNinePatch(res, bitmap);
        }
        return ninePatch;
    }

    /**
     * Recycles the bitmaps of both lists, logging and skipping any that throw, then empties both;
     * drawables returned earlier must not be drawn after this.
     */
    public static void releaseAll() {
        for (Bitmap bitmap : getAllBitmaps()) {
            if (bitmap != null) {
                try {
                    if (!bitmap.isRecycled()) bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        NinePatchHelper.bitmaps.clear();
        cachedBitmaps.clear();
    }
}
