/*
 * Two bitmap helpers. One crops a picture's centre square into a circle laid over a coloured disc.
 * The other renders a drawable resource at an exact pixel size, rasterising drawables that
 * BitmapFactory cannot decode.
 */
package app.core.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Bitmaps for avatars and icons: a picture cut to a ringed circle, a drawable at a given size.
 */
public class BitmapUtils {

    /**
     * The picture's centre square as a circle inside a ring of borderWidth pixels in borderColor.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap, int borderWidth, int borderColor) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The output side is the square's side plus a border on each side: a 300x200 picture with
        // borderWidth 4 gives size 200 and a 208x208 bitmap.
        Bitmap out = Bitmap.createBitmap(size + 2 * borderWidth, size + 2 * borderWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        float centre = out.getWidth() / 2f;
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setColor(borderColor);
        // The whole output is first filled with a disc in the border colour. The picture circle
        // drawn over it leaves only a ring borderWidth wide showing.
        canvas.drawCircle(centre, centre, centre, ring);
        Paint picture = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // The shift puts the centre square inside the border. For 300x200 with border 4, x moves
        // by 4 - 50 = -46 and y by 4, so picture column 50 lands at output x 4.
        matrix.setTranslate(borderWidth - (bitmap.getWidth() - size) / 2f, borderWidth - (bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        picture.setShader(shader);
        canvas.drawCircle(centre, centre, size / 2f, picture);
        return out;
    }

    /**
     * The drawable resource drawn at width x height pixels.
     */
    public static Drawable getScaledDrawable(Context context, int resId, int width, int height) {
        Resources resources = context.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        // Drawables that do not decode as bitmaps come back null here. They are drawn onto a blank
        // bitmap of the requested size instead.
        if (bitmap == null) {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
            if (drawable != null) {
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(new Canvas(bitmap));
            }
        }
        return new BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true));
    }
}
