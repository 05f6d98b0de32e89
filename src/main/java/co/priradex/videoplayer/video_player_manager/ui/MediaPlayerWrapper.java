/*
 * Wraps a single MediaPlayer, tracks a coarse State alongside it and forwards each player event to
 * every registered VideoListener. play always discards the previous player, builds a new one with
 * all callbacks wired, and prepares it asynchronously; the prepared callback then starts playback
 * itself. start, pause and isPlaying act only once that callback has set prepared, and reset and
 * release return to IDLE.
 */
package co.priradex.videoplayer.video_player_manager.ui;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One android.media.MediaPlayer and the listeners that hear what it does (VideoListener), on the thread that
 * made it (the main thread).
 */
public class MediaPlayerWrapper {
    private final List<VideoListener> listeners = new ArrayList<>();
    private MediaPlayer player;
    private boolean prepared;
    private State state = State.IDLE;

    /** Where the player is: nothing open (IDLE), a source set, preparing, prepared, playing... */
    public enum State {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, PLAYBACK_COMPLETED, ERROR
    }

    public State getCurrentState() {
        return state;
    }

    public void removeListener(VideoListener listener) {
        listeners.remove(listener);
    }

    public void addListener(VideoListener listener) {
        // Duplicates (by equals) are ignored, so a listener hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Opens the file or link and starts it once it is prepared. */
    public void play(String path, SurfaceHolder display) {
        // Releasing first keeps one player at a time; if one existed, listeners hear
        // onVideoStoppedMainThread before the new source's events.
        reset();
        player = new MediaPlayer();
        for (VideoListener l : listeners) l.onVideoBeforeParepareMainThread();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            state = State.PREPARED;
            for (VideoListener l : listeners) l.onVideoPreparedMainThread();
            start();
        });
        player.setOnCompletionListener(mp -> {
            state = State.PLAYBACK_COMPLETED;
            for (VideoListener l : listeners) l.onVideoCompletionMainThread();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            state = State.ERROR;
            for (VideoListener l : listeners) l.onErrorMainThread(what, extra);
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (VideoListener l : listeners) l.onVideoSizeChangedMainThread(width, height);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            for (VideoListener l : listeners) l.onBufferingUpdateMainThread(percent);
        });
        player.setOnInfoListener((mp, what, extra) -> {
            for (VideoListener l : listeners) l.onVideoInfo(mp, what, extra);
            // Info events do not change state; false reports them as not handled.
            return false;
        });
        player.setOnSeekCompleteListener(mp -> {
            for (VideoListener l : listeners) l.onVideoSeekComplete();
        });
        try {
            player.setDataSource(path);
            state = State.INITIALIZED;
            // The display is attached only to a live surface; otherwise setDisplay attaches it
            // later, for example from a surfaceCreated callback.
            if (display != null && display.getSurface() != null && display.getSurface().isValid()) {
                player.setDisplay(display);
            }
            state = State.PREPARING;
            // Returns at once; the outcome arrives through the prepared or error listener above.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Covers a bad path or a player in the wrong state; listeners get MEDIA_ERROR_UNKNOWN
            // with extra 0, as if the player had reported it.
            state = State.ERROR;
            for (VideoListener l : listeners) l.onErrorMainThread(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(SurfaceHolder display) {
        if (player != null) {
            player.setDisplay(display);
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
            state = State.STARTED;
            for (VideoListener l : listeners) l.onVideoStartMainThread();
        }
    }

    public void pause() {
        // Pausing only a playing player keeps PAUSED and onVideoPauseMainThread from firing when
        // nothing was running.
        if (isPlaying()) {
            player.pause();
            state = State.PAUSED;
            for (VideoListener l : listeners) l.onVideoPauseMainThread();
        }
    }

    /** Stops and lets the player go; a later play opens a new one. */
    public void reset() {
        // With no player there is nothing to stop, so no stopped event is sent.
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        prepared = false;
        state = State.IDLE;
        for (VideoListener l : listeners) l.onVideoStoppedMainThread();
    }

    public void release() {
        reset();
        // Cleared after reset so the listeners still hear the stop before being dropped.
        listeners.clear();
    }

    /** What a player's listener hears, on the main thread. */
    public interface VideoListener {
        void onVideoInfo(MediaPlayer mp, int what, int extra);

        void onVideoSizeChangedMainThread(int width, int height);

        void onVideoPreparedMainThread();

        void onVideoCompletionMainThread();

        void onErrorMainThread(int what, int extra);

        void onBufferingUpdateMainThread(int percent);

        void onVideoPauseMainThread();

        void onVideoStartMainThread();

        void onVideoStoppedMainThread();

        void onVideoBeforeParepareMainThread();

        void onVideoSeekComplete();

        void onVideoPlayTimeChanged(int positionInMilliseconds);
    }
}
