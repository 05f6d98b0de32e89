/*
 * Records the device screen to an MP4 file through a MediaProjection, a MediaRecorder and a
 * mirroring VirtualDisplay. Callers pass the projection with setProjection, which also creates a
 * new recorder, optionally set size and dpi, then call startRecording and later stopRecording.
 * startRecording configures and prepares the recorder, creates the virtual display on its input
 * surface and starts it. stopRecording stops and releases both, then asks the media scanner to
 * index the file. The recording flag keeps start from running twice and stop from running when
 * idle.
 */
package app.util2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import co.evterix.base.utils.PriradexExtention;

import com.google.gson.reflect.TypeToken;

import app.core.common.util.gson.GsonProvider;

import java.io.File;
import java.util.List;

/**
 * 屏幕录制类
 */
public class ScreenRecorder {
    /**
     * Default output size; dpi stays 0 until set through setScreenParams.
     */
    private int width = 720;
    private int height = 1280;
    private int dpi;

    private MediaProjection projection;
    private MediaRecorder recorder;
    private VirtualDisplay virtualDisplay;
    private String outputPath;

    private boolean recording;

    private boolean recordAudio;
    public final static String PREF_ADAPTATION_MODELS = "record_adaptation_models";
    /**
     * Device models, compared with spaces removed, that are recorded at 720x1280 whatever size was
     * set; a stored preference list can replace these.
     */
    private String[] adaptationModels = new String[]{
            "MICC9e", "Redmi8A", "MI8Lite", "ASK-AL00x", "ART-AL00x", "ASK-AL20","V2020A",
            "AKA-AL10","Redmi7","V2065A"
    };

    public ScreenRecorder() {
        String jsonModels = PreferenceStore.getDefault().getString(PREF_ADAPTATION_MODELS, "");
        // Gson parses an empty preference string to null, so the built-in list is kept.
        List<String> modelNames = GsonProvider.getGson().fromJson(jsonModels, new TypeToken<List<String>>() {
        }.getType());
        if (modelNames != null && modelNames.size() > 0) {
            adaptationModels = modelNames.toArray(new String[0]);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createVirtualDisplay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The recorder's surface exists only after prepare, so this must follow
            // prepareRecorder.
            virtualDisplay = projection.createVirtualDisplay("MainScreen",
                    width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    recorder.getSurface(), null, null);
        }
    }

    /**
     * 初始化录屏类
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean prepareRecorder() {
        try {
            Logger.log("开始初始化录屏");
            //设置视频源
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // MediaRecorder needs the source set before the output format, and the format
                // before size and encoder; prepare comes last.
                recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            }
            //视频格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //视频保存路径
            outputPath = getOutputDir() + "paceapp" + "_" + System.currentTimeMillis() + ".mp4";
            // The file name is appended directly to getOutputDir's string, as
            // paceapp_<millis>.mp4.
            recorder.setOutputFile(outputPath);
            //设置分辨率
            String model = Build.MODEL.replace(" ", "");
            // Spaces are removed from Build.MODEL, so a model reported as Redmi 8A matches
            // Redmi8A.
            if (PriradexExtention.inArray(adaptationModels, model)) {
                recorder.setVideoSize(720, 1280);
            } else {
                recorder.setVideoSize(width, height);
            }
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

            // 8 * 1024 * 1024 = 8,388,608 bits per second.
            recorder.setVideoEncodingBitRate(8 * 1024 * 1024);
            recorder.setVideoFrameRate(30);
            recorder.prepare();
            Logger.log("初始化录屏成功->" + "像素:" + width + "*" + height);
            Logger.log("视频保存路径:" + outputPath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("动态轨迹录屏初始化失败 : " + e.getMessage() + ",像素:" + width + "*" + height);
            // The recorder is released here, so another setProjection call is needed before a new
            // attempt.
            recorder.release();
            return false;
        }
    }

    /**
     * 获取录屏路径
     */
    public String getOutputDir() {
        return AppConfig.getScreenRecordDir();
    }

    /**
     * @return 是否正在录屏
     */
    public boolean isRecording() {
        return recording;
    }

    /**
     * 设置录屏参数
     *
     * @param width  像素宽度
     * @param height 像素高度
     * @param dpi    dpi
     */
    public void setScreenParams(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    /**
     * 设置录屏参数
     *
     * @param width  像素宽度
     * @param height 像素高度
     * @param dpi    dpi
     */
    public void setScreenParamsWithAudio(int width, int height, int dpi,boolean recordAudio) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
        this.recordAudio = recordAudio;
    }

    /**
     * 从系统拿到录屏对象
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setProjection(MediaProjection projection) {
        // Each call creates a fresh recorder, which a new recording needs after the release in
        // prepareRecorder or stopRecording.
        this.recorder = new MediaRecorder();
        this.projection = projection;
    }

    /**
     * 开始录制
     */
    public void startRecording() {
        if (projection == null || recording) {
            return;
        }
        // If preparation fails nothing else happens and recording stays false.
        if (prepareRecorder()) {
            createVirtualDisplay();
            try {
                recorder.start();
                Logger.log("开始录屏成功");
            } catch (Exception e) {
                Logger.log("开始录屏失败 : " + e.getMessage() + "-像素:" + width + "*" + height);
            }
            // Set once preparation succeeded, even if start threw, so stopRecording still runs its
            // cleanup.
            recording = true;
        }
    }

    /**
     * 停止录制
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void stopRecording(Context context) {
        if (!recording) {
            return;
        }
        // Cleared first so a second call returns early even if the steps below throw.
        recording = false;
        try {
            Logger.log("录制完成停止录制");
            recorder.setOnErrorListener(null);
            recorder.setOnInfoListener(null);
            recorder.setPreviewDisplay(null);
            // If stop() throws, the release calls still run and the media scan below is skipped.
            try {
                recorder.stop();
            } finally {
                recorder.reset();
                recorder.release();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    virtualDisplay.release();
                    projection.stop();
                }
            }

            // Broadcasting the file to the media scanner makes the video visible in the gallery.
            Uri uri = Uri.fromFile(new File(outputPath));
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("停止录屏时出现异常" + e.getMessage() + "-像素:" + width + "*" + height);
        }
    }
}
