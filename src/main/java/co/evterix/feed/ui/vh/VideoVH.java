/*
 * Shows one video entry in the feed and opens its detail page when tapped. The constructor
 * inflates the layout, binds the views and records the screen width. bind then chooses the media
 * to show: in the list, a GIF or still preview; on the detail page, the expandable player. It
 * sizes every media view from the image dimensions through computeRect and resets the progress
 * bar. The feedId and videoItem stored by bind are what the click handler reads later, so bind has
 * to run before a tap can do anything.
 */
package co.evterix.feed.ui.vh;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.priradex.videoplayer.video_player_manager.ui.VideoPlayerView;
import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;
import co.evterix.app.bean.ImgText;
import co.evterix.feed.R;
import co.evterix.feed.bean.feed.item.VideoItem;

import com.bumptech.glide.Glide;
import com.grouter.GRouter;

import app.util2.ActivityUtils;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import co.evterix.feed.ui.adapter.FeedsAdapter;

public class VideoVH extends IVH {

    @BindView(R.id.expendableVideoPlayerView)
    public ExpendableVideoPlayerView mExpendableVideoPlayerView;
    @BindView(R.id.iv_gif_feed_video)
    public ImageView iv_gif_feed_video;
    @BindView(R.id.iv_gif_play)
    public ImageView iv_gif_play;
    @BindView(R.id.video_play_video_layout)
    public RelativeLayout containerView;
    @BindView(R.id.video_player_view)
    public VideoPlayerView videoPlayerView;
    @BindView(R.id.video_cover_image_view)
    public ImageView mCoverView;
    public int screenWidth;
    @BindView(R.id.video_progress)
    public SeekBar video_progress;
    @BindView(R.id.imageviewplay)
    public ImageView imageviewplay;//播放标志
    public long feedId;
    public VideoItem videoItem;

    public VideoVH(ViewGroup parent, FeedsAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_video, parent, false), adapter);
        ButterKnife.bind(this, itemView);
        // Read once here; computeRect uses it as the full width for landscape media and for media
        // whose size is unknown.
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        /**
         * 是否横屏全屏
         */
        mExpendableVideoPlayerView.setLandSpaceExpend(false);//横屏时播放全屏
        /**
         * 是否恢复正常视频高度
         */
        mExpendableVideoPlayerView.setNormalRatio(false);
        // Stores this holder as the item view's tag, so code that only has the view can get back
        // to the holder.
        itemView.setTag(this);
    }


    /**
     * Returns only a size, at origin 0,0. A missing width or height gives a screenWidth square.
     * Landscape media fill screenWidth with the height scaled, e.g. a 1080 screen and 1920x1080
     * media give 1080x607. Portrait or square media take the dpToPx(280) height with the width
     * scaled, e.g. 840 and 720x1280 media give 472x840.
     */
    public Rect computeRect(int imgwidth, int imgheight) {
        if (imgwidth == 0 || imgheight == 0) {//都有值才去算
            imgwidth = screenWidth;
            imgheight = screenWidth;
            return new Rect(0, 0, imgwidth, imgheight);
        }
        if (imgwidth > imgheight) {//以图片宽高决定显示多宽
            int width = screenWidth;
            int height = (int) (width / (float) (imgwidth) * (float) (imgheight));
            return new Rect(0, 0, width, height);
        }else {
            int height = dpToPx(280);
            int width = (int) (height / (float) (imgheight) * (float) (imgwidth));
            return new Rect(0, 0, width, height);
        }
    }

    public void bind(VideoItem videoItem, long feedId, ImgText imgText, boolean isDetailVideo) {
        this.videoItem = videoItem;
        this.feedId = feedId;
        mExpendableVideoPlayerView.setActivity(ActivityUtils.getActivity(getContext()));
        imgText.getFileImgUrl();
        if (!isDetailVideo) {
            mExpendableVideoPlayerView.setVisibility(View.GONE);
            // A GIF cover plays in the list image with the GIF badge showing; anything else loads
            // getImgurl as a still and shows the plain play mark instead.
            if (!TextUtils.isEmpty(imgText.getVideoImage()) && imgText.getVideoImage().contains(".gif")) {
                iv_gif_play.setVisibility(View.VISIBLE);
                imageviewplay.setVisibility(View.GONE);
                Glide.with(iv_gif_feed_video.getContext()).asGif().load(imgText.getVideoImage()).into(iv_gif_feed_video);
            } else {
                iv_gif_play.setVisibility(View.GONE);
                imageviewplay.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgText.getImgurl(), iv_gif_feed_video);
            }
        }else {
            iv_gif_feed_video.setVisibility(View.GONE);
            mExpendableVideoPlayerView.setVisibility(View.VISIBLE);
        }

        int imgwidth = imgText.getImgwidth();
        int imgheight = imgText.getImgheight();
        Rect rect = computeRect(imgwidth, imgheight);

        // Only portrait or square media in the list get 16 of side padding; landscape rows and
        // detail rows run edge to edge.
        if (imgwidth <= imgheight && !isDetailVideo) {
            itemView.setPadding(dpToPx(16), itemView.getPaddingTop(), dpToPx(16), itemView.getPaddingBottom());
        } else {
            itemView.setPadding(0, itemView.getPaddingTop(), 0, itemView.getPaddingBottom());
        }
        int width = rect.width();
        int height = rect.height();
        // On the detail page the list size is replaced by one based on the current screen width.
        if (isDetailVideo) {
            int maxPlayWidth = ScreenUtils.getScreenWidth(getContext());
            // Media narrower than 3:4 get a height of 4/3 of the screen width and a width in
            // proportion, e.g. a 1080 screen and 600x1000 media give 864x1440. The imgwidth > 0
            // check keeps media of unknown width out of this branch.
            if (imgwidth > 0 && (float) imgwidth / (float) imgheight < 0.75) {//宽高比小于3:4,就以3：4为基准宽高比
                height = (int) (maxPlayWidth / 3f * 4f);
                width = (int) ((float) (height) / (float) (imgheight) * (float) (imgwidth));
            } else {
                // Otherwise the computed rect is scaled to the full width with its ratio kept,
                // e.g. a 1080x607 rect on a 1080 screen stays 1080x607.
                height = (int) ((float) (height * maxPlayWidth) / (float) (width));
                width = maxPlayWidth;
            }
        }

        // Every media view gets the same width and height. The params are edited in place, and
        // only the cover's are passed back through setLayoutParams.
        containerView.getLayoutParams().width = width;
        containerView.getLayoutParams().height = height;

        videoPlayerView.getLayoutParams().width = width;
        videoPlayerView.getLayoutParams().height = height;

        mExpendableVideoPlayerView.getLayoutParams().width = width;
        mExpendableVideoPlayerView.getLayoutParams().height = height;

        iv_gif_feed_video.getLayoutParams().width = width;
        iv_gif_feed_video.getLayoutParams().height = height;

        ViewGroup.LayoutParams coverParams = mCoverView.getLayoutParams();
        coverParams.width = width;
        coverParams.height = height;
        mCoverView.setLayoutParams(coverParams);

        // The row itself fills the parent's width and wraps the resized media.
        itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.invalidate();
        // Progress goes back to 0 because a holder is reused for other feed entries.
        video_progress.setProgress(0);
    }

    @OnClick(R.id.video_view)
    public void onItemView(View view) {
        // Taps are ignored while the feed adapter reports that it is busy.
        if (getFeedAdapter().isBusy()) {
            return;
        }
        // Only ids above 0 and below 1000000000 open the detail route. Any other feedId, including
        // 0 before the first bind, makes the tap do nothing.
        if (feedId > 0 && feedId < 1000000000) {
            GRouter.getInstance().startActivity(getContext(), "priradex://feed_item?fid=" + feedId);
            onEventFeedDetail(feedId);
        }
    }
}
