/*
 * Plays a local video file muted in a given VideoView and keeps the playback position across pause
 * and resume. videoPosition carries the state: a positive value is a spot to seek to after the
 * next prepare, and -1 means playback completed or was stopped.
 */
package video.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.widget.VideoView;

import java.io.File;
import java.util.Objects;

public class VideoPlayer {
    public File videoFile;
    private int videoPosition;
    private int duration;
    public VideoView videoView;

    public VideoPlayer(VideoView mVideoView) {
        videoView = mVideoView;
        // Assigns first, then throws NullPointerException with this message when the view is null.
        Objects.requireNonNull(
                mVideoView, "VideoView == null");
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void pausePlayback() {
        System.out.println("pause() mVideoPosition=" + videoPosition);
        // At -1, after completion or stop, nothing is paused or saved.
        if (videoPosition >= 0) {
            videoView.pause();
            videoPosition = videoView.getCurrentPosition();
        }
    }

    public void resumeVideo() {
        videoView.resume();
    }

    public void resumePlayback() {
        System.out.println("resume() mVideoPosition=" + videoPosition);
        // A saved position replays the same file, and onPrepared seeks to it. At -1 the view seeks
        // to the last known duration instead, and a zero position does nothing.
        if (videoPosition > 0) {
            playVideo(videoFile);
        } else if (videoPosition == -1) {
            System.out.println("duration=" + duration);
            videoView.setOnPreparedListener(null);
            videoView.seekTo(duration);
            videoView.resume();
        }
    }

    public void setVideoView(VideoView mVideoView) {
        videoView = mVideoView;
    }

    public void playVideo(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        videoFile = file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, playback requests no audio focus, which matches the muted
            // volume set in onPrepared.
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0, 0);
                if (videoPosition > 0) {
                    videoView.seekTo(videoPosition);
                } else if (videoPosition == -1) {
                    // A prepare after completion starts from the beginning instead of seeking.
                    videoPosition = 0;
                }
                duration = videoView.getDuration();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoPosition = -1;
                videoView.stopPlayback();
            }
        });
        videoView.setVideoPath(file.getPath());
        videoView.start();
    }

    public void stop() {
        saveAndStop();
        // Overwrites the position saveAndStop just saved, so resumePlayback after stop takes the
        // -1 branch.
        videoPosition = -1;
        System.out.println("stop()");
    }

    private void saveAndStop() {
        videoPosition = videoView.getCurrentPosition();
        videoView.stopPlayback();
    }
}
