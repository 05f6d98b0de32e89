package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads images by URL ("http(s)://", "file://" or "res://.../id"). A SimpleDraweeView gets the
 * URI through Fresco; any other ImageView and every bitmap or file load go through Glide. The
 * Observable forms do their work on the io scheduler and answer on the main thread.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface BitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * Makes sure Fresco, which SimpleDraweeView needs, is set up. Its pipeline runs without native
     * code (the platform's decoders do the work), so it starts wherever the app does.
     */
    public static void init() {
        if (!Fresco.hasBeenInitialized()) {
            Context context = AppContext.getContext();
            Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .experiment().setNativeCodeDisabled(true)
                    .build(), null, false);
        }
    }

    public static void initialize() {
        init();
    }

    public static void prepare() {
        init();
    }

    public static void reset() {
        init();
    }

    private static Context context() {
        return AppContext.getContext();
    }

    /** "res://<anything>/<id>" becomes the resource id; other URLs stay as they are. */
    private static Object model(String url) {
        if (url != null && url.startsWith("res://")) {
            try {
                return Integer.parseInt(url.substring(url.lastIndexOf('/') + 1));
            } catch (NumberFormatException ignored) {
            }
        }
        return url;
    }

    private static RequestManager glide(ImageView view) {
        return Glide.with(view.getContext().getApplicationContext());
    }

    public static void display(String url, ImageView view) {
        if (view == null) return;
        if (view instanceof SimpleDraweeView) {
            init();
            ((SimpleDraweeView) view).setImageURI(url == null ? null : Uri.parse(url));
            return;
        }
        glide(view).load(model(url)).into(view);
    }

    public static void displayImage(String url, ImageView view) {
        display(url, view);
    }

    public static void loadImage(String url, ImageView view) {
        display(url, view);
    }

    public static void load(String url, ImageView view) {
        display(url, view);
    }

    public static void loadInto(String url, ImageView view) {
        display(url, view);
    }

    public static void fetch(String url, ImageView view) {
        display(url, view);
    }

    /** A local path or file URL. */
    public static void loadLocal(String path, ImageView view) {
        if (path != null && path.startsWith("/")) path = "file://" + path;
        display(path, view);
    }

    /** Loads a reduced image first, then the full one over it. */
    public static void displayImageWithThumb(String url, String thumbUrl, ImageView view, int width, int height) {
        RequestBuilder<android.graphics.drawable.Drawable> thumb = glide(view).load(model(thumbUrl));
        glide(view).load(model(url)).override(width, height).thumbnail(thumb).into(view);
    }

    public static void displayImageWithSize(String url, ImageView view, int width, int height) {
        glide(view).load(model(url)).override(width, height).into(view);
    }

    public static void displayResizedImage(String url, ImageView view, int width, int height) {
        displayImageWithSize(url, view, width, height);
    }

    public static Bitmap loadBitmapSync(String url) {
        try {
            return Glide.with(context()).asBitmap().load(model(url)).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    public static Observable<Bitmap> loadBitmap(String url) {
        return Observable.fromCallable(() -> Glide.with(context()).asBitmap().load(model(url)).submit().get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Bitmap> load(String url) {
        return loadBitmap(url);
    }

    public static Observable<Bitmap> fetchBitmap(String url) {
        return loadBitmap(url);
    }

    public static Observable<Bitmap> loadBitmapObservable(String url) {
        return loadBitmap(url);
    }

    /** The listener is called on the main thread, with null when the load fails. */
    public static void loadBitmap(Context context, String url, BitmapLoadListener listener) {
        loadBitmap(url).subscribe(
                bitmap -> mainHandler.post(() -> listener.onBitmapLoaded(bitmap)),
                error -> mainHandler.post(() -> listener.onBitmapLoaded(null)));
    }

    public static void load(Context context, String url, BitmapLoadListener listener) {
        loadBitmap(context, url, listener);
    }

    /** The image file, downloaded into Glide's disk cache. */
    public static Observable<File> downloadFile(String url) {
        return Observable.fromCallable(() -> Glide.with(context()).downloadOnly().load(model(url)).submit().get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<File> downloadImage(String url) {
        return downloadFile(url);
    }

    public static Observable<File> loadFile(String url) {
        return downloadFile(url);
    }

    public static Observable<GifDrawable> loadGif(String url) {
        return downloadFile(url).map(file -> {
            try {
                return new GifDrawable(file);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Downloads into the disk cache without showing it. */
    public static void preload(String url) {
        Glide.with(context()).downloadOnly().load(model(url)).submit();
    }

    /** The cached file of an image already downloaded, or null. Blocks: call it off the main thread. */
    public static File getCachedFile(String url) {
        try {
            return Glide.with(context()).downloadOnly().load(model(url)).onlyRetrieveFromCache(true).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /** Clears the memory cache (main thread). */
    public static void clear() {
        Glide.get(context()).clearMemory();
    }

    /** Clears the disk cache; blocks, so call it off the main thread. */
    public static void clearDiskCache() {
        Glide.get(context()).clearDiskCache();
    }

    /** Clears the memory cache: its caller (the avatar editor) calls it on the main thread. */
    public static void clearCache() {
        clear();
    }
}
