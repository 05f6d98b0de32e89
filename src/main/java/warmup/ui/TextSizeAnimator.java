/*
 * Moves and resizes a label over 400 ms. moveUp lifts it 5 dp and sets 14 sp at once, expand
 * returns it to rest while growing the text to 17 sp, and reset returns it to rest at 14 sp. Each
 * call cancels the running animators first, so a new animation starts from wherever the previous
 * one stopped.
 */
package warmup.ui;

import android.animation.ObjectAnimator;
import android.widget.TextView;

import app.util2.ScreenUtils;

/**
 * 封装TextSize和translationY属性的变化过程
 *
 */

public class TextSizeAnimator {

    public TextView textView;
    private static final int ANIMATION_DURATION = 400;
    public ObjectAnimator translationAnimator;
    public ObjectAnimator textSizeAnimator;

    public TextSizeAnimator(TextView tv) {
        this.textView = tv;
    }

    private void cancelAnimators() {
        if (translationAnimator != null) {
            translationAnimator.cancel();
            translationAnimator = null;
        }
        if (textSizeAnimator != null) {
            textSizeAnimator.cancel();
            textSizeAnimator = null;
        }
    }

    public void moveUp() {
        cancelAnimators();
        float fromTransY = textView.getTranslationY();
        translationAnimator = ObjectAnimator.ofFloat(textView,
                "translationY", fromTransY, -ScreenUtils.dpToPx(5));
        translationAnimator.setDuration(ANIMATION_DURATION);
        translationAnimator.start();
        textView.setTextSize(14);
    }

    public void expand() {
        cancelAnimators();
        float fromTransY = textView.getTranslationY();
        float fromTextSize = textView.getTextSize();
        translationAnimator = ObjectAnimator.ofFloat(textView,
                "translationY", fromTransY, 0);
        translationAnimator.setDuration(ANIMATION_DURATION);
        translationAnimator.start();
        textSizeAnimator = ObjectAnimator.ofFloat(textView,
                "textSize", ScreenUtils.pxToSp(fromTextSize), 17);
        textSizeAnimator.setDuration(ANIMATION_DURATION);
        textSizeAnimator.start();
    }

    public void reset() {
        cancelAnimators();
        float fromTransY = textView.getTranslationY();
        translationAnimator = ObjectAnimator.ofFloat(textView,
                "translationY", fromTransY, 0);
        translationAnimator.setDuration(ANIMATION_DURATION);
        translationAnimator.start();
        textView.setTextSize(14);
    }
}
