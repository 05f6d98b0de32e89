/*
 * Plays a step's video muted and looping while a separate MediaPlayer plays its sound, and pauses,
 * resumes and mutes both together. The audio player is rebuilt on each playAudio and released on
 * failure or when the view leaves its window; the muted flag outlives it, so an earlier mute also
 * applies to later sounds.
 */
package co.evterix.warmup.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Plays a warm-up step: its video (silent, looping) and its sound beside it.
 */
public class WarmUpVideoView extends VideoView {
    private MediaPlayer audio;
    private boolean muted;

    public WarmUpVideoView(Context context) {
        super(context);
    }

    public WarmUpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playVideo(String path) {
        // Registered before the path is set so it runs when preparation finishes.
        setOnPreparedListener(mp -> {
            mp.setLooping(true);
            mp.setVolume(0, 0);
        });
        setVideoPath(path);
        start();
    }

    /**
     * The step's sound from the file at path; track picks the audio track when the file has
     * several.
     */
    public void playAudio(String path, int track) {
        releaseAudio();
        try {
            audio = new MediaPlayer();
            audio.setDataSource(path);
            // prepare blocks until the source is ready; any failure in these steps lands in the
            // catch and leaves audio null.
            audio.prepare();
            // Track 0 or below leaves the player's default track.
            if (track > 0) {
                audio.selectTrack(track);
            }
            float volume = muted ? 0 : 1;
            audio.setVolume(volume, volume);
            audio.start();
        } catch (Exception e) {
            releaseAudio();
        }
    }

    private void releaseAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }

    public void pausePlay() {
        pause();
        if (audio != null && audio.isPlaying()) {
            audio.pause();
        }
    }

    public void resumePlay() {
        start();
        if (audio != null) {
            audio.start();
        }
    }

    public void mute() {
        muted = true;
        if (audio != null) {
            audio.setVolume(0, 0);
        }
    }

    public void unmute() {
        muted = false;
        if (audio != null) {
            audio.setVolume(1, 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseAudio();
        super.onDetachedFromWindow();
    }
}
