/*
 * Maps each incoming bitmap, cast from the untyped input, to the result of getSquareImage on the
 * held ShareDialog2; call forwards to apply.
 */
package app.badge.share;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

public final class BitmapUploadFunction implements Function {
    public final BadgeSharePresenter2.ShareDialog2 step;

    public BitmapUploadFunction(BadgeSharePresenter2.ShareDialog2 step) {
        this.step = step;
    }

    public final Object apply(Object obj) {
        return this.step.getSquareImage((Bitmap) obj);
    }

    public Object call(Object obj) {
        return apply(obj);
    }
}
