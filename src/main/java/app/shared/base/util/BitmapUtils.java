package app.shared.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import app.util2.ScreenUtils;

/** Pictures put together for the QR code page and the race review card: a bordered avatar, a badge, one picture on another, a cropped screen. */
public class BitmapUtils {

    /** The bitmap inside a border of the given width and colour, cut to a circle when circle is set. */
    public static Bitmap addBorder(Bitmap bitmap, boolean circle, int borderWidth, int borderColor) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int outer = circle ? size + 2 * borderWidth : 0;
        Bitmap result = circle
                ? Bitmap.createBitmap(outer, outer, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(bitmap.getWidth() + 2 * borderWidth, bitmap.getHeight() + 2 * borderWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(borderColor);
        if (circle) {
            canvas.drawCircle(outer / 2f, outer / 2f, outer / 2f, paint);
            Bitmap inner = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas innerCanvas = new Canvas(inner);
            Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            innerCanvas.drawCircle(size / 2f, size / 2f, size / 2f, innerPaint);
            innerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            innerCanvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, innerPaint);
            canvas.drawBitmap(inner, borderWidth, borderWidth, null);
        } else {
            canvas.drawRect(0, 0, result.getWidth(), result.getHeight(), paint);
            canvas.drawBitmap(bitmap, borderWidth, borderWidth, null);
        }
        return result;
    }

    /** A copy of background with picture drawn at its centre. */
    public static Bitmap overlay(Bitmap background, Bitmap picture) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(picture, (result.getWidth() - picture.getWidth()) / 2f,
                (result.getHeight() - picture.getHeight()) / 2f, null);
        return result;
    }

    /** The picture scaled to fit a width x height badge, centred in it. */
    public static Bitmap createBadge(Bitmap picture, int width, int height) {
        float scale = Math.min(width / (float) picture.getWidth(), height / (float) picture.getHeight());
        int w = Math.round(picture.getWidth() * scale);
        int h = Math.round(picture.getHeight() * scale);
        Bitmap badge = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        new Canvas(badge).drawBitmap(picture, null, new Rect(left, top, left + w, top + h), new Paint(Paint.FILTER_BITMAP_FLAG));
        return badge;
    }

    /** A copy of base with the badge in its lower right corner, rightDp and bottomDp away from the edges. */
    public static Bitmap composeBitmap(Context context, Bitmap base, Bitmap badge, int rightDp, int bottomDp) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(badge, result.getWidth() - badge.getWidth() - ScreenUtils.dpToPx(rightDp),
                result.getHeight() - badge.getHeight() - ScreenUtils.dpToPx(bottomDp), null);
        return result;
    }

    /**
     * height pixels of the bitmap at its full width: the rest is cut from the top when cutTop is set
     * (a bar laid over the top), else from the bottom; a height beyond the bitmap keeps it whole.
     */
    public static Bitmap cropScrollBitmap(Bitmap bitmap, int height, boolean cutTop) {
        int kept = Math.max(1, Math.min(height, bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, cutTop ? bitmap.getHeight() - kept : 0, bitmap.getWidth(), kept);
    }
}
