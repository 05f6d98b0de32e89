/*
 * Paints the source bitmap through a clamped BitmapShader into a pooled ARGB bitmap of the same
 * size. It first draws one rounded rectangle, then paints a radius-sized square over each corner
 * that is switched off, covering the curve again. corners() packs the four flags into a 4-bit
 * mask. equals, hashCode and updateDiskCacheKey each combine that mask with radius, so two
 * instances with equal radius and corners compare and cache alike.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of the image with one radius (in pixels); the
 * other corners stay square. All four are rounded until setNeedCorner says otherwise.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.facebook.drawee.view.RoundedCornersTransform";

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result takes the source's own width and height. ARGB_8888 with alpha keeps the
        // cut-off corners transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP, the shader maps each canvas pixel to the source pixel at the same
        // coordinates, so the squares painted later show the image, not a flat colour.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // the corners that are not chosen are painted square again
        if (!leftTop) {
            // With radius 20 on a 100×80 image, the four squares are (0,0)-(20,20),
            // (80,0)-(100,20), (0,60)-(20,80) and (80,60)-(100,80). Each fully covers its corner's
            // curve.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    private int corners() {
        // Bits 8, 4, 2 and 1 stand for left-top, right-top, left-bottom and right-bottom. Only the
        // top two gives 12, all four give 15, and none gives 0.
        return (leftTop ? 8 : 0) | (rightTop ? 4 : 0) | (leftBottom ? 2 : 0) | (rightBottom ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform
                && ((RoundedCornersTransform) o).radius == radius
                && ((RoundedCornersTransform) o).corners() == corners();
    }

    @Override
    public int hashCode() {
        // Multiplying by 16 clears the low four bits of the radius term for the 0–15 mask. The sum
        // wraps on int overflow.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 16 + corners();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Writes 8 bytes in ByteBuffer's default big-endian order: the float radius, then the
        // mask. Radius 10f with mask 15 gives 41 20 00 00 00 00 00 0F.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(corners()).array());
    }
}
