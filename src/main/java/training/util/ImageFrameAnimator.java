/*
 * Plays a sequence of drawable resources on a SimpleDraweeView by replacing its placeholder image
 * frame by frame. Each step is posted to the view with a fixed delay and schedules the next, so no
 * thread or timer is held. An optional listener is called once the sequence ends.
 */
package training.util;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用于控制图片序列动画的action
 */
public class ImageFrameAnimator {

    private int[] frameResIds;
    private SimpleDraweeView imageView;
    private int frameDuration;
    private OnFinishListener finishListener;

    public ImageFrameAnimator(SimpleDraweeView imageView, int[] frameResIds, int frameDuration) {
        this.imageView = imageView;
        this.frameDuration = frameDuration;
        this.frameResIds = frameResIds;
    }

    /**
     * Every frame, and the final finish check, waits frameDuration ms. With 3 frames and a 100 ms
     * duration, frames appear at 100, 200 and 300 ms and onFinish runs at 400 ms. An empty array
     * calls onFinish after a single delay.
     */
    private void scheduleFrame(final int frameIndex) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (frameIndex >= frameResIds.length) {
                    // The listener is read when the last delay fires, so setting it after start
                    // still takes effect if done before then.
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                } else {
                    imageView.getHierarchy().setPlaceholderImage(frameResIds[frameIndex]);
                    scheduleFrame(frameIndex + 1);
                }
            }
        }, frameDuration);
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * The first frame appears only after one frameDuration; nothing is shown immediately.
     */
    public void start() {
        scheduleFrame(0);
    }


    public interface OnFinishListener {

        void onFinish();
    }

}
