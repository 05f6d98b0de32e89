/*
 * Renders a run record's track into a map snapshot inside an almost invisible popup, then
 * broadcasts the image. scheduleAutoDismiss is the entry point: it starts a 10-second fallback
 * timer, then posts showPopup, which shows the popup, shrinks it and calls prepareSnapshot. That
 * hooks publishSnapshot to the snapshotter and posts startSnapshot. A returned path is posted on
 * EventBus as a PostRunImage with the record's fid, after which the timer is stopped and the popup
 * dismissed.
 */
package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.R;

import app.middleware.provider.ProviderRegistry;
import app.base.snapshot.RunSnapshotter;
import app.util2.ScreenUtils;
import app.state.postrun.PostRunImage;
import app.shoe.comment.RunRecordWrapper;
import app.rx.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

/**
 * 轨迹图
 */
public class TrackDrawPopup extends PopupWindow {
    public Activity activity;
    public ViewGroup decorView;
    public RunRecord record;
    public RunSnapshotter snapshotter;
    public Subscription dismissTimer;

    public TrackDrawPopup(Activity activity, RunRecord record) {
        super(activity);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        decorView = (ViewGroup) activity.getWindow().getDecorView();

        this.record = record;
        this.activity = activity;

        ViewGroup contentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.popup_track_draw, decorView, false);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        // 360dp square for the map view, converted to pixels for this screen.
        int size = ScreenUtils.dpToPx(360);
        snapshotter = ProviderRegistry.getLocation().getMapHelper(activity);
        // The snapshotter must be a View or this cast fails; adding it to the content lets it be
        // shown along with the popup.
        contentView.addView((View) snapshotter);
        ((View) snapshotter).getLayoutParams().width = size;
        ((View) snapshotter).getLayoutParams().height = size;
        ((View) snapshotter).setTranslationX(-1);
    }

    private void prepareSnapshot() {
        RunRecordWrapper detail = new RunRecordWrapper(record);
        List imgs = detail.getTracks();

        // With no track points, no snapshot is taken and only the 10-second timer dismisses the
        // popup.
        if (imgs == null || imgs.size() <= 0) return;

        snapshotter.setSnapshotCallback(this::publishSnapshot);
        decorView.post(this::startSnapshot);
    }

    private void publishSnapshot(String path) {
        EventBus.getDefault().post(new PostRunImage(record.getFid(), path));
        // Set in scheduleAutoDismiss before showPopup is posted, so it exists when this callback
        // runs.
        dismissTimer.unsubscribe();
        dismiss();
    }

    private void startSnapshot() {
        snapshotter.takeSnapshot(record, activity);
    }

    private void showPopup() {
        if (isShowing()) return;
        showAtLocation(decorView, Gravity.BOTTOM, 0, 0);

        // After showing, the content is cut to 1x1 pixel so the popup barely covers the screen
        // while the map view stays attached.
        ViewGroup.LayoutParams params = getContentView().getLayoutParams();
        params.height = 1;
        params.width = 1;
        getContentView().setLayoutParams(params);
        prepareSnapshot();
    }

    public void cancelDismissTimer() {
        if (dismissTimer != null) {
            dismissTimer.unsubscribe();
        }
    }

    public void scheduleAutoDismiss() {
        dismissTimer = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Guards against a popup already dismissed elsewhere before the 10 seconds
                        // ran out.
                        if (TrackDrawPopup.this.isShowing()) {
                            TrackDrawPopup.this.dismiss();
                        }
                    }
                });

        // Posted, so the popup is shown on a later main-thread message with the timer already
        // running.
        decorView.post(this::showPopup);
    }
}
