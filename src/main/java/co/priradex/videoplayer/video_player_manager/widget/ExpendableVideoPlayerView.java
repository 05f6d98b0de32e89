package co.priradex.videoplayer.video_player_manager.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util2.ImageLoader;

import co.priradex.videoplayer.video_player_manager.ui.MediaPlayerWrapper;

/**
 * A video on a page: its cover until it plays, the picture while it plays. A tap plays the video
 * that was set (setDataSource), or pauses and goes on again. With the normal ratio the view is 16:9
 * from its width; otherwise as its layout sizes it.
 */
public class ExpendableVideoPlayerView extends FrameLayout {
    private final SurfaceView surface;
    private final ImageView cover;
    private final MediaPlayerWrapper player = new MediaPlayerWrapper();
    private String dataSource;
    private boolean normalRatio;
    private Activity activity;
    private boolean landSpaceExpend;

    public ExpendableVideoPlayerView(Context context) {
        this(context, null);
    }

    public ExpendableVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        setOnClickListener(v -> {
            if (player.isPlaying()) {
                pause();
            } else if (player.getCurrentState() == MediaPlayerWrapper.State.PAUSED) {
                start();
            } else {
                prepare();
            }
        });
    }

    public ImageView getCoverView() {
        return cover;
    }

    public void addVideoListener(MediaPlayerWrapper.VideoListener listener) {
        player.addListener(listener);
    }

    public void removeVideoListener(MediaPlayerWrapper.VideoListener listener) {
        player.removeListener(listener);
    }

    public MediaPlayerWrapper.State getCurrentState() {
        return player.getCurrentState();
    }

    /** The picture shown until the video plays. */
    public void setCover(String url) {
        ImageLoader.display(url, cover);
    }

    /** Opens the video that was set and plays it once it is prepared. */
    public void prepare() {
        if (dataSource != null) {
            cover.setVisibility(View.GONE);
            player.play(dataSource, surface.getHolder());
        }
    }

    /** Goes on with a prepared video. */
    public void start() {
        player.start();
    }

    /** The page that would show the video full screen. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Whether turning the phone sideways shows the video full screen. */
    public void setLandSpaceExpend(boolean landSpaceExpend) {
        this.landSpaceExpend = landSpaceExpend;
    }

    public void addMediaPlayerListener(MediaPlayerWrapper.VideoListener listener) {
        player.addListener(listener);
    }

    public void setNormalRatio(boolean normalRatio) {
        this.normalRatio = normalRatio;
        requestLayout();
    }

    /** The file or link a tap plays. */
    public void setDataSource(String path) {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void pause() {
        player.pause();
    }

    /** Back to the cover, with nothing open. */
    public void reset() {
        player.reset();
        cover.setVisibility(View.VISIBLE);
    }

    public void release() {
        player.release();
        cover.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (normalRatio) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
