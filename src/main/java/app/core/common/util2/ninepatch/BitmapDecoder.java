/*
 * Decodes bytes, files or resources in two passes. A bounds-only pass reads the size, prepare
 * picks a power-of-two sample size and a pixel config, and the real pass decodes. Fit then scales
 * the result down if it is still wider than maxWidth. Instances come from the nested ImageLoader,
 * which defaults to JPEG and no width limit.
 */
package app.core.common.util2.ninepatch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.util2.AppContext;

/**
 * Decodes pictures no wider than a given width: it samples down while decoding, then scales the
 * rest of the way, keeping the aspect ratio. A JPEG target decodes without alpha (RGB_565).
 */
public class BitmapDecoder {

    private final Bitmap.CompressFormat format;
    private final int maxWidth;

    private BitmapDecoder(ImageLoader loader) {
        this.format = loader.format;
        this.maxWidth = loader.maxWidth;
    }

    public Bitmap decodeBytes(byte[] bytes) {
        BitmapFactory.Options options = bounds();
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        prepare(options);
        return fit(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options));
    }

    public Bitmap decodeFile(File file) {
        BitmapFactory.Options options = bounds();
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        prepare(options);
        return fit(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
    }

    public Bitmap decodeResource(int resId) {
        BitmapFactory.Options options = bounds();
        BitmapFactory.decodeResource(AppContext.getContext().getResources(), resId, options);
        prepare(options);
        return fit(BitmapFactory.decodeResource(AppContext.getContext().getResources(), resId, options));
    }

    private static BitmapFactory.Options bounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    private void prepare(BitmapFactory.Options options) {
        int sampleSize = 1;
        // The sample doubles while halving again would still leave the width at or above maxWidth,
        // so the decoded width never drops below maxWidth. For 4000 wide with maxWidth 900: 2000
        // and 1000 pass, 500 stops, so the sample is 4 and 1000 px are decoded.
        while (maxWidth > 0 && options.outWidth / (sampleSize * 2) >= maxWidth) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // Cleared so that the second decode returns pixels rather than only the size.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = format == Bitmap.CompressFormat.JPEG ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    }

    private Bitmap fit(Bitmap bitmap) {
        if (bitmap == null || maxWidth <= 0 || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        // The height keeps the aspect ratio and is at least one pixel: a 1000x750 decode fitted to
        // 900 becomes 900x675.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (maxWidth / (float) bitmap.getWidth())));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
        // createScaledBitmap can hand back the same object when the size already matches. The
        // source is therefore recycled only when a new bitmap was made.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** Sets up a decoder: the target format and the widest width (0 for no limit). */
    public static class ImageLoader {
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private int maxWidth;

        public ImageLoader setFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public ImageLoader setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public BitmapDecoder build() {
            return new BitmapDecoder(this);
        }
    }
}
