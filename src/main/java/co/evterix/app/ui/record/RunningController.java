/*
 * Runs the running screen's on-screen controls for the host activity: pause/continue, long-press
 * finish, screen lock/unlock and the watermark camera. The constructor binds the views, sets up
 * the buttons and lays them out for the current state. It also picks the plain or track pause
 * layout from the active virtual track. User actions change the layout first or after the fact and
 * then report to the RunningEventListener set from outside. The show* methods only change the
 * state field and re-run refreshState.
 */
package co.evterix.app.ui.record;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.running.activity.RunningDataActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.CircleProgressButton;
import co.evterix.track.bean.VirtualTrackData;
import co.evterix.track.dao.VirtualTrackDataDao;

import com.ralrafen.Matisse;

import app.lib.store.cache.prefs.FirstPauseTip;
import app.progress.LoadingDialogView;
import app.util2.ScreenUtils;
import app.util2.SystemUtils;
import running.service.RunRecordFacade;

/**
 * 所有Controller的逻辑所有集合到这儿
 */
public class RunningController {
    /**
     * Used to start the image picker from openCamera.
     */
    private Activity activity;

    public static final int STATE_NONE = 0;
    public static final int STATE_RESUMED = 1;
    public static final int STATE_LOCKED = 2;
    public static final int STATE_FINISHED = 3;
    /**
     * Starts as STATE_NONE (0), which refreshState treats like the running layout through its
     * default branch.
     */
    private int state;
    @BindView(R.id.fl_camera)
    public View fl_camera;
    @BindView(R.id.layout_controller) //内容区域
    public View layout_controller;
    @BindView(R.id.layout_running_status_pause)
    public View layout_running_status_pause;
    @BindView(R.id.layout_running_status_track_pause)
    public View layout_running_status_track_pause;
    private FrameLayout contentContainer;
    @BindView(R.id.btn_run_go_on)
    public View btn_run_go_on;
    @BindView(R.id.btn_run_finish)
    public CircleProgressButton btn_run_finish;
    @BindView(R.id.btn_run_finish_track)
    public CircleProgressButton btn_run_finish_track;
    @BindView(R.id.btn_run_pause)
    public RunStartButton btn_run_pause;

    @BindView(R.id.layout_button1)
    public View layout_button1;
    @BindView(R.id.layout_button2)
    public View layout_button2;
    @BindView(R.id.fl_lock)
    public View fl_lock;
    @BindView(R.id.layout_lock)
    public View layout_lock;
    @BindView(R.id.btn_unlock)
    public CircleProgressButton btn_unlock;
    /**
     * True while the lock layout covers the controls; set by lock, cleared by playUnlockAnimation
     * and resetUnlockButton.
     */
    private boolean locked = false;

    private int runType;
    /**
     * Same object as activity, held through the dialog-view type so onRunPause can show a toast.
     */
    private LoadingDialogView host;
    @BindView(R.id.fake_view_bg)
    public View fake_view_bg;
    @BindView(R.id.fake_ico_iv)
    public View fake_ico_iv;

    public RunningController(final RunningDataActivity activity, FrameLayout contentContainer, int runType) {
        this.activity = activity;
        host = activity;
        this.contentContainer = contentContainer;
        this.runType = runType;
        // Binding must come before initButtons and refreshState, which read the bound fields.
        ButterKnife.bind(this, contentContainer);
        initButtons();
        refreshState();
        //查询是否有虚拟路线 没有或path为空时隐藏路线暂停布局
        int trackId = RunRecordFacade.getInstance().getTrackId();
        // A track id of 0 means no track, so the DAO is only queried for a nonzero id. A missing
        // record falls back to an empty path.
        VirtualTrackData trackData = trackId != 0 ? VirtualTrackDataDao.getInstance().getTrackData(trackId) : null;
        String vPath = trackData != null ? trackData.getVirtualPath() : "";
        // Exactly one of the two pause layouts is visible. The plain one shows when there is no
        // track or its path is empty, the track one otherwise.
        layout_running_status_pause.setVisibility((trackId == 0 || TextUtils.isEmpty(vPath)) ? View.VISIBLE : View.GONE);
        layout_running_status_track_pause.setVisibility((trackId == 0 || TextUtils.isEmpty(vPath)) ? View.GONE : View.VISIBLE);
    }

    private void initButtons() {
        // Only run type 7 shows the lock and camera entries; for other types their visibility
        // stays as the layout defines it.
        if (runType == 7) {
            fl_lock.setVisibility(View.VISIBLE);
            fl_camera.setVisibility(View.VISIBLE);
        }
        btn_run_pause.setProgressListener(new CircleProgressButton.ProgressListener() {

            @Override
            public void start() {
            }

            @Override
            public void finish() {

            }

            @Override
            public void cancel() {
            }
        });
        // Both finish buttons share the same behaviour through separate listener instances.
        btn_run_finish.setProgressListener(new FinishProgressListener());
        btn_run_finish_track.setProgressListener(new FinishProgressListener());
        btn_unlock.setProgressListener(new UnlockProgressListener());
    }

    /**
     * Long-press handler for the finish buttons. When the button reports finish, it asks the
     * listener to end the run with false and logs two analytics events around that call.
     */
    public class FinishProgressListener implements CircleProgressButton.ProgressListener {

        @Override
        public void finish() {
            new AnalyticsManager.Builder().buildTrack("跑步中-长按结束");
            // No null check here, so setRunningListener must have been called before a finish can
            // complete.
            listener.onFinishRequested(false);
            new AnalyticsManager.Builder()
                    .property("click_element_name", "跑中页-长按结束")
                    .buildTrackV2("app_click");
        }

        @Override
        public void start() {
        }

        @Override
        public void cancel() {
        }

    }

    /**
     * Unlock button: the icon shows the unlocking state while the press is held, reverts on
     * cancel, and the unlock animation plays on finish.
     */
    public class UnlockProgressListener implements CircleProgressButton.ProgressListener {

        @Override
        public void finish() {
            playUnlockAnimation();
        }

        @Override
        public void start() {
            btn_unlock.setCircleIcon(R.drawable.icon_run_unlocking);
        }

        @Override
        public void cancel() {
            btn_unlock.setCircleIcon(R.drawable.icon_run_locking);
        }
    }

    /**
     * 切换暂停/跑步中的按钮布局
     * @param resume true:暂停；false：启动
     * @param anim 是：有动画； 否：无动画
     */
    private void setPauseLayout(boolean resume, boolean anim) {
        // With a 90dp width, the paused layout sets both margins to about -30dp, and the running
        // layout sets them to about -90dp. For example, 270px at density 3 gives -90px paused and
        // -270px running.
        int moreButtonWidth = ScreenUtils.dpToPx(90.0F);
        int real = moreButtonWidth;
        if (resume) {
            if (anim) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(300);
                // The fade still plays after the view is made invisible below, because a view
                // group keeps drawing a child while its animation runs.
                btn_run_pause.startAnimation(alphaAnimation);
            }

            btn_run_pause.setVisibility(View.INVISIBLE);

            // Must be called before the layout params change so the margin change is animated
            // rather than applied at once.
            TransitionManager.beginDelayedTransition(contentContainer);
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) layout_button1.getLayoutParams();
            int margin = (int) ((-real / 3.0));
            param1.rightMargin = margin;
            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) layout_button2.getLayoutParams();
            param2.leftMargin = margin;

            layout_button1.setLayoutParams(param1);
            layout_button2.setLayoutParams(param2);

        } else {

            if (anim) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(300);
                btn_run_pause.startAnimation(alphaAnimation);
            }
            btn_run_pause.setVisibility(View.VISIBLE);

            TransitionManager.beginDelayedTransition(contentContainer);
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) layout_button1.getLayoutParams();
            int margin = -real;
            param1.rightMargin = margin;

            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) layout_button2.getLayoutParams();
            param2.leftMargin = margin;

            layout_button1.setLayoutParams(param1);
            layout_button2.setLayoutParams(param2);
        }
    }

    /**
     * 解锁动画
     */
    private void playUnlockAnimation() {
        // Scales the lock layout from 1x to 1.5x around its centre while fading it out.
        // AnimationSet(false) keeps each child's own interpolator, and the set's 300ms applies to
        // both.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);

        layout_lock.startAnimation(animationSet);
        layout_lock.setVisibility(View.INVISIBLE);

        Fade fade = new Fade();
        fade.setDuration(300);
        TransitionManager.beginDelayedTransition(contentContainer, fade);
        // The controls fade back in while the lock layout animates away.
        layout_controller.setVisibility(View.VISIBLE);
        locked = false;

        // The icon reset and listener notification wait 300ms, the length of the animations, so
        // the listener hears about the unlock only after it finishes.
        new Handler(Looper.getMainLooper()).postDelayed(this::resetUnlockButton, 300);
    }

    /**
     * Restores the locked icon so the next lock starts from it, and reports unlocked to the
     * listener if one is set.
     */
    private void resetUnlockButton() {
        btn_unlock.setCircleIcon(R.drawable.icon_run_locking);
        locked = false;
        if (listener != null) {
            listener.onLockChanged(false);
        }
    }

    /**
     * Callbacks through which the controller hands run actions and lock changes to its owner.
     */
    public interface RunningEventListener {
        void onFinishRequested(boolean useService);

        void onResumeRequested();

        void onPauseRequested();

        void onLockChanged(boolean locked);
    }

    /**
     * Null until setRunningListener. Only the lock and unlock paths check it; onContinue,
     * onRunPause and the finish listener call it directly.
     */
    private RunningEventListener listener;

    public void onDetach() {

    }

    @OnClick(R.id.fl_camera)
    public void onCamera(View v){
        openCamera();
    }

    /**
     * 拍摄封面
     */
    public void openCamera(){
        // Stops here when the context is an Activity and the permission call returns true, so the
        // picker only opens on the other path.
        if(contentContainer.getContext() instanceof Activity && SystemUtils.requestPermission((Activity)contentContainer.getContext(), "android.permission.CAMERA",null)){
            return;
        }
        // Opens the picker for a single image with video disabled, passing the record returned by
        // finishAndSave, under request code 666.
        Matisse.from(activity)
                .choose()
                .isEnableVideo(false)
                .maxSelectable(1)
                .funcType("func_run")
                .runRecord(RunRecordFacade.getInstance().finishAndSave())
                .forResult(666);
        AnalyticsManager.appClick("跑中页-水印相机", "", "", 0, "");
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Fades out the controls and shows the lock layout, then reports locked to the listener if one
     * is set.
     */
    public void lock() {
        Fade fade = new Fade();
        fade.setDuration(300);
        TransitionManager.beginDelayedTransition(contentContainer, fade);
        layout_controller.setVisibility(View.INVISIBLE);
        layout_lock.setVisibility(View.VISIBLE);
        locked = true;
        if (listener != null) {
            listener.onLockChanged(true);
        }
    }

    public void pauseUi() {
        showPaused();
    }

    public void setRunningListener(RunningEventListener l) {
        this.listener = l;
    }

    public void showRunning() {
        this.state = STATE_RESUMED;
        refreshState();
    }

    public void showPaused() {
        // STATE_FINISHED is the state refreshState lays out as paused, with animation.
        this.state = STATE_FINISHED;
        refreshState();
    }

    public void showControls() {
        // STATE_LOCKED falls into the same branch as the default: running layout, no animation.
        this.state = STATE_LOCKED;
        refreshState();
    }

    @OnClick(R.id.btn_run_go_on)
    public void onContinue(View v) {
        new AnalyticsManager.Builder().buildTrack("跑步中-继续");
        // The layout switches back to running with animation before the listener is told to
        // resume.
        setPauseLayout(false, true);
        listener.onResumeRequested();
        new AnalyticsManager.Builder()
                .property("click_element_name", "跑中页-继续跑步")
                .buildTrackV2("app_click");
    }

    @OnClick(R.id.fl_lock)
    public void onLock(View v) {
        lock();
        AnalyticsManager.appClick("跑中页-锁定操作版", "", "", 0, "");
    }

    @OnClick(R.id.btn_run_pause)
    public void onRunPause(View v) {
        AnalyticsManager.appClick("跑中页-暂停", "", "", 0, "");
        FirstPauseTip firstPauseTip = new FirstPauseTip();
        // A stored count of 0 means the tip has never been shown. markShown keeps the toast to the
        // first pause only.
        if (firstPauseTip.getCount() == 0) {
            System.out.println("首次暂停");
            host.showToast(R.string.pausing_auto_ends);
            firstPauseTip.markShown();
        }
        listener.onPauseRequested();

        // The paused layout is applied after the listener is notified, with animation.
        setPauseLayout(true, true);
    }

    /**
     * Maps the state field to a layout. Only STATE_FINISHED gives the paused layout, and only it
     * animates. Every other value, including STATE_NONE, gives the running layout without
     * animation.
     */
    public void refreshState() {
        switch (state) {
            case STATE_FINISHED:
                setPauseLayout(true, true);
                break;
            case STATE_RESUMED:
                setPauseLayout(false, false);

                break;
            case STATE_LOCKED:
            default:
                setPauseLayout(false, false);
                break;
        }
        // Runs after the layout change so the pause button's label follows the run record's
        // started flag.
        btn_run_pause.refreshText();
    }

}
