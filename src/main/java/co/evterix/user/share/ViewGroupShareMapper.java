/*
 * Maps an emitted ViewGroup to what ImageShareActivity.captureView returns. It holds no state, so
 * the one shared INSTANCE can serve every stream.
 */
package co.evterix.user.share;

import android.view.ViewGroup;

import co.evterix.user.activity.ImageShareActivity;

import io.reactivex.functions.Function;

public final class ViewGroupShareMapper implements Function {
    public static final ViewGroupShareMapper INSTANCE = new ViewGroupShareMapper();
    @Override
    public final Object apply(Object t) {
        return ImageShareActivity.captureView((ViewGroup) t);
    }

    @Override
    public Object call(Object t) {
        return Function.super.call(t);
    }
}
