package co.priradex.videoplayer.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** A video player that shows its cover picture until it plays. */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private final ImageView mCoverImage;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /** Loads the cover, with the resource as its placeholder. */
    public void loadCoverImage(String url, int res) {
        Glide.with(getContext()).load(url).placeholder(res).into(mCoverImage);
    }

    public ImageView getmCoverImage() {
        return mCoverImage;
    }
}
