package co.evterix.app.widget.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import co.evterix.app.utils.image.ImageUtilsV2;

/**
 * The picker's preview of one picture in its frame (the box that resize gives): the picture fills
 * the frame, centred, and the user drags it to choose what the frame keeps; getBitmap is the
 * framed part, at the frame's size.
 */
@SuppressLint("ViewConstructor")
public class PictureEditPhotoView extends ImageView {
    private static final int MAX_SIDE = 2048;
    private final Matrix matrix = new Matrix();
    private String imgPath;
    private Bitmap source;
    private int boxWidth;
    private int boxHeight;
    private boolean modified;
    private float lastX;
    private float lastY;

    public PictureEditPhotoView(Context context, int width, int height) {
        super(context);
        boxWidth = width;
        boxHeight = height;
        setScaleType(ScaleType.MATRIX);
        setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    public String getImgPath() {
        return imgPath;
    }

    /** Shows the picture at path, filling the frame. */
    public void setImgPath(String path) {
        imgPath = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = ImageUtilsV2.calcSampleSizeForBounds(options, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        source = BitmapFactory.decodeFile(path, options);
        setImageBitmap(source);
        fill();
    }

    public int getImgIntrinsicWidth() {
        return source == null ? 1 : source.getWidth();
    }

    public int getImgIntrinsicHeight() {
        return source == null ? 1 : source.getHeight();
    }

    /** A new frame: the picture fills it again. */
    public void resize(int width, int height) {
        boxWidth = width;
        boxHeight = height;
        fill();
    }

    /** Ends a drag that was going on; where the picture lies stays. */
    public void reset() {
        lastX = 0;
        lastY = 0;
    }

    /** Whether the user has moved the picture in its frame. */
    public boolean isModified() {
        return modified;
    }

    /** The part of the picture the frame shows, at the frame's size. */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, boxWidth), Math.max(1, boxHeight), Bitmap.Config.ARGB_8888);
        if (source != null) {
            new Canvas(bitmap).drawBitmap(source, matrix, null);
        }
        return bitmap;
    }

    private void fill() {
        matrix.reset();
        if (source != null && boxWidth > 0 && boxHeight > 0) {
            float scale = Math.max((float) boxWidth / source.getWidth(), (float) boxHeight / source.getHeight());
            matrix.postScale(scale, scale);
            matrix.postTranslate((boxWidth - source.getWidth() * scale) / 2f, (boxHeight - source.getHeight() * scale) / 2f);
        }
        modified = false;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float[] values = new float[9];
            matrix.getValues(values);
            float width = source.getWidth() * values[Matrix.MSCALE_X];
            float height = source.getHeight() * values[Matrix.MSCALE_Y];
            // The picture keeps covering the frame: it moves no farther than its edges.
            float dx = Math.max(boxWidth - width - values[Matrix.MTRANS_X], Math.min(-values[Matrix.MTRANS_X], event.getX() - lastX));
            float dy = Math.max(boxHeight - height - values[Matrix.MTRANS_Y], Math.min(-values[Matrix.MTRANS_Y], event.getY() - lastY));
            matrix.postTranslate(dx, dy);
            modified |= dx != 0 || dy != 0;
            setImageMatrix(matrix);
            lastX = event.getX();
            lastY = event.getY();
        }
        return true;
    }
}
