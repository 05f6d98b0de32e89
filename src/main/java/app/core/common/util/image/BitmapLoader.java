package app.core.common.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util2.AppContext;

/**
 * Loads a picture into a bitmap of the given width, its height kept in proportion.
 */
public class BitmapLoader {
    private final int width;
    private final Bitmap.CompressFormat format;

    private BitmapLoader(Builder builder) {
        this.width = builder.width;
        this.format = builder.format;
    }

    /** A drawable of the app, scaled to the width (a width of 0 keeps its own size). */
    public Bitmap loadResource(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), resId);
        if (width <= 0 || bitmap.getWidth() == width) {
            return bitmap;
        }
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaled;
    }

    public static class Builder {
        private int width;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public BitmapLoader build() {
            return new BitmapLoader(this);
        }
    }
}
