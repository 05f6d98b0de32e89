/*
 * Plays back a recorded run as an animated route on a Unity-rendered map, with native Android
 * controls drawn over the Unity view. onCreate builds the UnityPlayer, inflates the overlay into
 * its view and loads the run record through a view model. The record's waypoints, or a virtual
 * track path repeated per lap, are serialized to JSON and handed to the map; the public unityMap
 * methods then drive the UI during loading and playback. Users scrub a progress bar to pick a
 * waypoint and attach moments (text, images or video), which are kept in a sparse array keyed by
 * waypoint index, mirrored on the bar and the map, and saved locally per fid. During playback,
 * optional looping music plays, editing controls hide, moments pause the map to show their
 * content, and the screen can be captured to video.
 */
package com.unity3d.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.base.core.resource.Resource;
import app.upload.ImageUrlUtils;
import app.middleware.provider.ProviderRegistry;
import app.net.result.Result2;
import app.util2.DistanceUtils;
import app.util2.ImageLoader;
import app.util2.Logger;
import app.util2.ScreenRecorder;
import app.util2.ScreenUtils;
import app.util2.TimeFormatter;
import app.core.common.util.gson.GsonProvider;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.User;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.RecordReplayService;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.utils.PriradexExtention;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unity3d.player.bean.EmojiInfo;
import com.unity3d.player.bean.MediaItem;
import com.unity3d.player.bean.NodeDB;
import com.unity3d.player.bean.PeriodNode;
import com.unity3d.player.bean.PlayPoint;
import co.evterix.app.bean.StepNode;
import com.unity3d.player.bean.TrackResult;
import com.unity3d.player.dialog.MusicBottomDialog;
import com.unity3d.player.dialog.PlaySpeedSelectDialog;
import com.unity3d.player.util.UnityPlayerDAO;
import com.unity3d.player.util.UnityPlayerUtil;
import com.unity3d.player.view.BottomRecordDataView;
import com.unity3d.player.view.RecordProgressView;
import com.unity3d.player.viewmodel.UnityRecordViewModel;
import com.unity3d.player.viewmodel.UnityTrackViewModel;

import rx.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import rx.Observable;
import rx.schedulers.Schedulers;

@RouterActivity("UnityPlayerActivity")
public class UnityPlayerActivity extends AppCompactBaseActivity implements IUnityPlayerLifecycleEvents, View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult branches on CODE_RECORD_REQUEST,
     * CODE_PALY_IMG_REQUEST and CODE_PERIOD_REQUEST.
     */
    private static final int CODE_AUDIO_REQUEST = 103;
    private static final int CODE_PALY_IMG_REQUEST = 105;
    private static final int CODE_PERIOD_REQUEST = 106;
    private static final int CODE_RECORD_REQUEST = 101;
    private static final int CODE_STORAGE_REQUEST = 102;
    public static final int COEDE_IMG_REQUEST = 104;
    /**
     * Filled by GRouter.inject in onCreate from the launching route; a value of 0 makes onCreate
     * show a failure dialog and finish instead of loading.
     */
    @RouterField(value = "fid")
    public int fid;
    private BottomRecordDataView bottomRecordDataView;
    private ImageView btnAddPeriod;
    private ImageView btnMusic;
    private ImageView btnPlay;
    private Button btn_save;
    private ConstraintLayout clKm;
    /**
     * Waypoint index chosen with the progress bar, which is the progress fraction scaled by
     * wayPointSizeIndex; new moments attach to this index.
     */
    private int currentIndex;
    private MediaItem currentMediaItem;
    /**
     * Offset reported by the progress view along with the progress; it is stored on new moments.
     */
    private int currentOffset;
    /**
     * True from the start of playback (play button or recording consent) until it finishes or is
     * stopped. It gates touch toggling of the stop button, moment triggering, and the pause and
     * resume of music and map.
     */
    private boolean isPalying;
    private ImageView ivChangeRecord;
    private ImageView ivClearPeriod;
    private ImageView ivReplayAvatar;
    private ImageView ivReplayLogo;
    private ImageView ivRestPlayer;
    private LinearLayout ll_avg_speed;
    private LinearLayout ll_total_meter;
    private LinearLayout ll_total_time;
    private LinearLayout ll_turns;
    private MaterialDialog loadingDialog;

    // string ===》 distance 如： 0.01
    private String currentDistance = "00.00";

    // string ===》 time 如：00:00:12
    private String currentSecond = "00:00:00";
    private Gson mGson;
    /**
     * Moments keyed by waypoint index, so each index holds at most one moment and a put at an
     * occupied index overwrites it. Saving in btn_save and onPause reads from this array, and so
     * does clearing the map nodes.
     */
    private SparseArray<PeriodNode> mPeriodSparseArray;
    public UnityPlayer mUnityPlayer;
    /**
     * A single player shared with the music dialog; it is created in onCreate and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private MusicBottomDialog musicBottomDialog;
    /**
     * Step samples parsed from the record; getPaceByIndex treats each node as covering 5 seconds.
     */
    private List<StepNode> nodeList;

    @RouterField(value = "postRunId")
    public int postRunId;
    /**
     * Selects the virtual-track path in loadFeedInfo and adds the laps row to the end-of-playback
     * slides.
     */
    @RouterField(value = "virtual")
    public boolean virtual = false;
    /**
     * Runner profile looked up by the record's uid; when it is null, gender falls back to "1" and
     * the replay name and avatar are left unset.
     */
    private User user;
    private RecordProgressView mRecordProgressView;
    private TextView tv_play_speed;

    private ImageView imgBack;
    private TextView tv_testimonials;
    /**
     * Set when the record arrives; the map is initialized only after that, so the index and
     * progress callbacks can read it.
     */
    private RunRecord mRunRecord;

    /**
     * Set while a picture or video activity opened for a moment is on top, so onPause leaves the
     * music running; it is cleared when that activity returns RESULT_OK.
     */
    private boolean pasebyPlay;
    private UnityTrackViewModel trackViewModel;
    private TextView tvReplayName;
    private TextView tv_track_by;
    private PlaySpeedSelectDialog playSpeedSelectDialog;

    /**
     * Average pace in seconds per km, computed as second*1000/meter and truncated. For example,
     * 1500 s over 5000 m gives 300. A zero meter count yields 0 instead of a division by zero.
     */
    private String getPace() {
        return TimeFormatter.formatPace(mRunRecord.getMeter() > 0 ? (int) (mRunRecord.getSecond() * 1000d / mRunRecord.getMeter()) : 0);
    }

    /**
     * Wires every overlay control to onClick and hooks the progress view and music dialog, so it
     * must run after onCreate has looked up the views and built musicBottomDialog.
     */
    @SuppressLint("SetTextI18n")
    private void initListener() {
        imgBack.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnMusic.setOnClickListener(this);
        btnAddPeriod.setOnClickListener(this);
        imgRecordPlay.setOnClickListener(this);
        ivChangeRecord.setOnClickListener(this);
        ivClearPeriod.setOnClickListener(this);
        ivRestPlayer.setOnClickListener(this);
        tv_stop_paly.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        tv_play_speed.setOnClickListener(this);
        // Scrubbing maps a 0..1 progress linearly onto waypoints, distance and time. For example,
        // progress 0.5 with wayPointSizeIndex 200, 5000 m and 1500 s selects index 100, shows 2500
        // m as km and a 750 s duration, and moves the map's selector to index 100.
        mRecordProgressView.setOnProgressListener((progress, offset) -> {
            currentIndex = (int) (progress * wayPointSizeIndex);
            currentOffset = offset;
            currentDistance = DistanceUtils.formatKilometers((int) (mRunRecord.getMeter() * progress));
            tvMeter.setText(currentDistance + "km");
            currentSecond = TimeFormatter.formatDuration((int) (mRunRecord.getSecond() * progress));
            tvTime.setText(currentSecond);
            UnityPlayerUtil.moveSelectorTo(currentIndex);
            return Unit.INSTANCE;
        });
        // Tapping an existing moment on the bar reopens it in edit mode; the result comes back
        // through CODE_PERIOD_REQUEST.
        mRecordProgressView.setOnPeriodClickListener(item -> {
            Intent intent = new Intent(UnityPlayerActivity.this, PeriodNodeActivity.class);
            intent.putExtra("periodNode", item);
            intent.putExtra("isEdit", true);
            startActivityForResult(intent, CODE_PERIOD_REQUEST);
            return Unit.INSTANCE;
        });

        // Closing the music picker stops anything the shared MediaPlayer is playing.
        musicBottomDialog.setOnDismissListener(dialog -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        });
    }

    private TextView tv_stop_paly;
    private View view_mask;

    /**
     * Captures at the screen size, clamped to 1080x1920 on each axis; for example, a 1440x3120
     * display records at 1080x1920. Audio capture starts off here, and onActivityResult sets it
     * again once it knows whether music is playing.
     */
    private void initRecordConfig() {
        recordUtil = new ScreenRecorder();
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        width = Math.min(width, 1080);
        height = Math.min(height, 1920);
        recordUtil.setScreenParamsWithAudio(width, height, metrics.densityDpi, false);
    }

    /**
     * Registers the record observer before calling loadRecord so the result reaches it. On success
     * it fills the summary rows and builds the map input. On any failure it dismisses the loading
     * dialog and shows a message, and dismissing that message finishes the activity; a 404 code
     * gets its own message.
     */
    @SuppressLint("SetTextI18n")
    private void loadFeedInfo(final int fid, final int postRunId) {
        viewModel.getRunRecordMutableLiveData().observe(UnityPlayerActivity.this, new Observer<Resource<RunRecord>>() {
            @Override
            public void onChanged(Resource<RunRecord> resource) {
                if (resource != null && resource.data != null) {
                    mRunRecord = resource.data;
                    user = ProviderRegistry.getUser().getUserById(mRunRecord.uid);
                    Logger.log("轨迹数据加载成功");
                    /// 设置计步数据
                    String meter = DistanceUtils.formatKilometers(mRunRecord.getMeter());
                    tv_total_meter.setText(meter + "km");
                    String time = TimeFormatter.formatDuration(mRunRecord.getSecond());
                    tv_total_time.setText(time);
                    String pace = getPace();
                    // Pads the formatted pace with a leading zero when it is shorter than six
                    // characters.
                    if (pace.length() < 6) {
                        pace = "0" + pace;
                    }
                    tv_avg_speed.setText(pace);

                    nodeList = StepNode.fromJson(mRunRecord.stepcontent);

                    // Virtual runs are drawn on a fixed track instead of from recorded
                    // coordinates, so the track is fetched first and its path is repeated to cover
                    // the distance run.
                    if (virtual) {
                        trackViewModel.getVirtualTrackResult().observe(UnityPlayerActivity.this, it -> {
                            if (it instanceof Result2.Success) {
                                Logger.log("虚拟跑道数据加载成功");
                                Result2.Success<TrackResult> success = (Result2.Success<TrackResult>) it;
                                TrackResult trackResult = success.getData();
                                if (trackResult != null) {
                                    List<double[]> list = mGson.fromJson(trackResult.getVirtualPath(), new TypeToken<List<double[]>>() {
                                    }.getType());

                                    if (list == null) return;

                                    /// 计算跑道圈数
                                    int circleCount = mRunRecord.getMeter() / trackResult.getTrackLength();
                                    // Laps are the whole track lengths contained in the distance,
                                    // floored to at least one. For 1000 m on a 400 m track the
                                    // count is 2, so the single-lap snapshot is appended once
                                    // more; the leftover (1000-800)/400 = 0.5 then adds the first
                                    // half of a lap. For 300 m the count becomes 1 and the
                                    // leftover is negative, so exactly one lap is drawn.
                                    if (circleCount == 0) circleCount = 1;
                                    tv_turns.setText(String.valueOf(circleCount));
                                    // The copy holds exactly one lap, so each append adds one lap
                                    // even as list grows.
                                    List<double[]> lap = new ArrayList<>(list);
                                    for (int i = 0; i < circleCount - 1; i++) {
                                        list.addAll(lap);
                                    }

                                    float percent = (float) (mRunRecord.getMeter() - trackResult.getTrackLength() * circleCount) / trackResult.getTrackLength();
                                    if (percent > 0) {
                                        list.addAll(lap.subList(0, (int) (lap.size() * percent)));
                                    }
                                    // Map input for the virtual run: gender falls back to "1" when
                                    // no profile was found, and the expanded path, duration, start
                                    // time and track cover image are sent as JSON.
                                    PlayPoint playPoint = new PlayPoint();
                                    if (user != null) {
                                        playPoint.setGender("" + user.getGender());
                                    } else {
                                        playPoint.setGender("1");
                                    }
                                    playPoint.setDuration("" + mRunRecord.getSecond());
                                    playPoint.setStartTimestamp("" + mRunRecord.getStarttime());
                                    playPoint.setWaypoints(mGson.toJson(list));
                                    /// 地图背景
                                    playPoint.setMapImg(trackResult.getCoverImg());
                                    Logger.log("开始初始化虚拟地图");
                                    UnityPlayerUtil.initVirtualMap(mGson.toJson(playPoint));
                                    UnityPlayerUtil.setScaleSensitivity(80);
                                    // The last index of the expanded path; playback indexes and
                                    // scrubbing are scaled against it.
                                    wayPointSizeIndex = list.size() - 1;
                                } else {
                                    dismissProgressDialog();
                                    showSimpleDialog("跑步记录查看失败").setOnDismissListener(dialog -> UnityPlayerActivity.this.finish());
                                }
                            } else {
                                dismissProgressDialog();
                                showSimpleDialog("跑步记录查看失败").setOnDismissListener(dialog -> UnityPlayerActivity.this.finish());
                            }
                        });
                        // Starts the track load whose result the observer above receives.
                        trackViewModel.getTrackData(mRunRecord.trackId);
                    } else {
                        // Real runs send the recorded content string as the waypoints unchanged,
                        // plus pause indexes when the record has any pauses.
                        PlayPoint playPoint = new PlayPoint();
                        if (user != null) {
                            playPoint.setGender("" + user.gender);
                        } else {
                            playPoint.setGender("1");
                        }
                        playPoint.setWaypoints(mRunRecord.getContent());
                        if (!mRunRecord.getPause().isEmpty()) {
                            playPoint.setPauseIndexes(UnityPlayerUtil.getPauseIndex(mRunRecord.getPause()));
                        }
                        String waypoints = mGson.toJson(playPoint);
                        Logger.log("开始初始化地图");
                        UnityPlayerUtil.initMap(waypoints);
                        UnityPlayerUtil.setScaleSensitivity(80);
                        // The last waypoint index, counted from the same content string that was
                        // sent to the map.
                        wayPointSizeIndex = UnityPlayerUtil.getSize(mRunRecord.getContent()) - 1;
                    }
                } else {
                    // The 404 code gets a distinct message; any other failure shows the resource's
                    // message when present, otherwise a generic one.
                    if (resource != null && resource.code == 404) {
                        dismissProgressDialog();
                        showSimpleDialog("跑步记录已被删除").setOnDismissListener(dialog -> UnityPlayerActivity.this.finish());
                    } else {
                        dismissProgressDialog();
                        showSimpleDialog(resource != null && !TextUtils.isEmpty(resource.message) ? resource.message : "跑步记录查看失败").setOnDismissListener(dialog -> UnityPlayerActivity.this.finish());
                    }
                }
            }
        });
        viewModel.loadRecord(fid, postRunId, false);
    }

    private int height;

    /**
     * Shows a triggered moment's media in a separate activity sized to half the screen, preferring
     * video over images. A moment with neither resumes the map at once. Otherwise the map stays
     * paused until the media activity closes and onResume resumes it. Media opens only while
     * playback is active.
     */
    private void startPlayImagsAndVideo(PeriodNode item) {
        List<String> imgs = item.getImgs();
        if (imgs.isEmpty() && TextUtils.isEmpty(item.getVideo())) {
            UnityPlayerUtil.resumePlay();
        } else {
            if (isPalying) {
                // The stop control stays disabled until the media activity returns RESULT_OK.
                tv_stop_paly.setEnabled(false);
                pasebyPlay = true;
                if (!TextUtils.isEmpty(item.getVideo())) {
                    VideoPlayActivity.show(this, ScreenUtils.getScreenWidth(getContext()) / 2, ScreenUtils.getScreenHeight(getContext()) / 2, item.getVideo(), item.getTestimonials(), CODE_PALY_IMG_REQUEST);
                } else {
                    PicturePlayActivity.show(this, ScreenUtils.getScreenWidth(getContext()) / 2, ScreenUtils.getScreenHeight(getContext()) / 2, mGson.toJson(imgs), item.getTestimonials(), CODE_PALY_IMG_REQUEST);
                }
            }
        }
    }

    /**
     * Toggles recording. When idle it asks the system for screen-capture consent and continues in
     * onActivityResult; when already recording it stops. Nothing happens if initRecordConfig has
     * not created the recorder.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startRecord() {
        if (recordUtil == null) {
            return;
        }
        if (!recordUtil.isRecording()) {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (mediaProjectionManager != null) {
                Intent intent = mediaProjectionManager.createScreenCaptureIntent();
                startActivityForResult(intent, CODE_RECORD_REQUEST);
            }
            return;
        }
        stopRecord();
    }

    /**
     * Switches the overlay into playback mode: the editing controls hide, and the replay data
     * panel, avatar, logo, name and credit line appear.
     */
    private void startShowHideViews() {
        isPalying = true;
        imgBack.setVisibility(View.GONE);
        btn_save.setVisibility(View.GONE);
        ivRestPlayer.setVisibility(View.GONE);
        ivChangeRecord.setVisibility(View.GONE);
        ivClearPeriod.setVisibility(View.GONE);
        btnPlay.setVisibility(View.GONE);
        btnAddPeriod.setVisibility(View.GONE);
        tv_add_period.setVisibility(View.GONE);
        btnMusic.setVisibility(View.GONE);
        mRecordProgressView.setVisibility(View.GONE);
        clKm.setVisibility(View.GONE);
        imgRecordPlay.setVisibility(View.GONE);
        tv_play_speed.setVisibility(View.GONE);
        bottomRecordDataView.setVisibility(View.VISIBLE);
        ivReplayAvatar.setVisibility(View.VISIBLE);
        ivReplayLogo.setVisibility(View.VISIBLE);
        tvReplayName.setVisibility(View.VISIBLE);
        tv_track_by.setVisibility(View.VISIBLE);
    }

    /**
     * On Android 10 and later, capture runs in RecordReplayService, so that service is stopped;
     * the in-process recorder is stopped only if it reports that it is recording.
     */
    private void stopRecord() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            stopService(new Intent(this, RecordReplayService.class));
        }
        if (recordUtil != null && recordUtil.isRecording()) {
            recordUtil.stopRecording(this);
        }
    }

    /**
     * Returns the overlay to editing mode. It pushes the summary rows 200 dp to the left and the
     * moment text left by its own width; unityMapDidFinishPlaying later slides them from these
     * positions back to 0.
     */
    private void stopShowHideViews() {
        isPalying = false;
        imgBack.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
        ivChangeRecord.setVisibility(View.VISIBLE);
        ivClearPeriod.setVisibility(View.VISIBLE);
        ivRestPlayer.setVisibility(View.VISIBLE);
        tv_play_speed.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.VISIBLE);
        btnAddPeriod.setVisibility(View.VISIBLE);
        tv_add_period.setVisibility(View.VISIBLE);
        mRecordProgressView.setVisibility(View.VISIBLE);
        clKm.setVisibility(View.VISIBLE);
        imgRecordPlay.setVisibility(View.VISIBLE);
        ll_total_meter.setTranslationX(-ScreenUtils.dpToPx(200));
        ll_total_time.setTranslationX(-ScreenUtils.dpToPx(200));
        ll_avg_speed.setTranslationX(-ScreenUtils.dpToPx(200));
        if (virtual)
            ll_turns.setTranslationX(-ScreenUtils.dpToPx(200));
        tv_testimonials.setTranslationX(-tv_testimonials.getMeasuredWidth());
        bottomRecordDataView.setVisibility(View.GONE);
        ivReplayAvatar.setVisibility(View.GONE);
        ivReplayLogo.setVisibility(View.GONE);
        tvReplayName.setVisibility(View.GONE);
        tv_track_by.setVisibility(View.GONE);
        view_mask.setVisibility(View.GONE);
        tv_stop_paly.setVisibility(View.GONE);
    }

    /**
     * While playing, each finger lift toggles the mask and the stop button; the event is still
     * dispatched normally afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isPalying) {
                if (tv_stop_paly.getVisibility() == View.VISIBLE) {
                    view_mask.setVisibility(View.GONE);
                    tv_stop_paly.setVisibility(View.GONE);
                } else {
                    view_mask.setVisibility(View.VISIBLE);
                    tv_stop_paly.setVisibility(View.VISIBLE);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Index of the last waypoint sent to the map; it is the divisor when indexes are converted to
     * fractions of the run.
     */
    private int wayPointSizeIndex;
    private TextView tv_total_time;
    private TextView tv_avg_speed;
    private TextView tv_turns;
    private TextView tv_total_meter;
    private TextView tvTime;
    private TextView tvMeter;


    /**
     * Pace over the latest four 5-second step nodes, up to and including the given position. For
     * example, at position 10 with nodes covering 20 m each, 80 m in 20 s gives 20/0.08 = 250 s
     * per km. Near the start fewer nodes are summed (position 2 uses three), and position 0 or
     * zero distance gives 0.
     */
    public String getPaceByIndex(int currentPositoin) {
        if (nodeList.size() <= 0) return TimeFormatter.formatPace(0);
        /// 以最近4个Node 取平均配速
        float distance5 = 0;
        int second5 = 0;
        if (currentPositoin > 0) {
            for (int i = 0; i < 4; i++) {
                int item = currentPositoin - i;
                if (item < 0) {
                    break;
                }
                StepNode stepNode = nodeList.get(item);
                distance5 += stepNode.distance5;
                second5 += 5;
            }
        }
        int to = 0;
        if (distance5 > 0) {
            to = (int) (second5 / (distance5 / 1000f));
            // Paces of 6000 s per km or slower (3600*1000/600) are reported as 0.
            if (to >= 3600 * 1000 / 600) {
                to = 0;
            }
        }
        return TimeFormatter.formatPace(to);
    }

    /**
     * Acts only on RESULT_OK. Screen-capture consent starts music, playback and then capture. A
     * returning media activity re-enables stopping. A moment editor result deletes, edits or adds
     * a moment in the array, the progress bar and the map together.
     */
    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Ends false when no music is chosen or it fails to start, and tells the recorder
            // whether to capture audio.
            boolean audioPlay = true;
            if (requestCode == CODE_RECORD_REQUEST) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (currentMediaItem != null && currentMediaItem.getMediaId() > 0 && currentMediaItem.getPath() != null) {
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(currentMediaItem.getPath());
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        } catch (IOException e) {
                            audioPlay = false;
                            e.printStackTrace();
                        }
                    } else {
                        audioPlay = false;
                    }
                    startShowHideViews();
                    // Playback begins 300 ms after the controls are hidden.
                    imgRecordPlay.postDelayed(UnityPlayerUtil::startPlay, 300);
                    // From Android 10 on, the consent result goes to a foreground service that
                    // does the capture; earlier versions build the MediaProjection here and hand
                    // it to the local recorder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent intent = new Intent(UnityPlayerActivity.this, RecordReplayService.class);
                        intent.putExtra("code", resultCode);
                        intent.putExtra("data", data);
                        intent.putExtra("densityDpi", metrics.densityDpi);
                        intent.putExtra("width", width);
                        intent.putExtra("height", height);
                        intent.putExtra("target", "UnityPlayer");
                        intent.putExtra("recordAudio", audioPlay);
                        startForegroundService(intent);
                        return;
                    }
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    if (mediaProjectionManager != null) {
                        MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
                        recordUtil.setProjection(mediaProjection);
                        recordUtil.setScreenParamsWithAudio(width, height, metrics.densityDpi, audioPlay);
                        recordUtil.startRecording();
                    }
                }
            } else if (requestCode == CODE_PALY_IMG_REQUEST) {
                tv_stop_paly.setEnabled(true);
                pasebyPlay = false;
            } else if (requestCode == CODE_PERIOD_REQUEST) {
                // A non-negative delete extra is the waypoint index of a moment removed in the
                // editor. Otherwise the returned moment is applied, and one without emoji info is
                // ignored.
                int delete = data.getIntExtra("delete", -1);
                if (delete > -1) {
                    mRecordProgressView.removePeriod(delete);
                    mPeriodSparseArray.remove(delete);
                    UnityPlayerUtil.removePeriodNodeByWaypointIndex(delete);
                } else {
                    PeriodNode periodNode = (PeriodNode) data.getSerializableExtra("periodNode");
                    boolean isEdit = data.getBooleanExtra("isEdit", false);

                    if (periodNode == null) return;
                    if (periodNode.getEmojiInfo() == null) return;

                    int wayPointIndex = periodNode.getWayPointIndex();

                    // Edit replaces the entry at its index and updates the map node in place,
                    // while add inserts a new entry and creates a new map node. Both key the array
                    // by the moment's own waypoint index.
                    if (isEdit) {
                        mRecordProgressView.editPeriod(periodNode);
                        mPeriodSparseArray.put(wayPointIndex, periodNode);
                        UnityPlayerUtil.editPeriodNodeWithWaypointIndex(periodNode.getEmojiInfo());
                    } else {
                        mPeriodSparseArray.put(wayPointIndex, periodNode);
                        mRecordProgressView.addPeriod(periodNode);
                        UnityPlayerUtil.addPeriodNode(periodNode.getEmojiInfo());
                    }
                }
            }
        }
    }

    /**
     * Dispatches overlay clicks by view id. Every path ends by reporting the click to
     * SensorsDataAutoTrackHelper, including the early return when there is nothing to clear.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_period) {
            // 当前轨迹点已经添加过了
            if (mPeriodSparseArray.get(currentIndex) != null) {
                new MyMaterialDialog.Builder(this)
                        .title(R.string.tips)
                        .content("当前轨迹点已经添加过瞬间，是否覆盖添加？")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive((dialog, which) -> {
                            PeriodNode periodNode = new PeriodNode();
                            periodNode.setWayPointIndex(currentIndex);
                            periodNode.setOffset(currentOffset);
                            periodNode.setKmNode(currentDistance);
                            Intent intent = new Intent(UnityPlayerActivity.this, PeriodNodeActivity.class);
                            intent.putExtra("periodNode", periodNode);
                            intent.putExtra("isEdit", true);
                            startActivityForResult(intent, CODE_PERIOD_REQUEST);
                        })
                        .show();
            } else {
                PeriodNode periodNode = new PeriodNode();
                periodNode.setWayPointIndex(currentIndex);
                periodNode.setOffset(currentOffset);
                periodNode.setKmNode(currentDistance);
                Intent intent = new Intent(this, PeriodNodeActivity.class);
                intent.putExtra("periodNode", periodNode);
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, CODE_PERIOD_REQUEST);
            }
        } else if (v.getId() == R.id.btn_play) {
            // If a track with a positive id and a path is chosen, the music restarts from the
            // beginning; a load failure is logged and playback goes on without music.
            startShowHideViews();
            if (currentMediaItem != null && currentMediaItem.getMediaId() > 0 && currentMediaItem.getPath() != null) {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(currentMediaItem.getPath());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            UnityPlayerUtil.startPlay();
        } else if (v.getId() == R.id.btn_select_music) {
            // Choosing music only prepares the player; the music starts when playback or recording
            // starts. The chosen item is kept even when it has no usable path.
            musicBottomDialog.setConfirmClick(item -> {
                currentMediaItem = item;
                if (item != null && item.getMediaId() > 0 && currentMediaItem.getPath() != null) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(currentMediaItem.getPath());
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            });
            musicBottomDialog.show();
        } else if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.tv_stop_paly) {
            // This branch does not restore the controls; that happens in
            // unityMapDidStopPlayingManually and unityMapDidFinishPlaying.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            isPalying = false;
            UnityPlayerUtil.stopPaly();
        } else if (v.getId() == R.id.iv_change_record) {
            // Opens RecordReplayActivity for the same run ids and virtual flag, then closes this
            // screen.
            GActivityCenter.RecordReplayActivity().fid(mRunRecord.fid).postRunId(mRunRecord.postRunId).virtual(virtual).start(getContext());
            finish();
        } else if (v.getId() == R.id.iv_rest_player) {
            // Resets the map camera and stops the music.
            UnityPlayerUtil.recoverCamera();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } else if (v.getId() == R.id.iv_clear_period) {
            if (mPeriodSparseArray.size() <= 0) {
                showToast("轨迹还没有编辑哦");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            new MyMaterialDialog.Builder(this)
                    .title(R.string.tips)
                    .content("确定要清除所有瞬间吗？")
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> {
                        // Map nodes are removed key by key before the array is cleared, because
                        // the keys are read from the array.
                        mRecordProgressView.clearPeriod();
                        for (int i = 0; i < mPeriodSparseArray.size(); i++) {
                            UnityPlayerUtil.removePeriodNodeByWaypointIndex(mPeriodSparseArray.keyAt(i));
                        }
                        mPeriodSparseArray.clear();
                    })
                    .show();

        } else if (v.getId() == R.id.iv_record_play) {
            AnalyticsManager.appClick("新动态轨迹-下载", "", "");
            // Recording needs storage access. Scene 0 uses a remembered grant, or asks and
            // remembers a positive answer. Scene 1 stores the grant directly. Any other scene does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String type = "func_run";
                PriradexExtention.checkShowStoragePermissionDialog(this, (scene) -> {
                    switch (scene) {
                        case 0:
                            if (FuncPermissionHelper.isStorageGranted(type)) {
                                startRecord();
                            } else {
                                FuncPermissionHelper.showFuncPermissionDialog(UnityPlayerActivity.this, type, "_storage", isPermitted -> {
                                    if (isPermitted) {
                                        FuncPermissionHelper.setStorageGranted(type, true);
                                        startRecord();
                                    }
                                    return Unit.INSTANCE;
                                });
                            }
                            break;
                        case 1:
                            FuncPermissionHelper.setStorageGranted(type, true);
                            startRecord();
                            break;
                    }
                    return Unit.INSTANCE;
                });
            }
        } else if (v.getId() == R.id.btn_save) {
            // 列表
            List<NodeDB> nodeDBS = new ArrayList<>();
            // Each moment becomes a NodeDB of its waypoint index, the moment and fid, and the JSON
            // list is saved under fid; unityMapDidFinishLoad reads it back.
            for (int i = 0; i < mPeriodSparseArray.size(); i++) {
                nodeDBS.add(new NodeDB(mPeriodSparseArray.keyAt(i), mPeriodSparseArray.valueAt(i), fid));
            }
            String nodeJson = mGson.toJson(nodeDBS);
            UnityPlayerDAO.getInstance().save(fid, nodeJson);
            showToast("已保存到本地");
        } else if (v.getId() == R.id.tv_play_speed) {
            playSpeedSelectDialog.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes to the Unity player.
        mUnityPlayer.configurationChanged(newConfig);
    }

    /**
     * Order matters here. The unity extra is rewritten before UnityPlayer is constructed, and
     * GRouter.inject fills fid, postRunId and virtual before loadFeedInfo reads them. The overlay
     * layout is inflated into the player's own FrameLayout so it draws over the map.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("进入新版动态轨迹页面--当前所在进程:" + UnityPlayerUtil.getProcessName(this));
        String commandLine = getIntent().getStringExtra("unity");
        String updatedCommandLine = updateUnityCommandLineArguments(commandLine);
        getIntent().putExtra("unity", updatedCommandLine);
        GRouter.inject(this);
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        mGson = GsonProvider.getGson();
        FrameLayout container = (FrameLayout) mUnityPlayer.getView();
        LayoutInflater inflate = LayoutInflater.from(this);
        inflate.inflate(R.layout.unity_player_activity, container);
        viewModel = new ViewModelProvider(this).get(UnityRecordViewModel.class);
        trackViewModel = new ViewModelProvider(this).get(UnityTrackViewModel.class);
        mPeriodSparseArray = new SparseArray<>();
        mediaPlayer = new MediaPlayer();
        // Completion restarts the track, so music loops until stopped.
        mediaPlayer.setOnCompletionListener(mp -> mediaPlayer.start());
        // Sizes the placeholder view to the status bar height.
        int height = ScreenUtils.getStatusBarHeight();
        View status_bar_view = findViewById(R.id.status_bar_view);
        status_bar_view.getLayoutParams().height = height;
        imgBack = findViewById(R.id.img_back);
        tv_play_speed = findViewById(R.id.tv_play_speed);
        btn_save = findViewById(R.id.btn_save);
        imgRecordPlay = findViewById(R.id.iv_record_play);

        btnAddPeriod = findViewById(R.id.btn_add_period);
        btnMusic = findViewById(R.id.btn_select_music);
        btnPlay = findViewById(R.id.btn_play);
        mRecordProgressView = findViewById(R.id.record_progress_view);

        ivChangeRecord = findViewById(R.id.iv_change_record);
        ivClearPeriod = findViewById(R.id.iv_clear_period);
        ivRestPlayer = findViewById(R.id.iv_rest_player);

        tvMeter = findViewById(R.id.tv_meter);
        tvTime = findViewById(R.id.tv_time);

        bottomRecordDataView = findViewById(R.id.brdv);
        ivReplayAvatar = findViewById(R.id.iv_replay_avatar);
        ivReplayLogo = findViewById(R.id.iv_replay_logo);
        tvReplayName = findViewById(R.id.tv_replay_name);

        clKm = findViewById(R.id.cl_km);
        tv_track_by = findViewById(R.id.tv_track_by);
        tv_stop_paly = findViewById(R.id.tv_stop_paly);
        view_mask = findViewById(R.id.view_mask);
        tv_testimonials = findViewById(R.id.tv_testimonials);
        tv_add_period = findViewById(R.id.tv_add_period);

        ll_total_meter = findViewById(R.id.ll_total_meter);
        ll_total_time = findViewById(R.id.ll_total_time);
        ll_avg_speed = findViewById(R.id.ll_avg_speed);
        ll_turns = findViewById(R.id.ll_turns);
        tv_turns = findViewById(R.id.tv_turns);

        tv_total_meter = findViewById(R.id.tv_total_meter);
        tv_total_time = findViewById(R.id.tv_total_time);
        tv_avg_speed = findViewById(R.id.tv_avg_speed);
        // A speed of 1 shows a fixed label, and other values show in a form such as "1.5x"; the
        // map always receives the chosen value.
        playSpeedSelectDialog = new PlaySpeedSelectDialog(this, it -> {
            mSelectSpeed = it;
            if (mSelectSpeed == 1f) {
                tv_play_speed.setText("正常");
            } else {
                tv_play_speed.setText(mSelectSpeed + "x");
            }
            UnityPlayerUtil.updateSpeed(it);
            return Unit.INSTANCE;
        });

        musicBottomDialog = new MusicBottomDialog(this, mediaPlayer);
        initListener();
        initRecordConfig();
        loadingDialog = showProgressDialog("正在加载资源请稍候...", true);
        // Cancelling the loading dialog asks whether to keep waiting. Continuing reopens it if the
        // map has not loaded yet. Declining finishes the activity unless the map has loaded. Once
        // loaded, both choices just dismiss.
        loadingDialog.setOnCancelListener(dialog -> new MyMaterialDialog.Builder(this)
                .title(R.string.tips)
                .content("地图还未加载成功，是否继续加载？")
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .onPositive((confirmDialog, which) -> {
                    if (!mapInited) {
                        loadingDialog.show();
                    } else {
                        dismissProgressDialog();
                    }
                })
                .onNegative((confirmDialog, which) -> {
                    if (mapInited) {
                        dismissProgressDialog();
                    } else {
                        finish();
                    }
                })
                .show());
        if (fid != 0) {
            loadFeedInfo(fid, postRunId);
        } else {
            dismissProgressDialog();
            showSimpleDialog("跑步记录查看失败").setOnDismissListener(dialog -> UnityPlayerActivity.this.finish());
        }
    }

    @Override
    public void onDestroy() {
        // Unity is destroyed before the activity itself; the MediaPlayer is then released and
        // nulled, and the delayed handler in unityMapDidFinishPlaying checks it for null.
        mUnityPlayer.destroy();
        super.onDestroy();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // Generic motion and touch events that reach the activity are handed to the Unity player.
        return mUnityPlayer.injectEvent(motionEvent);
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent and forwards it to the player.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override
    public void onPause() {
        // Music pauses unless a moment's media activity is on top, and an active map playback
        // pauses too.
        super.onPause();
        mUnityPlayer.pause();
        if (!pasebyPlay && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (isPalying) {
            UnityPlayerUtil.pausePlay();
        }
        // Once the map has loaded, moments are written to local storage on every pause, whether
        // or not the user pressed save.
        if (!mapInited) return;
        List<NodeDB> nodeDBS = new ArrayList<>();
        for (int i = 0; i < mPeriodSparseArray.size(); i++) {
            nodeDBS.add(new NodeDB(mPeriodSparseArray.keyAt(i), mPeriodSparseArray.valueAt(i), fid));
        }
        String nodeJson = mGson.toJson(nodeDBS);
        UnityPlayerDAO.getInstance().save(fid, nodeJson);
    }

    @Override // android.app.Activity
    public void onResume() {
        // If playback was active, music and the map resume after a 300 ms delay on the main
        // thread; this also covers returning from a moment's media activity.
        super.onResume();
        mUnityPlayer.resume();
        if (isPalying) {
            Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                        UnityPlayerUtil.resumePlay();
                    });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return mUnityPlayer.injectEvent(motionEvent);
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks2
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only this trim level is forwarded to the player as low memory.
        if (level == 15) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When the player unloads, the task goes to the background instead of finishing.
        moveTaskToBack(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    private TextView tv_add_period;

    /**
     * Empty override, so orientation requests made through this method have no effect.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    /**
     * Switches to the UI thread, as every unityMap method here does. It marks the map loaded,
     * which enables saves in onPause and changes the loading-dialog choices, and gives the mask
     * the translucent black it shows during playback. It then resets to editing mode, fills the
     * runner's name and avatar, and restores the moments saved for fid onto the array, the bar and
     * the map.
     */
    public void unityMapDidFinishLoad() {
        runOnUiThread(() -> {
            mapInited = true;
            view_mask.setVisibility(View.GONE);
            view_mask.setBackgroundColor(ContextCompat.getColor(this, R.color.black_50p));
            stopShowHideViews();
            Logger.log("地图加载成功");
            // The name and avatar are set only when a user is loaded.
            if (user != null) {
                tvReplayName.setText(user.nick);
                ImageLoader.load(ImageUrlUtils.avatarThumbUrl(user.getFaceurl(), user.getGender(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"), ivReplayAvatar);
            }
            dismissProgressDialog();
            List<NodeDB> nodeDBList = UnityPlayerDAO.getInstance().find(fid);
            if (nodeDBList != null && !nodeDBList.isEmpty()) {
                for (NodeDB item : nodeDBList) {
                    // Moments without emoji info are restored to the array and the bar but not to
                    // the map.
                    mPeriodSparseArray.put(item.getWayPointIndex(), item.getPeriodNode());
                    mRecordProgressView.addPeriod(item.getPeriodNode());
                    EmojiInfo emojiInfo = item.getPeriodNode().getEmojiInfo();
                    if (emojiInfo != null) {
                        UnityPlayerUtil.addPeriodNode(emojiInfo);
                    }
                }
            }
        });
    }

    /**
     * At the end of playback the summary rows slide in one after another: meter, then time, then
     * speed, then laps on a virtual track, 800 ms each. Views and recording are reset 800 ms after
     * the last slide ends.
     */
    public void unityMapDidFinishPlaying() {
        runOnUiThread(() -> {
            Logger.log("轨迹播放完毕");
            isPalying = false;
            view_mask.setVisibility(View.GONE);
            tv_stop_paly.setVisibility(View.GONE);
            tv_testimonials.setTranslationX(-tv_testimonials.getMeasuredWidth());
            ObjectAnimator total_meter = ObjectAnimator.ofFloat(ll_total_meter, "translationX", ll_total_meter.getTranslationX(), 0);
            total_meter.setDuration(800);
            ObjectAnimator total_time = ObjectAnimator.ofFloat(ll_total_time, "translationX", ll_total_time.getTranslationX(), 0);
            total_time.setDuration(800);
            ObjectAnimator avg_speed = ObjectAnimator.ofFloat(ll_avg_speed, "translationX", ll_avg_speed.getTranslationX(), 0);
            avg_speed.setDuration(800);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(avg_speed).after(total_time);
            animatorSet.play(total_time).after(total_meter);
            if (virtual) {
                ObjectAnimator turns = ObjectAnimator.ofFloat(ll_turns, "translationX", ll_turns.getTranslationX(), 0);
                turns.setDuration(800);
                animatorSet.play(turns).after(avg_speed);
            }
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The final reset runs on the main thread. stopShowHideViews moves the summary
                    // rows back off-screen, ready for the next playback.
                    Observable.timer(800, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                stopRecord();
                                stopShowHideViews();
                                bottomRecordDataView.reset();
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                            });
                }
            });
        });
    }

    public void unityMapDidLeaveNode(String[] params) {
        // Hides the moment text by shifting it left by its own measured width.
        runOnUiThread(() -> tv_testimonials.setTranslationX(-tv_testimonials.getMeasuredWidth()));
    }

    public void unityMapDidStopPlayingManually() {
        // Restores the editing overlay, stops capture and music, and resets the replay data panel.
        runOnUiThread(() -> {
            Logger.log("用户手动停止播放");
            isPalying = false;
            stopRecord();
            stopShowHideViews();
            bottomRecordDataView.reset();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        });
    }

    /**
     * params[1] holds the waypoint index as text. During playback, a moment at that index pauses
     * the map. A moment without text shows its media at once; otherwise the text slides in over
     * 800 ms and the media follows 1 s later if playback is still active. Indexes with no moment
     * are ignored.
     */
    public void unityMapDidTriggerNode(String[] params) {
        runOnUiThread(() -> {
            if (isPalying) {
                String index = params[1];
                Logger.log("已经完全触发瞬间点" + index);
                PeriodNode periodNode = mPeriodSparseArray.get(Integer.parseInt(index));
                if (periodNode == null) return;
                UnityPlayerUtil.pausePlay();
                // 没有文案信息
                if (TextUtils.isEmpty(periodNode.getTestimonials())) {
                    startPlayImagsAndVideo(periodNode);
                } else {
                    tv_testimonials.setText(periodNode.getTestimonials());
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(tv_testimonials, "translationX", new float[]{-tv_testimonials.getMeasuredWidth(), 0.0f});
                    ofFloat.setDuration(800);
                    ofFloat.start();
                    ofFloat.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            Observable.timer(1000, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        if (isPalying) {
                                            startPlayImagsAndVideo(periodNode);
                                        }
                                    });
                        }
                    });
                }
            }
        });
    }

    /**
     * Converts a playback index into elapsed distance, time and step position by proportion,
     * multiplying before dividing to keep integer precision. For example, index 50 of 200 on a
     * 5000 m, 1500 s run with 101 step nodes gives 1250 m, 375 s and the pace at node 25. At the
     * last index the panel's pace is replaced by the run's average.
     */
    public void unityMapPlayingIndex(String index) {
        runOnUiThread(() -> {
            int indexInt = Integer.parseInt(index);
            int dist = mRunRecord.getMeter() * indexInt / wayPointSizeIndex;
            int second = mRunRecord.getSecond() * indexInt / wayPointSizeIndex;
            int stepIndex = (nodeList.size() - 1) * indexInt / wayPointSizeIndex;
            bottomRecordDataView.setData(TimeFormatter.formatDuration(second), DistanceUtils.formatKilometers(dist), getPaceByIndex(stepIndex));
            if (indexInt == wayPointSizeIndex) {
                bottomRecordDataView.setData(getPace());
            }
        });
    }

    /**
     * Empty handlers: these callbacks are accepted and ignored.
     */
    public void unityMapWillLeaveNode(String[] params) {
    }

    public void unityMapWillTriggerNode(String[] params) {
    }

    private ScreenRecorder recordUtil;
    private DisplayMetrics metrics;
    private UnityRecordViewModel viewModel;
    private ImageView imgRecordPlay;

    /**
     * Capture size computed in initRecordConfig and reused when recording starts.
     */
    private int width;
    /**
     * Set only in unityMapDidFinishLoad.
     */
    private boolean mapInited;
    /**
     * Current playback speed; 1 means normal.
     */
    private float mSelectSpeed = 1;

    /**
     * Returns the argument unchanged; onCreate stores the result back into the unity extra before
     * creating the player.
     */
    public String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }
}
