/*
 * Reads wid and open_mode from the routing Intent through GRouter.inject before anything uses
 * them. It then loads the warm-up by wid and, on the main thread, adds one TextView per step title
 * to the steps layout. The start button routes to warmup_working with the same wid and open_mode
 * and finishes this screen. The load's subscription is cancelled in onDestroy so a late answer
 * does not touch a destroyed screen.
 */
package co.evterix.warmup.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.warmup.R;
import co.evterix.warmup.bean.WarmUpStep;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.api.misc.ApiFactory;
import app.lib.warmup.api.WarmUpApi;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A warm-up's steps ("warm_up_list", opened from the run's start and finish screens), with the button
 * that starts it ("warmup_working"). Opened from the playing warm-up (disableDownload) it only shows
 * the steps.
 */
@RouterActivity("warm_up_list")
public class WarmUpListActivity extends AppCompactBaseActivity {
    @RouterField("wid")
    public int wid;
    @RouterField("open_mode")
    public int openMode;
    public LinearLayout stepsLayout;
    public TextView startButton;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before wid and openMode are read below; until then both are 0.
        GRouter.inject(this);
        setContentView(R.layout.activity_warm_up_list);
        stepsLayout = findViewById(R.id.ll_warmup_list_steps);
        startButton = findViewById(R.id.tv_warmup_list_start);
        // disableDownload is a plain Intent extra, not a router field, and when it is absent the
        // button shows.
        startButton.setVisibility(getIntent().getBooleanExtra("disableDownload", false) ? View.GONE : View.VISIBLE);
        startButton.setOnClickListener(v -> {
            GRouter.getInstance().startActivity(this, "priradex://warmup_working?wid=" + wid + "&open_mode=" + openMode);
            finish();
        });
        subscription = ApiFactory.createWarmup(WarmUpApi.class).getWarmUp(wid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(warmUp -> {
                    // On failure only a toast is shown and the layout stays empty.
                    for (WarmUpStep step : warmUp.getSteps()) {
                        TextView row = new TextView(this);
                        row.setText(step.getStepTitle());
                        stepsLayout.addView(row);
                    }
                }, error -> showToast(R.string.warmup_list_failed));
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
