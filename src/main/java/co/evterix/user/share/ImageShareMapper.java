/*
 * Maps an emitted Bitmap to what ImageShareActivity.saveBitmap returns for the container given at
 * construction.
 */
package co.evterix.user.share;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import co.evterix.user.activity.ImageShareActivity;

import io.reactivex.functions.Function;

public final class ImageShareMapper implements Function {
    public final ViewGroup container;

    public ImageShareMapper(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public final Object apply(Object t) {
        // Function is used as a raw type, so the cast to Bitmap is checked only at run time, and
        // any other item type throws ClassCastException.
        return ImageShareActivity.saveBitmap(container, (Bitmap) t);
    }

    @Override
    public Object call(Object t) {
        return Function.super.call(t);
    }
}
