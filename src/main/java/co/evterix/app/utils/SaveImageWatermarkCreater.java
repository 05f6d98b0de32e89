/*
 * Draws a small watermark bitmap on demand: the app name on the first line and "@" plus the user's
 * nick on the second, in white text with a soft dark shadow. create wraps draw so that the drawing
 * runs on the io scheduler once someone subscribes.
 */
package co.evterix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import co.evterix.app.R;
import co.evterix.app.bean.User;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The watermark of a saved picture: the app's name over the runner's "@nickname", white text on
 * clear, drawn off the main thread. ImageUtilsV2.addWatermark puts it in the picture's corner.
 */
public class SaveImageWatermarkCreater {
    private final Context context;
    private final User user;

    public SaveImageWatermarkCreater(Context context, User user) {
        this.context = context;
        this.user = user;
    }

    public Observable<Bitmap> create() {
        // fromCallable puts off draw until each subscription, so every subscriber gets a freshly
        // drawn bitmap; with no observeOn here, the bitmap is delivered on the io thread.
        return Observable.fromCallable(this::draw).subscribeOn(Schedulers.io());
    }

    private Bitmap draw() {
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Sizes are in dp scaled by density: at density 2 the text is 28 px, the shadow radius 4
        // px and each 2 dp margin below 4 px.
        paint.setTextSize(14 * density);
        paint.setShadowLayer(2 * density, 0, 0, Color.argb(128, 0, 0, 0));
        String title = context.getString(R.string.app_name);
        // With no user or an empty nick the second line is the empty string, which draws nothing
        // and measures 0, so the width then follows the title alone.
        String nick = user == null || TextUtils.isEmpty(user.getNick()) ? "" : "@" + user.getNick();
        float lineHeight = paint.getFontSpacing();
        // The width is the wider of the two lines plus 2 dp on each side; the height is two line
        // spacings plus 4 dp, and the baselines sit one and two spacings down from the top.
        int width = (int) Math.ceil(Math.max(paint.measureText(title), paint.measureText(nick)) + 4 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, (int) Math.ceil(lineHeight * 2 + 4 * density), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(title, 2 * density, lineHeight, paint);
        canvas.drawText(nick, 2 * density, lineHeight * 2, paint);
        return bitmap;
    }
}
