/*
 * Stickers are kept in one list whose order is the drawing order, so hit tests walk it from the
 * end to find the topmost. Two references track state: selected gets the white border and lasts
 * between gestures, while touched is only the sticker under the current gesture. Each sticker's
 * placement lives in its own matrix; adding, replacing and dragging write that matrix and then
 * invalidate.
 */
package co.evterix.app.widget.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import lib.common.app.widget.sticker.Sticker;

/**
 * A layer of stickers over a picture: draws each through its matrix, the last added on top, and
 * lets the user drag the one touched. Touches are told to the listener in screen coordinates.
 */
public class StickerView extends FrameLayout {

    public interface StickerTouchListener {
        void onStickerDown(Sticker sticker, float x, float y);

        void onStickerMove(Sticker sticker, float x, float y);

        void onStickerUp(Sticker sticker, float x, float y);

        void onStickerFlipped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker selected;
    private Sticker touched;
    private float lastX;
    private float lastY;
    private StickerTouchListener listener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this the stickers and the border would
        // never be drawn.
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.WHITE);
    }

    public void setStickerTouchListener(StickerTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy; a caller that changes it must call refresh to redraw.
     */
    public List<Sticker> getStickers() {
        return stickers;
    }

    /** Adds the sticker in the middle, shrunk to fit the layer; select marks it as the chosen one. */
    public void addSticker(Sticker sticker, boolean select) {
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        // Before layout the view has no size, so the sticker stays at its natural size at the
        // top-left. Otherwise it is shrunk, never enlarged: a 2160×540 sticker in a 1080×1080 view
        // gets scale 0.5, then offset (0, 405) to centre it.
        if (getWidth() > 0 && getHeight() > 0 && sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(),
                    (float) getHeight() / sticker.getHeight()));
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                    (getHeight() - sticker.getHeight() * scale) / 2f);
        }
        stickers.add(sticker);
        // With select false the current selection is kept.
        selected = select ? sticker : selected;
        invalidate();
    }

    /** Adds the sticker where it was placed before; with no matrix, as addSticker does. */
    public void addStickerWithMatrix(Sticker sticker, @Nullable Matrix matrix) {
        if (matrix == null) {
            addSticker(sticker, false);
            return;
        }
        // Copies the values, so later changes to the caller's matrix don't move the sticker; the
        // selection is left as is.
        sticker.getMatrix().set(matrix);
        stickers.add(sticker);
        invalidate();
    }

    /** Puts the sticker in place of the chosen one (else the top one), where that one stood. */
    public void replace(Sticker sticker) {
        Sticker old = selected != null ? selected : stickers.isEmpty() ? null : stickers.get(stickers.size() - 1);
        if (old == null) {
            addSticker(sticker, false);
            return;
        }
        sticker.getMatrix().set(old.getMatrix());
        // Takes the old sticker's slot, so the new one keeps its place in the drawing order.
        stickers.set(stickers.indexOf(old), sticker);
        if (selected == old) {
            selected = sticker;
        }
        invalidate();
    }

    public void remove(Sticker sticker) {
        stickers.remove(sticker);
        // Clears the selection too, so onDraw never borders a sticker that is no longer shown.
        if (selected == sticker) {
            selected = null;
        }
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        selected = null;
        invalidate();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (selected != null) {
            // mapRect gives the axis-aligned bounds of the mapped corners, so a rotated sticker
            // gets its enclosing box as a border.
            RectF bounds = new RectF(0, 0, selected.getWidth(), selected.getHeight());
            selected.getMatrix().mapRect(bounds);
            canvas.drawRect(bounds, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                // Last to first, so the sticker drawn on top wins.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        touched = stickers.get(i);
                        break;
                    }
                }
                if (touched == null) {
                    // Returning false on a miss hands the whole gesture to the views below; its
                    // later events don't come here.
                    return false;
                }
                selected = touched;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                if (listener != null) listener.onStickerDown(touched, event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) return false;
                // Moves by the change since the last event, in view coordinates.
                touched.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                if (listener != null) listener.onStickerMove(touched, event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched == null) return false;
                Sticker sticker = touched;
                // Cleared before the listener runs, so the gesture has ended whatever the listener
                // does.
                touched = null;
                if (listener != null) listener.onStickerUp(sticker, event.getRawX(), event.getRawY());
                return true;
            default:
                // Other actions, such as a second pointer, are kept only during a sticker drag.
                return touched != null;
        }
    }
}
