/*
 * Shows a local video in a VideoView under a cover frame, with play and pause buttons that appear
 * on tap, and a confirm button that returns the video path and a saved thumbnail path to the
 * caller. onCreate reads the path and trim limits, builds a handler that hides the controls three
 * seconds after the last click, and calls initPlayer. initPlayer attaches the player listeners,
 * sets the path and shows a blocking wait dialog. When the player is prepared, the frame at time 0
 * is written as a JPEG on an IO thread; back on the main thread the cover, buttons and bottom bar
 * are shown and the dialog is dismissed. The dialog is also dismissed if the thumbnail step or
 * playback fails.
 */
package co.evterix.feed.activity.trim;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.feed.R;

import com.afollestad.materialdialogs.Theme;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.keven.ripple.ripple.RippleCreator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.rx.SimpleSubscriber;
import app.util2.UrlParamsBuilder;
import app.util2.AppConfig;
import app.common.feed.media.video.VideoThumbUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;

@RouterActivity("video_preview")
public class PreViewActivity extends AppCompactBaseActivity implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * One key serves three roles: the router field name, the result extra for the confirmed video,
     * and the trimmer query parameter.
     */
    public static final String VIDEO_PATH_KEY = "video_path";
    /**
     * Read only when the router left mVideoPath empty.
     */
    private static final String PREVIEW_VIDEO_PATH_KEY = "preview_video_path";// 用于预览视频的路径Key
    /**
     * Passed with the trimmer launch, but onActivityResult finishes on any request code.
     */
    public static final int TRIM_REQUEST_CODE = 0x01;
    /**
     * The Message.what value that the handler treats as "hide the control container".
     */
    private static final int HIDE_CONTROLS_MESSAGE = 2;
    public static final String MAX_TRIM_SEC_KEY = "max_trim_sec";
    public static final String MIN_TRIM_SEC_KEY = "min_trim_sec";
    @BindView(R.id.textview_bottom_right) public TextView textview_bottom_right;
    @BindView(R.id.videoplayerview_preview) public VideoView videoplayerview_preview;
    @BindView(R.id.framelayout_video_btn_container) public FrameLayout framelayout_video_btn_container;//暂停/播放的真正容器
    @BindView(R.id.imageView_start_btn) public ImageView imageView_start_btn;
    @BindView(R.id.imageView_pause_btn) public ImageView imageView_pause_btn;
    @BindView(R.id.relativelayout_video_container) public RelativeLayout relativelayout_video_container;
    @BindView(R.id.relativelayout_bottom_container) public RelativeLayout relativelayout_bottom_container;
    @BindView(R.id.imageview_preview_cover) public ImageView coverImgView;


    @RouterField(VIDEO_PATH_KEY) public String mVideoPath;
    @RouterField("is_just_preview") public boolean isJustPreview;//是否为仅视频预览
    /**
     * Overwritten in onCreate from the intent, still defaulting to 15; sent to the trimmer as
     * max_second.
     */
    private int maxTrimSec = 15;//允许裁剪的最长长度
    private int minTrimSec = 5;//允许裁剪的最短长度
    @RouterField("is_show_bottom") public boolean mIshowBottom = true;
    /**
     * Set only in onNext once the thumbnail is written; until then the confirm result carries null
     * here.
     */
    public String videoThumbPath;
    private Handler handler;
    /**
     * Shown by initPlayer and dismissed by whichever of onNext, onError or the player error
     * listener runs first; nulling it keeps the others from dismissing it again.
     */
    private Dialog progressDialog;//等待动画框
    private String saveDirPath = AppConfig.getImageDirPath();

    /**
     * Finishes for any request or result code, so returning from a launched screen closes the
     * preview without forwarding its data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    /**
     * Opens the trimmer route for a result, passing min_second, max_second and the video path as
     * query parameters.
     */
    private void launchTrimmer() {
        UrlParamsBuilder builder = new UrlParamsBuilder()
                .put("min_second", minTrimSec)
                .put("max_second", maxTrimSec)
                .put(VIDEO_PATH_KEY, mVideoPath);
        GRouter.getInstance().startActivityForResult(this, "priradex://video_trimmer?" + builder.build(), TRIM_REQUEST_CODE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Any click, even on the video or its container with no branch below, shows the controls
        // again; the delayed message at the end hides them.
        framelayout_video_btn_container.setVisibility(View.VISIBLE);
        int i = v.getId();
        if (i == R.id.textview_bottom_right) {
            //获取视频大小，不能超过40M的视频
            File file = new File(mVideoPath);
            long fileSize = file.length();

            String fileName = file.getName();
            String fileExtension = "";
            if (!TextUtils.isEmpty(fileName)) {
                // A name with no dot gives -1, so substring(0) keeps the whole name: "video" stays
                // "video" and is rejected, while "clip.MP4" becomes "mp4".
                int dotIndex = fileName.lastIndexOf(".");
                fileExtension = fileName.substring(dotIndex + 1).toLowerCase();
            }

            // The limit is 1024 * 1024 * 40 = 41,943,040 bytes.
            if (fileSize > 1024 * 1024 * 40 || !fileExtension.equals("mp4")) {
                Toast.makeText(this, "请选择40M以内mp4格式的视频", Toast.LENGTH_LONG).show();
                // This path returns early, so it records the click itself and skips the hide
                // timer, leaving the controls visible.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else {
                Intent intent = new Intent();
                intent.putExtra(VIDEO_PATH_KEY, mVideoPath);
                intent.putExtra("video_thumb_path", videoThumbPath);
                // -1 is Activity.RESULT_OK.
                setResult(-1, intent);
                finish();
            }
        } else if (i == R.id.imageView_start_btn) {
            // Starting first lets updatePlayButtons see isPlaying true and show the pause button;
            // hiding the cover uncovers the video surface.
            if (!videoplayerview_preview.isPlaying())
                videoplayerview_preview.start();
            updatePlayButtons();
            coverImgView.setVisibility(View.GONE);
        } else if (i == R.id.imageView_pause_btn) {
            if (videoplayerview_preview.isPlaying())
                videoplayerview_preview.pause();
            updatePlayButtons();
        }
        // Removing the pending message before sending restarts the 3-second countdown, so only the
        // last click's timer hides the controls.
        handler.removeMessages(HIDE_CONTROLS_MESSAGE);
        handler.sendEmptyMessageDelayed(HIDE_CONTROLS_MESSAGE, 3 * 1000);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        setTitle("");
        ButterKnife.bind(this);
        GRouter.inject(this);
        Intent intent = getIntent();
        // The extras replace the field defaults; these limits are read only by launchTrimmer.
        maxTrimSec = intent.getIntExtra(MAX_TRIM_SEC_KEY, 15);
        minTrimSec = intent.getIntExtra(MIN_TRIM_SEC_KEY, 5);
        ///设置波纹
        int normalColor = R.color.red_fe3162;
        int pressedColor = R.color.red_98fe3162;
        RippleCreator creator = new RippleCreator.Builder(this)
                .setNormalColor(normalColor)
                .setPressColor(pressedColor)
                .setRadius(3)
                .build();
        creator.setBindView(textview_bottom_right);
        videoplayerview_preview.setOnClickListener(this);
        imageView_start_btn.setOnClickListener(this);
        imageView_pause_btn.setOnClickListener(this);
        textview_bottom_right.setOnClickListener(this);
        relativelayout_video_container.setOnClickListener(this);
        // Created in onCreate on the main thread, so hide messages run there and may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HIDE_CONTROLS_MESSAGE:
                        //发送消息，隐藏按钮
                        framelayout_video_btn_container.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        };
        //初始化播放器
        if (TextUtils.isEmpty(mVideoPath)) {
            mVideoPath = getIntent().getStringExtra(PREVIEW_VIDEO_PATH_KEY);
        }
        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping pending messages keeps a queued hide from touching views after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // updatePlayButtons then sees the player stopped and shows the start button.
        if (videoplayerview_preview != null) videoplayerview_preview.pause();
        updatePlayButtons();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Both schedulers are IO, so the frame grab and file write stay off the main thread until
        // the result is observed on it.
        Observable.just(mVideoPath).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(s -> {
            //进行截图，生成缩略图
            String imageFileName = "trimmedVideo_pic" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpeg";
            Bitmap bitmap = VideoThumbUtils.getVideoFrame(s, 0);
            File targetFile = new File(saveDirPath, imageFileName);
            ImageUtilsV2.writeBitmap(targetFile, bitmap);
            return targetFile.getPath();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public void onNext(String s) {
                videoThumbPath = s;
                Uri imageUri = Uri.fromFile(new File(s));
                coverImgView.setImageURI(imageUri);
                // The player has not been started yet, so this shows the start button.
                updatePlayButtons();
                textview_bottom_right.setVisibility(View.VISIBLE);
                if (isJustPreview) {
                    relativelayout_bottom_container.setVisibility(View.GONE);
                } else {
                    relativelayout_bottom_container.setVisibility(View.VISIBLE);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Playback has ended, so isPlaying is false and the start button shows; no hide message is
        // queued, so the controls stay up.
        framelayout_video_btn_container.setVisibility(View.VISIBLE);
        updatePlayButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pausing on resume keeps playback waiting for the start button when the screen returns.
        if (videoplayerview_preview != null) videoplayerview_preview.pause();
    }

    public void initPlayer() {
        videoplayerview_preview.setOnPreparedListener(this);
        videoplayerview_preview.setOnCompletionListener(this);
        // A video that cannot be played closes the wait dialog; the player still shows its error.
        videoplayerview_preview.setOnErrorListener((mediaPlayer, what, extra) -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            return false;
        });
        // Both buttons stay hidden until onNext chooses one through updatePlayButtons.
        imageView_start_btn.setVisibility(View.GONE);
        imageView_pause_btn.setVisibility(View.GONE);
        videoplayerview_preview.setVideoPath(mVideoPath);
        //创建等待框
        progressDialog = new MyMaterialDialog.MaterialDialogBuilder(this)
                .content("")
                .progress(true, 0)
                .theme(Theme.DARK)
                .cancelable(false)
                .build();
        progressDialog.show();
    }

    /**
     * Exactly one of the two buttons is visible afterward, chosen from the player's current state.
     */
    private void updatePlayButtons() {
        if (videoplayerview_preview.isPlaying()) {
            imageView_start_btn.setVisibility(View.GONE);
            imageView_pause_btn.setVisibility(View.VISIBLE);
        } else {
            imageView_start_btn.setVisibility(View.VISIBLE);
            imageView_pause_btn.setVisibility(View.GONE);
        }
    }
}
