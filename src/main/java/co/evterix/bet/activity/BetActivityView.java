/*
 * A floating card laid over a RecyclerView that hides while the list is dragged and slides back
 * one second after scrolling stops. The constructor inflates the layout and binds itemView and
 * iv_group_code, which later calls use. bindClickAndScroll makes the card visible, sets its click
 * action and attaches a scroll listener. That listener drives the card through slideOutCard and
 * slideInCard. Those two methods share one ObjectAnimator on itemView's translationX, and
 * timerSubscription is shared by the listener and cancelTimer.
 */
package co.evterix.bet.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.bean.bet.BetCoupon;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.bet.R;
import co.evterix.bet.R2;

import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.rx.SimpleSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BetActivityView extends FrameLayout {
    /**
     * Group codes compared against the upper-cased code from the AB-test info, so "c" and "C"
     * select the same icon.
     */
    public static final String TAG_GROUP_C = "C";
    public static final String TAG_GROUP_D = "D";

    @BindView(R2.id.itemView)
    public LinearLayout itemView;
    @BindView(R2.id.iv_group_code)
    public ImageView iv_group_code;
    /**
     * Pending one-second delay before the slide-in. It is replaced each time scrolling stops.
     */
    public Subscription timerSubscription;
    public ObjectAnimator slideAnimator;

    public BetActivityView(Context context) {
        this(context, null);
    }

    public BetActivityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetActivityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.bet_activity_view, this);
        ButterKnife.bind(this);
        // The animator targets itemView, so it can only be built after ButterKnife.bind has filled
        // that field. Its values are replaced on every run.
        slideAnimator = ObjectAnimator.ofFloat(itemView, "translationX", 0, getWidth() / 3 * 2);
    }

    public void slideOutCard() {
        // The card moves from its current offset to its own width, which pushes it right by one
        // card width. For example, a card at 0 with a width of 300 ends at 300.
        runSlideAnimation(itemView.getTranslationX(), itemView.getWidth());
    }

    public void slideInCard() {
        runSlideAnimation(itemView.getTranslationX(), 0);
    }

    /**
     * Cancelling first lets a slide that starts mid-animation continue from the current offset
     * instead of jumping. Every slide takes 200 ms.
     */
    private void runSlideAnimation(float... values) {
        slideAnimator.cancel();
        slideAnimator.setFloatValues(values);
        slideAnimator.setDuration(200);
        slideAnimator.start();
    }

    public void setGroupIcon(BetCoupon.AbTestGroupInfo info) {
        // A code other than C or D falls through both cases, and the icon is left as it was.
        switch (info.getGroupCode().toUpperCase()) {
            case TAG_GROUP_C:
                iv_group_code.setImageDrawable(getResources().getDrawable(R.drawable.icon_bet_acitvity_c));
                break;
            case TAG_GROUP_D:
                iv_group_code.setImageDrawable(getResources().getDrawable(R.drawable.icon_bet_acitvity_d));
                break;
        }
    }

    /**
     * Each call adds one more scroll listener to the given RecyclerView. The click action opens
     * the url in a web view, using the card's own context.
     */
    public void bindClickAndScroll(String url, RecyclerView recyclerView) {
        itemView.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Logs the click through the app's analytics before navigating. The auto-track
                // call below records the same click for the Sensors SDK.
                AnalyticsManager.appClick("约定跑列表-奖金跑班悬浮窗", "", "", 0, "");
                GActivityCenter.WebViewActivity().url(url).start(itemView.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recyclerView.addOnScrollListener(new ScrollListener());
    }

    /**
     * Unsubscribing stops a pending slide-in. The field keeps the old subscription, which is
     * harmless to unsubscribe again.
     */
    public void cancelTimer() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {

        private ScrollListener() {
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // 如果停止滚动，1秒后显示浮窗
            switch (newState) {
                // The running timer is cancelled first, so only the last stop in a burst of
                // scrolls triggers a slide-in.
                case RecyclerView.SCROLL_STATE_IDLE:
                    cancelTimer();
                    // The timer's value is delivered on the main thread because slideInCard starts
                    // a view animation.
                    timerSubscription = Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<Long>() {
                                @Override
                                public void onNext(Long aLong) {
                                    slideInCard();
                                }
                            });
                    break;
                // Cancelling the timer keeps a slide-in queued by an earlier stop from pulling the
                // card back while the user drags.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    cancelTimer();
                    slideOutCard();
                    break;
            }

        }
    }
}
