/*
 * Slide-to-unlock for a lock overlay. The cover view feeds its touches here, and a rightward drag
 * past two fifths of the screen width within two seconds hides the overlay and reports onUnlock. A
 * slower drag, or lifting the finger, replays a bouncing hint animation on the text. showLock
 * shows the overlay, starts that hint and reports onLock. release nulls the animator, so showLock
 * or any later touch then throws.
 */
package warmup.lock;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import co.evterix.warmup.R;

import app.util2.ScreenUtils;

public class ScreenLockSlider implements View.OnTouchListener {

    public float slideThreshold;

    private TextView textView;
    private RelativeLayout screenLockLayout;
    private View coverView;
    private ObjectAnimator slideAnimator;

    // touch相关的变量
    public float touchStartX = 0;
    public long touchStartTime = 0;


    public ScreenLockSlider(View rootView) {
        // 找到相应的控件，设置监听器，动画
        textView = rootView.findViewById(R.id.textview_screen_lock);
        screenLockLayout = rootView.findViewById(R.id.rl_screen_lock);
        coverView = rootView.findViewById(R.id.screen_lock_cover_view);
        coverView.setOnTouchListener(this);

        slideAnimator = ObjectAnimator
                .ofFloat(textView, "translationX", 0, 100, 0).setDuration(3000);
        slideAnimator.setInterpolator(new BounceInterpolator());

        int width = ScreenUtils.getScreenWidth(textView.getContext());
        // Integer division truncates before doubling: a width of 1080 gives 216 * 2 = 432 px, and
        // 1081 also gives 432.
        slideThreshold = width / 5 * 2;
    }

    public void release() {
        lockListener = null;

        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator.removeAllUpdateListeners();
            slideAnimator = null;
        }
    }

    public void showLock() {
        screenLockLayout.setVisibility(View.VISIBLE);
        slideAnimator.start();
        if (lockListener != null) {
            lockListener.onLock();
        }
    }

    public void hideLock() {
        screenLockLayout.setVisibility(View.GONE);
        if (lockListener != null) {
            lockListener.onUnlock();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        handleTouch(event);
        // Returning true consumes the DOWN event, which lets the cover keep receiving the MOVE and
        // UP events that follow.
        return true;
    }

    public void handleTouch(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:

                float extraX = event.getX() - touchStartX;
                long extraTime = System.currentTimeMillis() - touchStartTime;
                // Only rightward movement counts, because extraX is negative for leftward drags.
                // For example, 500 px at 1500 ms unlocks, while the same distance at 2500 ms only
                // restarts an idle hint. hideLock runs on every qualifying MOVE, so onUnlock may
                // fire several times in one drag.
                if (extraX > slideThreshold) {
                    if (extraTime < 2000) {
                        hideLock();
                    } else if (!slideAnimator.isRunning()) {
                        // 滑动太慢，重新播放提示动画
                        slideAnimator.start();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                slideAnimator.start();
                break;
            default:
                break;
        }
    }

    private SlideUnlockListener lockListener;

    public interface SlideUnlockListener {

        void onUnlock();

        void onLock();

    }

    public void setLockListener(SlideUnlockListener listener) {
        this.lockListener = listener;
    }

}
