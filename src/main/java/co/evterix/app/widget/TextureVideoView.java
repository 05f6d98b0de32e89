/*
 * Ties a MediaPlayer to the surface of this TextureView. open() needs both a surface and a data
 * source, so play() records the wish in playRequested, and whichever comes later, play() or
 * onSurfaceTextureAvailable, creates the player. Preparation is asynchronous, and the prepared
 * callback starts playback if it is still requested. release() drops the player on a new source,
 * an error, surface loss or detach.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Plays one video (a URL or a file path) on a TextureView, so it scrolls, fades and clips with the
 * views around it. play() starts it as soon as the surface is there; the listener hears when the
 * first frames are ready, so a cover can be hidden.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer player;
    private Surface surface;
    private String dataSource;
    private boolean looping;
    private boolean playRequested;
    private boolean prepared;
    private VideoPreparedListener listener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
        // The old player is released; the new source opens on the next play() or surface creation
        // while play is requested.
        release();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setListener(VideoPreparedListener listener) {
        this.listener = listener;
    }

    /**
     * Rounds the corners to this radius in pixels.
     */
    public void setRadius(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void play() {
        playRequested = true;
        if (player == null) {
            open();
        } else if (prepared) {
            player.start();
        }
    }

    public void startPlayback() {
        play();
    }

    public void pausePlayback() {
        // Clearing the flag also keeps a player that is still preparing from starting when it is
        // ready.
        playRequested = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    private void open() {
        // Without a surface or source nothing happens; onSurfaceTextureAvailable calls again once
        // the surface exists.
        if (surface == null || dataSource == null || dataSource.isEmpty()) {
            return;
        }
        player = new MediaPlayer();
        prepared = false;
        try {
            player.setDataSource(dataSource);
        } catch (Exception e) {
            release();
            return;
        }
        player.setSurface(surface);
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) {
                listener.onVideoPrepared();
            }
            if (playRequested) {
                mp.start();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error handled, so MediaPlayer does not also call a
            // completion listener.
            release();
            return true;
        });
        player.prepareAsync();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (playRequested) {
            open();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself after the player
        // and Surface are freed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // playRequested stays set, so reattaching with a new surface restarts the video.
        release();
        super.onDetachedFromWindow();
    }

    /**
     * Told when the video is ready to show.
     */
    public abstract static class VideoPreparedListener {
        public abstract void onVideoPrepared();
    }
}
