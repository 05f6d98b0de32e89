/*
 * Started with the capture consent and screen-size extras, it goes to the foreground, builds a
 * MediaProjection from the consent and runs a single ScreenRecorder. onDestroy stops that recorder
 * and removes the notification. Every start returns START_NOT_STICKY, so the system does not
 * restart the service after killing it.
 */
package co.evterix.app.utils;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import co.evterix.app.R;

import app.util2.NotificationChannels;
import app.util2.ScreenRecorder;

/**
 * Records the screen while a run is replayed (Android 10 and later, where screen capture must run
 * in a foreground service). The screen that asked for capture hands on its consent ("code",
 * "data") and the screen's size ("width", "height", "densityDpi", "recordAudio"); stopping the
 * service ends the recording.
 */
public class RecordReplayService extends Service {
    private static final String CHANNEL_ID = "priradex_replay";
    /**
     * A fixed id, so repeated starts reuse one notification.
     */
    private static final int NOTIFICATION_ID = 0x7265;
    private ScreenRecorder recorder;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationChannels.createChannel(this, CHANNEL_ID);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_data_app)
                .setContentTitle(getString(R.string.record_replay_recording))
                .build();
        // From Q onward, the foreground start declares the media projection type, which the
        // platform asks of a service that captures the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // Foreground is entered first either way. A repeat start while recording, or a null
        // intent, leaves any running recording untouched.
        if (intent == null || recorder != null) {
            return START_NOT_STICKY;
        }
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        Intent consent = intent.getParcelableExtra("data");
        // A missing manager or consent yields a null projection, and the service then stops.
        MediaProjection projection = manager == null || consent == null ? null
                : manager.getMediaProjection(intent.getIntExtra("code", 0), consent);
        if (projection == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        recorder = new ScreenRecorder();
        recorder.setProjection(projection);
        // The size defaults to 720×1280 when the extras are absent; a missing density is passed on
        // as 0.
        recorder.setScreenParamsWithAudio(intent.getIntExtra("width", 720), intent.getIntExtra("height", 1280),
                intent.getIntExtra("densityDpi", 0), intent.getBooleanExtra("recordAudio", false));
        recorder.startRecording();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Only a recorder that is still recording is stopped.
        if (recorder != null && recorder.isRecording()) {
            recorder.stopRecording(this);
        }
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }
}
