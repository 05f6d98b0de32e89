package common.ui.anim;

import android.view.animation.Animation;

/** An animation listener that does nothing; a caller overrides the callbacks it needs. */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
