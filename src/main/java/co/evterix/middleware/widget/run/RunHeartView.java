/*
 * Shows the live heart rate, refreshed once a second from a RunStatusProvider obtained at
 * construction. A one-second interval on the main thread calls onTick. onTick hides the view while
 * the provider's run-time text is empty, and otherwise shows the rate, or "--" when the rate is
 * not positive. The timer starts in the constructor and is cancelled on detach or on the resolved
 * owner's destroy event; it restarts on reattach. Without a provider, no timer runs. setTheme
 * switches between two text-color and background styles.
 */
package co.evterix.middleware.widget.run;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SimpleLifecycleObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.middleware.R;
import co.evterix.middleware.R2;

import app.middleware.provider.ProviderRegistry;
import app.run.status.RunStatusProvider;
import app.util2.ResourceUtils;
import app.util2.ActivityUtils;

import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class RunHeartView extends FrameLayout {

    public View layoutView;
    /**
     * May be null. Every path that starts the timer checks it first, and onTick depends on that
     * check.
     */
    public RunStatusProvider heartInfo;
    /**
     * Shared by the constructor, the attach and detach callbacks and the lifecycle observer, and
     * replaced whenever the timer restarts.
     */
    public Subscription heartSubscription;

    public static final int THEME_INVERSE = 0;
    public static final int THEME_PRIMARY = 1;

    @BindView(R2.id.tv_running_heart)
    public TextView tv_running_heart;

    public RunHeartView(@NonNull Context context) {
        this(context, null);
    }

    public RunHeartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunHeartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutView = LayoutInflater.from(context).inflate(R.layout.view_run_heart, this, false);
        addView(layoutView);

        // Binding runs after the inflated layout is added, so that tv_running_heart can be found.
        ButterKnife.bind(this);

        heartInfo = ProviderRegistry.getRecord().getRecordUi();

        if (heartInfo == null) {
            return;
        }

        // The first tick comes one second after subscribing, so until then the view keeps its
        // inflated state.
        heartSubscription = Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> onTick(aLong));

        // The subscription is cancelled when the view leaves the window, and also on the owner's
        // destroy event when a lifecycle owner can be resolved from the context.
        LifecycleOwner owner = ActivityUtils.getFragmentActivity(context);
        if (owner != null) {
            owner.getLifecycle().addObserver(new SimpleLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    // The field is read when destroy happens, so the observer cancels whichever
                    // subscription is current at that point.
                    if (!heartSubscription.isUnsubscribed()) {
                        heartSubscription.unsubscribe();
                    }
                }
            });
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts a new timer only when the previous one was cancelled, so reattaching never runs
        // two timers at once.
        if (heartInfo != null && (heartSubscription == null || heartSubscription.isUnsubscribed())) {
            heartSubscription = Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(aLong -> onTick(aLong));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The subscription is null when no provider was found at construction.
        if (heartSubscription != null && !heartSubscription.isUnsubscribed()) {
            heartSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    private void onTick(Long aLong) {
        if (TextUtils.isEmpty(heartInfo.getRunTimeText())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setHeartRate(heartInfo.getHeartRate());
        }
    }

    public void setHeartRate(int rate) {
        // Zero or negative readings show "--"; for example, rate 0 shows "--" and rate 142 shows
        // "142".
        if (rate > 0) {
            tv_running_heart.setText(String.valueOf(rate));
        } else {
            tv_running_heart.setText("--");
        }
    }

    public void setTheme(int theme) {
        // Any value other than THEME_INVERSE, not only THEME_PRIMARY, selects the primary style.
        if (theme == THEME_INVERSE) {
            tv_running_heart.setTextColor(ResourceUtils.getColor(R.color.TextPrimaryInverse));
            layoutView.setBackgroundResource(R.drawable.shape_white_round_100dp);
        } else {
            tv_running_heart.setTextColor(ResourceUtils.getColor(R.color.TextPrimary));
            layoutView.setBackgroundResource(R.drawable.shape_background_primary_round_100dp);
        }
    }
}
