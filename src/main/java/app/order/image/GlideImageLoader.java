/*
 * Supplies images through Glide to the UnicornImageLoader interface, always decoding to a Bitmap.
 * loadImage delivers the result through callbacks on a CustomTarget, while loadImageSync blocks on
 * a FutureTarget. Both request the original size unless a positive width and a positive height are
 * both given.
 */
package app.order.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {

    private Context context;

    public GlideImageLoader(Context context) {
        // Keeps only the application context, so the loader does not hold on to an Activity and
        // Glide ties requests to the application lifecycle.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener imageListener) {
        // Integer.MIN_VALUE asks Glide for the original size
        int widthSpec = Integer.MIN_VALUE;
        int heightSpec = Integer.MIN_VALUE;
        // Both sizes must be positive to be used; for example 200 by 0 falls back to original size
        // on both axes.
        if (width > 0 && height > 0) {
            widthSpec = width;
            heightSpec = height;
        }

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(new CustomTarget<Bitmap>(widthSpec, heightSpec) {
                    // Nothing to release here: the Bitmap is only handed to the listener, not
                    // kept.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (imageListener != null) {
                            imageListener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (imageListener != null) {
                            // The errorDrawable is dropped; the listener only learns that loading
                            // failed.
                            imageListener.onLoadFailed(new Exception(""));
                        }
                    }
                });
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            FutureTarget<Bitmap> futureTarget = Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .submit(width > 0 && height > 0 ? width : Integer.MIN_VALUE,
                            width > 0 && height > 0 ? height : Integer.MIN_VALUE);
            // Blocks the calling thread until the decode finishes; any failure, including
            // interruption, is printed and turned into null.
            return futureTarget.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
