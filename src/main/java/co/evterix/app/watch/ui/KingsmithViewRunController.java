/*
 * Drives a run-screen control strip with two touch gestures. Holding the lock button fills a
 * circular progress ring, and when the 800 ms fill finishes, the controller layout is swapped for
 * a lock layout and the listener's lock() is called. Dragging the lock layout's slider button to
 * its far right end swaps the layouts back and calls unlock(). Both gestures arrive through the
 * one onTouch method, which tells the two buttons apart by view id. An ObjectAnimator returns the
 * slider to margin 0 by calling setSpringback through reflection.
 */
package co.evterix.app.watch.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import co.evterix.app.watch.R;

public class KingsmithViewRunController implements View.OnTouchListener {

    private View rootView;
    /**
     * The ring drawn as the lock button's background; its "progress" property is what the hold
     * animation moves from 0 to 1.
     */
    private CircularProgressDrawable progressDrawable;
    private ImageButton lockButton;
    /**
     * The current hold or release animation. It is replaced on each press and release, and checked
     * on press so that a running animation is not restarted.
     */
    private ObjectAnimator lockAnimator;
    private boolean locked;
    private Button rightButton;
    private View lockLayout;
    private final View controllerLayout;
    private ImageButton lockingButton;
    /**
     * Rightmost slider margin in pixels, cached once it comes out nonzero.
     */
    private int maxMargin;
    private TextView lockingText;
    /**
     * Finger x minus the slider's left margin at press time, so the slider keeps its offset under
     * the finger while it is dragged.
     */
    private int touchStartX;
    /**
     * Last margin the drag reached, clamped to 0..max. On release it decides whether to unlock and
     * where the springback starts.
     */
    private int currentMargin;

    private LockListener lockListener;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PRESSED = 1;
    public static final int STATE_LOCKING = 2;
    public static final int STATE_LOCKED = 3;

    private int unusedState;

    /**
     * Dims the right button to 0.8 alpha while it is pressed and restores full alpha on release or
     * cancel. Returning false lets the button's own handling, including its click listener, still
     * run.
     */
    private View.OnTouchListener alphaTouchListener = new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.8f);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        }
    };

    /**
     * Told when the hold gesture completes (lock) and when the slider reaches its end (unlock);
     * the field may be null, and each call is guarded.
     */
    public interface LockListener {
        void lock();

        void unlock();
    }

    /**
     * The view tree must hold every id looked up here, and the casts throw if a view has another
     * type. The lock layout starts hidden, so the controller layout shows first.
     */
    public KingsmithViewRunController(View rootView) {
        this.rootView = rootView;
        lockButton = (ImageButton) rootView.findViewById(R.id.ibtn_running_lock);
        lockButton.setOnTouchListener(this);
        int gray45 = rootView.getResources().getColor(R.color.oval_45_gray);
        int white = rootView.getResources().getColor(R.color.white);
        progressDrawable = new CircularProgressDrawable(10, gray45,
                white, 0,
                true);
        progressDrawable.setOutlineWidth(3);
        lockButton.setBackgroundDrawable(progressDrawable);
        rightButton = (Button) rootView.findViewById(R.id.btn_running_right);
        controllerLayout = rootView.findViewById(R.id.layout_controller);
        lockLayout = rootView.findViewById(R.id.layout_lock);
        lockLayout.setVisibility(View.INVISIBLE);
        lockingButton = (ImageButton) rootView.findViewById(R.id.ibtn_running_locking);
        lockingButton.setOnTouchListener(this);
        lockingText = (TextView) rootView.findViewById(R.id.tv_running_locking_text);
        rightButton.setOnTouchListener(alphaTouchListener);
    }

    /**
     * Widths are 0 before layout, so the value is computed lazily and recomputed on each call
     * until it is nonzero. Example: a 600 px lock layout, a 120 px slider and 20 px left padding
     * give 600 - 120 - 20 = 460.
     */
    private int getMaxMargin() {
        if (maxMargin == 0) {
            maxMargin = lockLayout.getWidth() - lockingButton.getWidth() - lockingButton
                    .getPaddingLeft();
        }
        return maxMargin;
    }

    /**
     * Reached only from a completed unlock drag; it does not call the listener itself.
     */
    private void showController() {
        controllerLayout.setVisibility(View.VISIBLE);
        lockLayout.setVisibility(View.INVISIBLE);
        locked = false;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Public so callers can put the screen straight into the locked state; unlike the hold
     * gesture, this path does not call the listener.
     */
    public void showLockLayout() {
        controllerLayout.setVisibility(View.INVISIBLE);
        lockLayout.setVisibility(View.VISIBLE);
        locked = true;
    }

    public void setRightClickListener(View.OnClickListener onClickListener) {
        rightButton.setOnClickListener(onClickListener);
    }

    public void setLockListener(LockListener lockListener) {
        this.lockListener = lockListener;
    }

    /**
     * Returns false on every path except the two clamp cases of a slider move, which return true.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (v.getId() == R.id.ibtn_running_lock) {
            if (action == MotionEvent.ACTION_DOWN) {
                // A new hold starts only when no animation is running, so a press during the
                // release animation starts nothing.
                if (lockAnimator == null || !lockAnimator.isRunning()) {
                    lockAnimator = ObjectAnimator.ofFloat(progressDrawable, "progress", 0, 1);
                    lockAnimator.setDuration(800L);
                    lockAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    lockAnimator.start();
                    // Cancelling an animator calls onAnimationCancel and then onAnimationEnd, so
                    // the flag set on cancel keeps an interrupted hold from locking. On a natural
                    // finish the saved progress is still 0, so the ring empties as the lock layout
                    // appears.
                    lockAnimator.addListener(new Animator.AnimatorListener() {
                        public float progress;
                        public boolean cancelled;

                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // After a cancel, this puts the ring back at the value saved on
                            // cancel, which the release animation then reads as its start.
                            progressDrawable.setProgress(progress);
                            if (!cancelled) {
                                showLockLayout();
                                if (lockListener != null) {
                                    lockListener.lock();
                                }
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            progress = progressDrawable.getProgress();
                            cancelled = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    return false;

                }
            }
            // Releasing winds the ring back from where it stopped, in time proportional to the
            // progress. Letting go at 0.5 gives a 150 ms return; at 1.0 it takes 300 ms.
            if (action == MotionEvent.ACTION_UP) {
                lockAnimator.cancel();
                float progress = progressDrawable.getProgress();
                lockAnimator = ObjectAnimator.ofFloat(progressDrawable, "progress", progress, 0);
                lockAnimator.setDuration((long) (progress * 300.0f));
                lockAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                lockAnimator.start();
            }
        }
        else if (v.getId() == R.id.ibtn_running_locking) {
            int rawX = (int) event.getRawX();
            final int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
            switch (maskedAction) {
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams downParams = (RelativeLayout.LayoutParams) lockingButton
                            .getLayoutParams();
                    // Example: a press at raw x 300 with margin 40 stores 260, so a move to raw x
                    // 350 gives margin 90.
                    touchStartX = rawX - downParams.leftMargin;
                    currentMargin = downParams.leftMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lockingButton
                            .getLayoutParams();
                    params.leftMargin = rawX - touchStartX;
                    currentMargin = params.leftMargin;
                    // Past either end, the margin is clamped in the shared params object without
                    // calling setLayoutParams, and true is returned.
                    if (params.leftMargin >= getMaxMargin()) {
                        currentMargin = getMaxMargin();
                        params.leftMargin = getMaxMargin();
                        return true;
                    }
                    else if (params.leftMargin <= 0) {
                        params.leftMargin = 0;
                        currentMargin = 0;
                        return true;
                    }
                    else {
                        lockingButton.setLayoutParams(params);
                        // The text fades as the slider moves right. At margin 230 of a 460 max,
                        // alpha is 1 - 0.5 = 0.5.
                        lockingText.setAlpha(1 - params.leftMargin / (float) getMaxMargin());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Allows 10 px of tolerance: with a 460 max, any release at 450 or more
                    // unlocks.
                    if (currentMargin >= getMaxMargin() - 10) {
                        showController();
                        if (lockListener != null) {
                            lockListener.unlock();
                        }
                    }
                    // Runs on every release, unlocked or not. It animates the "springback"
                    // property from the last margin back to 0 over 300 ms.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "springback",
                            currentMargin,
                            0);
                    objectAnimator.setDuration(300L);
                    objectAnimator.start();
                    break;
            }
            lockLayout.invalidate();

        }

        return false;
    }

    /**
     * Kept for ObjectAnimator, which finds this setter at run time from the "springback" property
     * name. Each frame moves the slider and fades the text with the same formula as a drag.
     */
    @Keep
    public void setSpringback(int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lockingButton
                .getLayoutParams();
        params.leftMargin = margin;
        lockingButton.setLayoutParams(params);
        lockLayout.invalidate();
        String textMargin = params.leftMargin + "";
        lockingText.setAlpha(1 - params.leftMargin / (float) getMaxMargin());
    }


}
