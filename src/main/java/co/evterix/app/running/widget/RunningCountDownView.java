/*
 * Shows a countdown before a run. Each tick puts the remaining seconds on a text view and plays a
 * one-second grow, fade and tilt animation, and when the count reaches zero the listener is told
 * to finish. The count length comes from stored config only when FirstPauseTip says to show it;
 * otherwise it is 0 and the skip button is hidden. startCountDown drives the ticks from an Rx
 * interval observed on the main thread. onSkip and detaching from the window both unsubscribe it,
 * and onSkip also calls the listener.
 */
package co.evterix.app.running.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.preferences.MySharedPreferences;
import co.evterix.app.util.analytics.AnalyticsManager;

import app.rx.SimpleSubscriber;
import app.util2.FontUtils;
import app.common.cache.prefs.tips.FirstPauseTip;

import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class RunningCountDownView extends FrameLayout {

    @BindView(R.id.tv_running_countdown)
    public TextView tvCountDown;
    @BindView(R.id.tv_running_skip)
    public TextView tv_running_skip;


    private int remainingSeconds;
    private int countDownMax;
    private Context context;
    private CountDownListener listener;

    private ObjectAnimator scaleAnimator;
    private Subscription countDownSubscription;

    public RunningCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The count length is read once here, so a later config change does not affect this
        // instance.
        countDownMax = new FirstPauseTip().shouldShow() ? MySharedPreferences.getInstance().getCountDownConfig().getCountDownMax() : 0;
        initView();
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    private void initView(){
        LayoutInflater.from(context).inflate(R.layout.view_running_count_down, this);
        ButterKnife.bind(this);

        tvCountDown.setTypeface(FontUtils.getTypeface());

        if (countDownMax == 0) {
            tv_running_skip.setVisibility(GONE);
        }

        // The animator is built once and restarted on every tick, always on tvCountDown.
        if(scaleAnimator == null){
            // Seven keyframes are spread over 1000 ms. The text grows from half size to 2.5x and
            // settles back at 1x, fades in and then out at the very end, and swings from 10 to -5
            // degrees before ending at 0.
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("ScaleX", 0.5f, 1.5f, 2.5f, 1.75f, 1f, 1f, 1f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("ScaleY", 0.5f, 1.5f, 2.5f, 1.75f, 1f, 1f, 1f);
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 0.25f, 0.5f, 0.75f, 1f, 1f, 0f);
            PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotation", 10, 2.5f, -5f, -2.5f, 0f, 0f, 0f);
            scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(tvCountDown, scaleXHolder, scaleYHolder, alphaHolder, rotationHolder);
            scaleAnimator.setDuration(1000);
        }

    }

    /**
     * The Long is unboxed and compared numerically with the int, so this is true when the tick
     * index equals countDownMax.
     */
    private Boolean isCountDownEnd(Long aLong) {
        return aLong == countDownMax;
    }

    public void startCountDown(){
        // The first tick comes after 600 ms, then one every 1000 ms, and takeUntil still delivers
        // the matching tick before completing. Example with countDownMax 3: ticks 0, 1 and 2 show
        // 3, 2 and 1, and tick 3 gives 0 and calls onFinish. With 0, the very first tick finishes
        // at once.
        countDownSubscription = Observable.interval(600, 1000, TimeUnit.MILLISECONDS)
                .takeUntil(e -> isCountDownEnd(e))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        remainingSeconds = Math.max(0, countDownMax - aLong.intValue());
                        // At zero only the listener is called, so "0" is never shown on screen.
                        if (remainingSeconds == 0) {
                            if (listener != null) {
                                listener.onFinish();
                            }
                            return;
                        }
                        tvCountDown.setText(String.valueOf(remainingSeconds));
                        scaleAnimator.start();
                    }
                });
    }

    @OnClick(R.id.tv_running_skip)
    public void onSkip(View view) {
        AnalyticsManager.appClick("跑步倒计时页-马上开始", "", "", 0, "");
        // The ticks are stopped before the listener is called, so a later tick cannot call
        // onFinish a second time.
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing here stops further ticks from updating a view that has left the window.
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
    }

    public interface CountDownListener {
        void onFinish();
    }
}
