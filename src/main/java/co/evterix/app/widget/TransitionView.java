package co.evterix.app.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Zooms a view out of an anchor view's place (zoom in) and back into it (zoom out), telling a
 * {@link TransitionListener} when each starts and ends.
 */
public class TransitionView {

    public interface TransitionListener {
        void onComplete(boolean isZoomIn);

        void onStart(boolean isZoomIn);

        void onCancel();
    }

    private static final long DURATION = 250;

    /** Scales {@code view} from the anchor's centre to its own size (zoom in), or back (zoom out). */
    public static void play(View view, View anchor, final boolean isZoomIn, final TransitionListener listener) {
        int[] from = new int[2];
        int[] to = new int[2];
        anchor.getLocationOnScreen(from);
        view.getLocationOnScreen(to);
        float pivotX = from[0] - to[0] + anchor.getWidth() / 2f;
        float pivotY = from[1] - to[1] + anchor.getHeight() / 2f;
        float start = isZoomIn ? 0f : 1f;
        ScaleAnimation animation = new ScaleAnimation(start, 1f - start, start, 1f - start,
                Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                listener.onStart(isZoomIn);
            }

            @Override
            public void onAnimationEnd(Animation a) {
                listener.onComplete(isZoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }
}
