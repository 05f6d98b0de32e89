/*
 * Watches the external-images MediaStore table and reports a newly saved screenshot's file path to
 * a listener. Each change notification starts an IO-thread query for the newest image. The image
 * is reported only if the image count grew since the last accepted check, it was added within the
 * last 1.5 seconds, its path contains "screenshot" in any case, and its pixel size fits the
 * display's real size. Results are delayed 200 ms and delivered on the main thread.
 */
package app.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class ScreenshotObserver extends ContentObserver {

    private Context appContext;
    private ScreenshotListener listener;
    /**
     * Image count seen at the last accepted check; zero means there has been no check yet. It is
     * guarded by this object's lock because change callbacks can overlap on IO threads.
     */
    private int lastCount;

    public interface ScreenshotListener {
        void onScreenshotTaken(String path);
    }

    public ScreenshotObserver(Context context) {
        super(null);
        appContext = context;
    }

    private void deleteFile(String filePath) {
        File file = new File(filePath);
        file.delete();
    }

    private Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);

        return size;
    }

    /**
     * DATE_ADDED is in seconds, so it is scaled to milliseconds. A row added at 1000 s counts as
     * recent until the clock passes 1,001,500 ms.
     */
    private boolean isAddedRecently(long dateAdded) {
        long currentTimeMillis = System.currentTimeMillis();
        long addTime = dateAdded * 1000L;

        return currentTimeMillis - addTime < 1500L;
    }

    private boolean hasScreenshotName(String path) {
        String lowerPath = path.toLowerCase();

        return lowerPath.contains("screenshot");
    }

    /**
     * inJustDecodeBounds reads only the image dimensions, without allocating pixels. A 1080x2400
     * image passes on a 1080x2400 display, but a 1440-wide one does not.
     */
    private boolean fitsScreen(String filePath) {
        Point screenSize = getScreenSize(appContext);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        return screenSize.x >= options.outWidth && screenSize.y >= options.outHeight;
    }

    /**
     * Clears the listener first, so a result still waiting out the 200 ms delay is dropped, then
     * stops observing.
     */
    public void reset() {
        listener = null;
        unregister();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        Observable.just(new String[]{
                Media.DATE_ADDED,
                Media.DATA
        })
                .subscribeOn(Schedulers.io())
                .map(new Function<String[], String>() {
                    @Override
                    public String apply(String[] projections) {
                        // Sorted newest first by date_modified, so only the top row is examined.
                        Cursor cursor = appContext.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projections, null, null, "date_modified desc");
                        if (null == cursor) {
                            return "";
                        }

                        try {
                            int count = cursor.getCount();
                            synchronized (ScreenshotObserver.this) {
                                // The first check records the count and goes on. Later checks go
                                // on only if the count grew: 120 then 121 goes on and stores 121,
                                // while 121 again returns nothing.
                                if (lastCount == 0) {
                                    lastCount = count;
                                } else if (lastCount < count) {
                                    lastCount = count;
                                } else {
                                    return "";
                                }
                            }

                            if (cursor.moveToFirst()) {
                                int absolutePathIndex = cursor.getColumnIndex(Media.DATA);
                                String absolutePath = cursor.getString(absolutePathIndex);

                                int dateAddedIndex = cursor.getColumnIndex(Media.DATE_ADDED);
                                long dateAdded = cursor.getLong(dateAddedIndex);

                                // All three tests must pass, and the cheap time and name checks
                                // run before the bitmap bounds are decoded.
                                if (isAddedRecently(dateAdded) && hasScreenshotName(absolutePath) && fitsScreen(absolutePath)) {
                                    return absolutePath;
                                }
                            }

                            return "";
                        } finally {
                            // Closed on every path, including the early returns above.
                            cursor.close();
                        }
                    }
                })
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String imgPath) {
                        // An empty string means no screenshot was found; the listener is read at
                        // delivery time, on the main thread.
                        if (listener != null && !TextUtils.isEmpty(imgPath)) {
                            listener.onScreenshotTaken(imgPath);
                        }
                    }
                });
    }

    public void register() {
        // Only the images table itself is observed, not its descendant Uris.
        appContext.getContentResolver().registerContentObserver(Media.EXTERNAL_CONTENT_URI, false, this);
    }

    public void setListener(ScreenshotListener screenShotListener) {
        this.listener = screenShotListener;
    }

    public void unregister() {
        appContext.getContentResolver().unregisterContentObserver(this);
    }
}
