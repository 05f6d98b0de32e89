/*
 * Keeps the process active by looping a raw audio resource through a MediaPlayer that holds a
 * partial wake lock. MediaPlayer.create returns an already prepared player or null, so every
 * method checks for null. play starts playback, while stop stops and releases the player and
 * clears the field, which makes later calls do nothing. On a playback error the player is released
 * and dropped.
 */
package co.evterix.app.running.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.PowerManager;

import co.evterix.app.record.R;
import co.evterix.app.record.utils.LogUtils;

public class RunningDaemonMusicControl {
    private static final String TAG = RunningDaemonMusicControl.class.getSimpleName();
    private MediaPlayer mAndroidMediaMediaPlayer;

    public RunningDaemonMusicControl(Context context) {
        this.mAndroidMediaMediaPlayer = MediaPlayer.create(context.getApplicationContext() , R.raw.keep_alive_blank);
        if (mAndroidMediaMediaPlayer != null){
            mAndroidMediaMediaPlayer.setWakeMode(context.getApplicationContext() , PowerManager.PARTIAL_WAKE_LOCK);
            mAndroidMediaMediaPlayer.setLooping(true);
            LogUtils.d(TAG , "play  ready ");

            // create has already prepared the player, so playback normally starts only through an
            // explicit play call.
            mAndroidMediaMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    play();
                }
            });

            mAndroidMediaMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mAndroidMediaMediaPlayer = null;
                    mp.release();
                    // Returning false makes MediaPlayer also invoke its completion listener, as
                    // its error callback defines.
                    return false;
                }
            });
        }
    }

    public void play(){
        if (mAndroidMediaMediaPlayer != null){
            mAndroidMediaMediaPlayer.start();
        }
        LogUtils.i(TAG , "player start...");
    }

    public void stop(){
        if (mAndroidMediaMediaPlayer != null){
            mAndroidMediaMediaPlayer.stop();
            mAndroidMediaMediaPlayer.release();
            mAndroidMediaMediaPlayer = null;
        }
        LogUtils.i(TAG , "player stop...");
    }
}
