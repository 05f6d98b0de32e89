/*
 * Runs a guided warm-up or strength session screen whose playback is driven by a WarmUpPresenter:
 * the presenter calls back through the listener methods (load, step change, progress, audio,
 * video, completion), and each callback updates a pair of mirrored portrait and landscape views. A
 * java.util.Timer ticks once a second into a WeakHandler, which advances the elapsed-time labels
 * and re-hides the status bar about two seconds after a touch. One shared dialog builder serves
 * both the exit prompt and the end-of-session settings prompt, and the finished flag tells
 * onDismiss whether closing a dialog should close the screen. onCreate must bind views and build
 * the dialog, builder and lock helper before presenter.init and startTimer, because the callbacks
 * and ticks use those fields.
 */
package co.evterix.warmup.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.StageCoverView;
import co.evterix.warmup.R;
import co.evterix.warmup.R2;
import co.evterix.warmup.bean.WarmUp;
import co.evterix.warmup.bean.WarmUpAudioBean;
import co.evterix.warmup.bean.WarmUpStep;
import co.evterix.warmup.bean.WarmUpVideoBean;
import co.evterix.warmup.widget.CircleProgressView;
import co.evterix.warmup.widget.WarmUpMultiTextView;
import co.evterix.warmup.widget.WarmUpVideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.util2.ActivityUtils;
import app.util2.ImageLoader;
import app.lib.base.util.OrientationManager;
import app.util2.ScreenUtils;
import app.util2.TimeFormatter;
import app.util2.WeakHandler;
import app.lib.warmup.settings.WarmUpSettings;
import app.lib.warmup.presenter.WarmUpPresenter;
import app.lib.warmup.presenter.WarmUpPresenterImpl;
import warmup.lock.ScreenLockSlider;
import warmup.resource.UrlPathResolver;
import warmup.ui.WarmUpPlayerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 跑前热身训练主页面
 */
@RouterActivity("warmup_working")
public class WarmUpWorkingActivity extends AppCompactBaseActivity implements WarmUpPlayerListener, ScreenLockSlider.SlideUnlockListener, DialogInterface.OnDismissListener {

    @BindView(R2.id.stageCoverView)
    public StageCoverView mStageCoverView;
    @BindView(R2.id.warmUpVideoView)
    public WarmUpVideoView mWarmUpVideoView;
    @BindView(R2.id.default_pic_sdv)
    public SimpleDraweeView mDefaultPicSdv;
    @BindView(R2.id.moreDetailIv)
    public ImageView mMoreDetailIv;
    @BindView(R2.id.closeIv)
    public ImageView mCloseIv;
    @BindView(R2.id.beforeIv)
    public ImageView mBeforeIv;
    @BindView(R2.id.cpv_step_process)
    public CircleProgressView mStepProcessCpv;
    @BindView(R2.id.stepNameTv)
    public TextView mStepNameTv;
    @BindView(R2.id.stepFunctionTv)
    public TextView mStepFunctionTv;
    @BindView(R2.id.totalTimeTv)
    public TextView mTotalTimeTv;
    @BindView(R2.id.tv_big_content)
    public WarmUpMultiTextView mBigContentTv;
    @BindView(R2.id.nextIv)
    public ImageView mNextIv;
    @BindView(R2.id.voiceIv)
    public ImageButton mVoiceIv;
    @BindView(R2.id.zoomIv)
    public ImageView mZoomIv;
    @BindView(R2.id.pb_bottom_progress)
    public ProgressBar mProgressBarBottom;
    @BindView(R2.id.control_container_ll)
    public LinearLayout mControlContainerLl;
    @BindView(R2.id.landContainerRl)
    public RelativeLayout mLandContainerRl;
    @BindView(R2.id.cpv_land_process)
    public CircleProgressView mLandStepProcessCpv;
    @BindView(R2.id.stepNameTv2)
    public TextView mLandStepNameTv;
    @BindView(R2.id.land_beforeIv)
    public ImageView mLandBeforeIv;
    @BindView(R2.id.land_nextIv)
    public ImageView mLandNextIv;
    @BindView(R2.id.land_zoomIv)
    public ImageView mLandZoomIv;
    @BindView(R2.id.tv_land_big_content)
    public WarmUpMultiTextView mLandBigContentTv;
    @BindView(R2.id.portraitContainerRl)
    public RelativeLayout mPortraitContainerRl;
    @BindView(R2.id.land_totalTimeTv)
    public TextView mLandTotalTimeTv;
    @BindView(R2.id.screenLockRl)
    public RelativeLayout mScreenLockRl;
    @BindView(R2.id.lockIv)
    public ImageView mLockIv;

    /**
     * 跑前热身播放器控制器
     */
    private WarmUpPresenter presenter;
    /**
     * 锁屏控制器
     */
    private ScreenLockSlider screenLockHelper;

    /**
     * 垂直布局的视频的布局参数
     */
    private RelativeLayout.LayoutParams portraitLayoutParams;
    /**
     * 水平布局的视频的布局参数
     */
    private RelativeLayout.LayoutParams landLayoutParams;
    /**
     * 计时器
     */
    private Timer timer;
    /**
     * 每秒计时任务
     */
    private TimerTask timerTask;
    /**
     * 竖版字号
     */
    private double portraitTextSize = 70;
    /**
     * 横屏字号
     */
    private double landTextSize = 30;
    /**
     * 消息处理
     */
    private WeakHandler<WarmUpWorkingActivity> handler;
    /**
     * 触摸屏幕后经过的秒数
     */
    private int idleSeconds = 0;
    /**
     * 是否刚触摸过屏幕
     */
    private boolean userTouched = false;
    /**
     * 是否暂停过
     */
    private boolean wasPaused = false;
    /**
     * 监听屏幕旋转
     */
    private OrientationManager orientationManager;
    /**
     * 训练是否已完成
     */
    public boolean finished = false;
    /**
     * 热身设置
     */
    private WarmUpSettings helper;

    /**
     * 总共训练时长
     */
    private int totalTimeSeconds;
    /**
     * 弹窗
     */
    private MyMaterialDialog dialog;
    /**
     * 弹窗的构造器
     */
    private MyMaterialDialog.Builder dialogBuilder;
    /**
     * 现在进行的步骤
     */
    private WarmUpStep currentStep;


    private static final String TAG = WarmUpWorkingActivity.class.getSimpleName();
    /**
     * 路由参数，打开模式
     */
    @RouterField("open_mode")
    public int openMode;
    /**
     * 路由参数，这组训练的id
     */
    @RouterField("wid")
    public int wid;
    public static final int PUBLIC_CODE = 1;
    /**
     * 更新总时长的消息
     */
    private static final int FIRST_CODE = 1;
    /**
     * 隐藏状态栏的消息
     */
    private static final int SECOND_CODE = 2;
    /**
     * 初始步骤位置的key
     */
    public static final String STEP_POSITION_KEY = "warmup_step_position";
    /**
     * 初始步骤位置
     */
    @RouterField(STEP_POSITION_KEY)
    public int wramupStepPosition;

    /**
     * 关闭弹窗
     */
    private Runnable dismissDialogRunnable;

    /**
     * 切换到新的步骤
     */
    @Override
    public void onStepChanged(WarmUpStep warmUpStep) {
        // Stored so closeWarmup can report the current step title; it stays null until the first
        // step arrives, which is why that method checks for null.
        currentStep = warmUpStep;
        // The ring's maximum is only the counted part of the step, in milliseconds: a 30 s step
        // whose counting begins at 5 s gives 25000. Both rings get the same value so either
        // orientation shows the same state.
        mStepProcessCpv.setMaxProgress(toMillis(warmUpStep.getDuration() - warmUpStep.getCountingBeginTime()));
        mLandStepProcessCpv.setMaxProgress(toMillis(warmUpStep.getDuration() - warmUpStep.getCountingBeginTime()));
        mStepProcessCpv.setPlayStatus(true);
        mLandStepProcessCpv.setPlayStatus(true);
        // The label is one-based: presenter position 2 of 8 steps renders as "3/8 " followed by
        // the step title.
        int position = presenter.getCurrentPosition() + 1;
        int total = presenter.getSteps().size();
        mStepNameTv.setText(position + "/" + total + " " + warmUpStep.getStepTitle());
        mLandStepNameTv.setText(position + "/" + total + " " + warmUpStep.getStepTitle());
        mStepFunctionTv.setText(warmUpStep.getStepSubTitle());
        // Clears the previous step's large subtitle text so it does not linger until
        // onSubtitlesLoaded supplies the new one.
        mBigContentTv.setText("");
        mLandBigContentTv.setText("");
        // Reset so that dismissing a dialog while a new step plays does not close the screen
        // through onDismiss.
        finished = false;
    }

    /**
     * Lets the anonymous dialog callback in showExitDialog reach the presenter to resume playback.
     */
    public static WarmUpPresenter getPresenter(WarmUpWorkingActivity warmUpWorkingActivity) {
        return warmUpWorkingActivity.presenter;
    }

    /**
     * 防止空指针
     */
    private void dismissDialogIfShowing() {
        // Runs from dismissDialogRunnable, posted in onResume; the null and isShowing checks make
        // it a no-op when no dialog is up.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 更新底部总进度
     */

    @Override
    public void onSpeedChanged(double totalPlayTime) {
        // Converts seconds to milliseconds to match the bar maximum set in onWarmUpLoaded, which
        // is also built from counted seconds.
        mProgressBarBottom.setProgress(toMillis(totalPlayTime));
    }

    /**
     * 重置当前步骤进度
     */
    @Override
    public void onStepProgressReset() {
        mLandStepProcessCpv.setProgress(0);
        mStepProcessCpv.setProgress(0);
    }

    /**
     * 开启或继续解说
     */
    @Override
    public void onAudioReady(WarmUpAudioBean newAudio) {
        // The audio URL is mapped to a local file path before playback, and its track value is
        // passed through unchanged.
        mWarmUpVideoView.playAudio(UrlPathResolver.resolveLocalPath(newAudio.getUrl()), newAudio.getTrack());
    }

    @Override
    public void onPlayStarted() {

    }

    /**
     * 暂停播放
     */
    @Override
    public void onComplete() {
        // Both rings are set to not playing because resumeOrPause reads the portrait ring's state
        // to choose between pause and resume.
        mWarmUpVideoView.pausePlay();
        mStepProcessCpv.setPlayStatus(false);
        mLandStepProcessCpv.setPlayStatus(false);
    }

    /**
     * 初始化计时器
     */
    private void startTimer() {
        // The handler turns timer ticks into UI work: FIRST_CODE adds one second and writes the
        // formatted time to both time labels, and SECOND_CODE re-hides the status bar.
        handler = new WeakHandler<WarmUpWorkingActivity>(this) {
            @Override
            public void onMessage(Message msg, WarmUpWorkingActivity reference) {
                super.onMessage(msg, reference);
                switch (msg.what) {
                    case FIRST_CODE:
                        // Counts timer ticks rather than presenter playback time, so the total
                        // keeps rising while playback is paused, since nothing here stops the
                        // timer.
                        totalTimeSeconds++;
                        String time = TimeFormatter.formatTime(totalTimeSeconds, "");
                        mLandTotalTimeTv.setText(time);
                        mTotalTimeTv.setText(time);
                        break;
                    case SECOND_CODE:
                        shieldStatuMsg();
                        break;
                }
            }
        };
        // java.util.Timer runs its tasks on a background thread, so the task below only posts
        // messages and never touches views directly.
        timer = new Timer(Thread.currentThread().getName());
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The field is read once into a local because onDestroy can set it to null between
                // the two null checks below.
                WeakHandler<WarmUpWorkingActivity> currentHandler = handler;
                if (currentHandler != null) {
                    currentHandler.sendEmptyMessage(FIRST_CODE);
                }
                // After a touch, ticks are counted; on the second tick (idleSeconds reaches 2) the
                // status bar is hidden and userTouched is cleared, so it is hidden about two
                // seconds after the last touch. onTouchEvent sets idleSeconds back to 0 on every
                // touch.
                if (userTouched) {
                    idleSeconds++;
                    if (idleSeconds >= 2) {
                        if (currentHandler != null) {
                            currentHandler.sendEmptyMessage(SECOND_CODE);
                        }
                        userTouched = false;
                    }
                }
            }
        };
        // The first tick comes after one second and then one every second; fixed-rate scheduling
        // runs late ticks in quick succession to keep the average rate.
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    /**
     * 训练完成
     */
    @Override
    public void onReplay() {
        // Set first so that dismissing any dialog from here on closes the screen through
        // onDismiss.
        finished = true;
        // A wid of 1 selects the warm-up texts, and any other wid selects the strength texts. Open
        // mode 1 shows a toast and closes after two seconds; every other mode goes to the settings
        // prompt.
        boolean isWarmUp = wid == 1;
        if (openMode == 1) {
            if (isWarmUp) {
                showToast(getString(R.string.warmup_finish));
                new AnalyticsManager.
                        Builder().
                        buildTrack("跑前激活肌肉训练-详情-完成热身");
            } else {
                showToast(getString(R.string.strength_finish));
            }
            // The view serves only as a way to run finish on the main thread two seconds later.
            mDefaultPicSdv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        } else {
            showSettingsDialog();
        }
    }

    /**
     * 设置字幕内容
     */
    private void setSubtitleContents(List<WarmUpStep.WarmUpSubtitleBean.ContentBean> sameTimeContentDatas) {
        //竖屏字幕
        ArrayList<WarmUpMultiTextView.TextItem> warmUpMultiDatas = new ArrayList<>();
        ArrayList<WarmUpMultiTextView.TextItem> landWarmUpMultiDatas = new ArrayList<>();
        // Each content item becomes two text items whose size is its size multiplier times the
        // base for that orientation: a multiplier of 0.5 gives 35 in portrait (base 70) and 15 in
        // landscape (base 30).
        for (WarmUpStep.WarmUpSubtitleBean.ContentBean data : sameTimeContentDatas) {
            WarmUpMultiTextView.TextItem option = new WarmUpMultiTextView.TextItem();
            option.setColor(data.getColor());
            option.setTextSize(data.getSizeTimes() * portraitTextSize);
            option.setText(data.getText());
            warmUpMultiDatas.add(option);
            WarmUpMultiTextView.TextItem landOption = new WarmUpMultiTextView.TextItem();
            landOption.setColor(data.getColor());
            landOption.setTextSize(data.getSizeTimes() * landTextSize);
            landOption.setText(data.getText());
            landWarmUpMultiDatas.add(landOption);
        }
        mBigContentTv.setMultiText(warmUpMultiDatas);
        mLandBigContentTv.setMultiText(landWarmUpMultiDatas);
    }

    /**
     * The cast truncates toward zero, so 1.9999 s becomes 1999 ms.
     */
    private int toMillis(double seconds) {
        return (int) (seconds * 1000);
    }

    /**
     * 退出训练
     */
    private void showExitDialog() {
        boolean isWarmUp = wid == 1;
        // Open mode 1 picks a warm-up or strength message by wid; any other mode uses the generic
        // stop-warm-up message.
        int dialogTextId = openMode == 1 ? isWarmUp ? R.string.warmup_good_for_run_before : R.string.strength_good_for_run_after : R.string.stop_warmup_content;
        // The old dialog is dismissed and a new one is built from the shared builder, which keeps
        // the outside-touch and dismiss-listener settings from onCreate. Without a dialog or
        // builder the screen simply closes.
        if (dialog != null && dialogBuilder != null) {
            dialog.dismiss();
            dialogBuilder.content(dialogTextId)
                    .positiveText(isWarmUp ? R.string.warmup_keep_working : R.string.strength_keep_working)
                    .negativeText(isWarmUp ? R.string.warmup_start_run : R.string.stop_strenght)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // Resumes the playback that closeWarmup paused before showing this
                            // dialog.
                            getPresenter(WarmUpWorkingActivity.this).resume();
                        }
                    });
            dialog = new MyMaterialDialog(dialogBuilder);
            dialog.show();
        } else {
            finish();
        }
    }

    private void showSettingsDialog() {
        // When both warm-up and strength settings are configured there is nothing to offer, so the
        // screen closes. Otherwise the prompt names strength if warm-up is set, and warm-up in
        // every other case.
        boolean isWarmUpSet = helper.isWarmUpSet();
        boolean isStrengthSet = helper.isStrengthSet();
        boolean allSet = isWarmUpSet && isStrengthSet;
        if (allSet) {
            finish();
            return;
        }
        int typeId = isWarmUpSet ? R.string.strength : R.string.warmup;
        // This prompt comes from build().show() and is not stored in dialog, so
        // dismissDialogIfShowing acts on the previously stored dialog, not on this one.
        if (dialog != null && dialogBuilder != null) {
            dialog.dismiss();
            dialogBuilder.content(getString(R.string.set_warmup_setting, getString(typeId)))
                    .positiveText(R.string.seting_right_now)
                    .negativeText(R.string.dont_seting)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // Opens the run settings screen through the router URI, then closes
                            // this screen.
                            GRouter.getInstance().startActivity(WarmUpWorkingActivity.this, "priradex://run_settings");
                            finish();
                        }
                    })
                    .build()
                    .show();
        } else {
            finish();
        }
    }

    /**
     * 加载训练数据
     */
    @Override
    public void onWarmUpLoaded(WarmUp warmUp) {
        //加载跑步覆盖块
        ArrayList<Double> stageRatios = new ArrayList<>();
        // The stage ratios are cumulative fractions of the total duration: durations 10, 20 and 30
        // give 1/6, 1/2 and 1.0, marking where each step ends.
        double totalSeconds = 0;
        for (WarmUpStep step : warmUp.getSteps()) {
            totalSeconds += step.getDuration();
        }
        double tmpSeconds = 0;
        for (WarmUpStep step : warmUp.getSteps()) {
            tmpSeconds += step.getDuration() / totalSeconds;
            stageRatios.add(tmpSeconds);
        }
        mStageCoverView.setStageRatios(stageRatios);
        // The bottom bar maximum is the sum of the counted spans in milliseconds: steps (30 s,
        // counting from 5 s) and (20 s, counting from 0) give 45000.
        double useableTime = 0.0D;
        for (WarmUpStep step : warmUp.getSteps()) {
            useableTime += step.getDuration() - step.getCountingBeginTime();
        }
        mProgressBarBottom.setMax(toMillis(useableTime));
    }


    @OnClick(R2.id.closeIv)
    public void closeWarmup() {
        // Playback is paused before the dialog appears; the dialog's positive button resumes it.
        presenter.pause();
        showExitDialog();
        new AnalyticsManager.
                Builder().
                property("页面名称", currentStep != null ? currentStep.getStepTitle() : "").
                buildTrack("跑前激活肌肉训练-详情-关闭");
    }

    /**
     * 解说内容加载
     */
    @Override
    public void onSubtitlesLoaded(List<WarmUpStep.WarmUpSubtitleBean.ContentBean> sameTimeContentDatas) {
        setSubtitleContents(sameTimeContentDatas);
    }

    @OnClick({R2.id.stepFunctionTv, R2.id.stepNameTv2})
    public void gotoStepDetail() {
        // Opens the step detail screen at the current step position for the same wid.
        GActivityCenter.WarmUpStepDetailActivity().mStepPosition(presenter.getCurrentPosition()).mWid(wid).start(this);
    }

    @OnClick(R2.id.moreDetailIv)
    public void gotoWarmUpList() {
        Bundle bundle = new Bundle();
        bundle.putInt("wid", wid);
        bundle.putBoolean("disableDownload", true);
        // Opens the step list with request code 3 and downloading disabled.
        ActivityUtils.startActivityForResult(this, WarmUpListActivity.class, 3, bundle, false);
    }

    /**
     * 第一步时隐藏上一个按钮
     */
    @Override
    public void onPlayingChanged(boolean isFirst) {
        // Only the previous buttons change here; the next buttons are handled in onLoadingChanged.
        if (isFirst) {
            mLandBeforeIv.setVisibility(View.GONE);
            mBeforeIv.setVisibility(View.GONE);
        } else {
            mLandBeforeIv.setVisibility(View.VISIBLE);
            mBeforeIv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.lockIv)
    public void lockScreen() {
        // The lock helper reports back through onLock and onUnlock, which hide and show the
        // control container.
        screenLockHelper.showLock();
    }

    /**
     * 视频加载
     */

    @Override
    public void onVideoReady(WarmUpVideoBean newVideo) {
        // The video is played from its resolved local path, and its placeholder image is loaded
        // into the picture view that shares its layout.
        mWarmUpVideoView.playVideo(UrlPathResolver.resolveLocalPath(newVideo.getUrl()));
        ImageLoader.load(newVideo.getPlaceholderImg(), mDefaultPicSdv);
    }

    /**
     * 返回键按关闭处理
     */
    @Override
    public void onBackPressed() {
        // Back goes through closeWarmup, so it pauses and asks before leaving instead of closing
        // at once.
        closeWarmup();
    }

    /**
     * 最后一步时隐藏下一个按钮
     */

    @Override
    public void onLoadingChanged(boolean isLastPlay) {
        // Both orientations' next buttons are kept in the same state.
        if (isLastPlay) {
            mLandNextIv.setVisibility(View.GONE);
            mNextIv.setVisibility(View.GONE);
        } else {
            mLandNextIv.setVisibility(View.VISIBLE);
            mNextIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 横竖屏切换布局
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Only landscape and portrait are handled; any other orientation value leaves the layout
        // as it is. The video and its placeholder share params: 211 dp tall in portrait and full
        // screen in landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLandContainerRl.setVisibility(View.VISIBLE);
            mWarmUpVideoView.setLayoutParams(landLayoutParams);
            mDefaultPicSdv.setLayoutParams(landLayoutParams);
            mPortraitContainerRl.setVisibility(View.GONE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLandContainerRl.setVisibility(View.GONE);
            mWarmUpVideoView.setLayoutParams(portraitLayoutParams);
            mDefaultPicSdv.setLayoutParams(portraitLayoutParams);
            mPortraitContainerRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isUseDefaultAndroidLStyle() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before the activity's base setup and content
        // view are created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Injection runs before presenter.init below reads wid and wramupStepPosition, and before
        // the open-mode checks.
        GRouter.inject(this);
        setContentView(R.layout.activity_warm_up_working);
        shieldStatuMsg();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding must come before any use of the bound views, such as building the lock helper on
        // mScreenLockRl just below.
        ButterKnife.bind(this);
        orientationManager = OrientationManager.getInstance();
        orientationManager.register(this);
        screenLockHelper = new ScreenLockSlider(mScreenLockRl);
        screenLockHelper.setLockListener(this);
        screenLockHelper.hideLock();
        // In portrait the video area is a fixed 211 dp tall strip across the full width.
        portraitLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(211.0F));
        landLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bebasneue_bold.ttf");
        mBigContentTv.setTypeface(typeface);
        mLandBigContentTv.setTypeface(typeface);
        mLandTotalTimeTv.setTypeface(typeface);
        mTotalTimeTv.setTypeface(typeface);
        // One builder is reused for both dialogs; its dismiss listener is this activity, which
        // ties dialog closing to the finished flag.
        dialogBuilder = new MyMaterialDialog.Builder(this);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.dismissListener(this);
        dialog = new MyMaterialDialog(dialogBuilder);
        dismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                dismissDialogIfShowing();
            }
        };
        helper = new WarmUpSettings();
        // The presenter receives this activity as its listener and is initialised with the wid and
        // the starting step before the timer starts.
        presenter = new WarmUpPresenterImpl(this);
        // 打开相应的页面
        presenter.init(wid, wramupStepPosition);
        // 开启一个定时任务
        startTimer();
    }

    @Override
    public void onDestroy() {
        // Teardown stops the timer, drops pending handler messages and nulls the handler, releases
        // the lock helper, unregisters the orientation listener and clears the keep-screen-on
        // flag.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (screenLockHelper != null) {
            screenLockHelper.release();
        }
        if (orientationManager != null) {
            orientationManager.unregister(this);
            orientationManager = null;
        }
        helper = null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After completion, closing a dialog closes the screen; during a session a dismissal does
        // nothing.
        if (finished) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // wasPaused ensures onResume acts only after a real pause, not on the first resume that
        // follows onCreate.
        presenter.pause();
        wasPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPaused) {
            shieldStatuMsg();
            // When coming back, any open dialog is closed two seconds later and playback resumes.
            mDefaultPicSdv.postDelayed(dismissDialogRunnable, 2000);
            presenter.resume();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity restarts the two-tick countdown used by the timer
        // task to hide the status bar.
        userTouched = true;
        idleSeconds = 0;
        return super.onTouchEvent(event);
    }

    @OnClick({R2.id.beforeIv, R2.id.land_beforeIv})
    public void playBeforeStep() {
        new AnalyticsManager.
                Builder().
                buildTrack("跑前激活肌肉训练-详情-上一个");
        presenter.previousStep();
    }

    @OnClick({R2.id.nextIv, R2.id.land_nextIv})
    public void playNextStep() {
        new AnalyticsManager.
                Builder().
                buildTrack("跑前激活肌肉训练-详情-下一个");
        presenter.nextStep();
    }

    @OnClick({R2.id.zoomIv, R2.id.land_zoomIv})
    public void requestOrientation() {
        if (orientationManager.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            new AnalyticsManager.
                    Builder().
                    buildTrack("跑前激活肌肉训练-详情-全屏");
        }
        orientationManager.toggleOrientation(this);
    }

    @OnClick({R2.id.cpv_step_process, R2.id.cpv_land_process})
    public void resumeOrPause() {
        // The portrait ring's play state decides for both orientations; onStepChanged, onComplete
        // and onError keep the two rings set together.
        if (mStepProcessCpv.isPlaying()) {
            presenter.pause();
        } else {
            presenter.resume();
        }
    }

    @OnClick(R2.id.voiceIv)
    public void setVolume() {
        // Selected means muted: tapping while selected unmutes and clears the selection, and
        // tapping otherwise mutes and selects.
        boolean isSelected = mVoiceIv.isSelected();
        if (isSelected) {
            mWarmUpVideoView.unmute();
            mVoiceIv.setSelected(!isSelected);
        } else {
            mWarmUpVideoView.mute();
            mVoiceIv.setSelected(!isSelected);
        }
    }

    @Override
    public void onError() {
        // Restarts video playback and marks both rings as playing.
        mWarmUpVideoView.resumePlay();
        mStepProcessCpv.setPlayStatus(true);
        mLandStepProcessCpv.setPlayStatus(true);
    }

    @Override
    public void onLoadFailed() {
        showToast(R.string.warmup_list_failed);
    }

    @Override
    public void onDurationChanged(double duration) {
        // The step position in seconds is shown in milliseconds, the same scale as the maximum set
        // in onStepChanged.
        mStepProcessCpv.setProgressNotInUiThread(toMillis(duration));
        mLandStepProcessCpv.setProgressNotInUiThread(toMillis(duration));
    }

    @Override
    public void onUnlock() {
        mControlContainerLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLock() {
        new AnalyticsManager.
                Builder().
                buildTrack("跑前激活肌肉训练-详情-锁屏");
        // INVISIBLE hides the controls while keeping their layout space, so the screen does not
        // shift when they come back in onUnlock.
        mControlContainerLl.setVisibility(View.INVISIBLE);
    }
}
