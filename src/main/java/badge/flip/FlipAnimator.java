/*
 * Flips a front view to a back view in two chained Y-axis rotations: the front turns 0 to -90
 * degrees, and in that animation's end callback the faces swap by alpha and the back turns 90 to 0
 * degrees. An optional listener receives the first rotation's start and the second rotation's end,
 * so it brackets the whole flip.
 */
package badge.flip;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class FlipAnimator {

    private View frontView;
    private View flipView;

    private Animation.AnimationListener listener;

    public FlipAnimator(View frontView, View flipView) {
        this.frontView = frontView;
        this.flipView = flipView;
    }

    /**
     * ImageView takes an int alpha from 0 to 255 here, so 1.0 becomes 255 and 0.5 truncates to
     * 127; other views take the float directly.
     */
    private void applyAlpha(View view, float alpha) {
        if (view instanceof ImageView) {
            ((ImageView) view).setAlpha((int) (alpha * 255));
        } else {
            view.setAlpha(alpha);
        }
    }

    public void startFlip(final long duration) {

        // Sizes are read when startFlip runs, so the views must already be laid out; a zero-size
        // view gives pivot and depth of 0.
        float centerX = frontView.getWidth() / 2.0f;
        float centerY = frontView.getHeight() / 2.0f;

        // Depth equals half the width, so a 200 px wide view moves back 100 units along Z while
        // turning edge-on.
        float zCorrect = centerX;
        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3dAnimation rotation = new Rotate3dAnimation(0.0F, -90.0F, centerX, centerY, zCorrect, true);
        rotation.setDuration(duration);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // The swap happens only once the front is edge-on at -90 degrees, so the change of
                // face is not seen.
                applyAlpha(flipView, 1.0f);
                applyAlpha(frontView, 0.0f);

                // 动画后端
                float centerX = flipView.getWidth() / 2.0f;
                float centerY = flipView.getHeight() / 2.0f;

                float zCorrect = centerX;
                // Starts at 90 so the back appears edge-on and turns into place; reverse false
                // moves it from full depth back to 0.
                Animation rotation = new Rotate3dAnimation(90.0F, 0.0F, centerX, centerY, zCorrect, false);
                rotation.setDuration(duration);
                rotation.setFillAfter(true);
                rotation.setInterpolator(new DecelerateInterpolator());
                rotation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // end call
                        if (listener != null) {
                            // Passes the second rotation, not the first, to the listener.
                            listener.onAnimationEnd(animation);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                flipView.startAnimation(rotation);
            }

            public void onAnimationStart(Animation animation) {
                // Resetting alpha here lets a repeated flip begin with the front visible and the
                // back hidden.
                applyAlpha(frontView, 1.0f);
                applyAlpha(flipView, 0.0f);
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        frontView.startAnimation(rotation);
    }

    /**
     * The field is read when each callback fires, so a listener set after startFlip still gets
     * later events.
     */
    public void setListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }
}
