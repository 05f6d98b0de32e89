/*
 * Shows one feed advert made of an advertiser avatar and title, an optional subtitle with topic
 * links, and either a large image or a video player at 16:9. setAdvert stores the advert and
 * bindAdvert fills every view from it. The click handlers attached by the generated binding open
 * the advert's web page, the advertiser's profile, or a dialog with a not-interested option.
 * Choosing that option records the advert as shown and removes its row from the feed adapter.
 * Opening the page and choosing not-interested each log an analytics event that includes the row
 * position.
 */
package co.evterix.feed.ui.vh.topic;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.priradex.videoplayer.video_player_manager.ui.VideoPlayerView;
import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;
import co.evterix.app.bean.PublicAdvert;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.RoundAngleRelativeLayout;
import co.evterix.feed.R;
import co.evterix.feed.R2;
import co.evterix.feed.ui.adapter.FeedsAdapter;
import co.evterix.feed.ui.vh.IVH;
import co.evterix.feed.widget.FeedReTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;

import app.middleware.provider.AdvertService;
import app.middleware.provider.ProviderRegistry;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.lib.core.util.VideoPlayerUtils;
import app.util2.ScreenUtils;
import app.feed.ui.FeedListView;
import app.lib.feed.list.adapter.IFeedAdapter;
import app.lib.feed.text.TopicSpannableUtils;

/**
 * 广告VH，样式：大图+标题+更多
 */
@Deprecated
public class TopicAdvertImageVH extends IVH{
    @BindView(R2.id.iv_feed_avatar)
    public SimpleDraweeView ivFeedAvatar;

    @BindView(R2.id.tv_feed_nick)
    public TextView tvFeedNick;

    @BindView(R2.id.tv_feed_top_memo)
    public FeedReTextView tvFeedTopMemo;

    @BindView(R2.id.iv_advert)
    public SimpleDraweeView ivAdvert;

    @BindView(R2.id.tv_generalize)
    public TextView tvGeneralize;

    @BindView(R2.id.btn_advert_more)
    public FrameLayout btnAdvertMore;

    @BindView(R2.id.image_content)
    public RoundAngleRelativeLayout image_content;

    @BindView(R2.id.tv_more)
    public TextView btn_more;

    /**
     * Taken from ProviderRegistry in the constructor; onDislikeSelected uses it to record that an
     * advert was shown.
     */
    public AdvertService advertActions;

    /**
     * The advert bound last; every handler reads it, and most of them return early while it is
     * null.
     */
    private PublicAdvert advert;

    @BindView(R2.id.expendablevideoplayerview_feed_video)
    public ExpendableVideoPlayerView expendableVideoPlayerView;

    public RelativeLayout videoLayout;
    public VideoPlayerView videoPlayerView;
    public ImageView videoCoverImage;
    private SeekBar videoProgress;

    /**
     * Kept so adjustMediaSize can size the media from the width of the list.
     */
    private ViewGroup parentView;

    /**
     * Inflates into the parent without attaching it, so the layout params from the parent's type
     * apply, then binds the views and sets up the player before sizing the media.
     */
    public TopicAdvertImageVH(ViewGroup parent, IFeedAdapter feedAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_advert_image_layout, parent, false), feedAdapter);
        ButterKnife.bind(this, itemView);

        parentView = parent;
        image_content.setRadius(ScreenUtils.dpToPx(8));
        tvFeedTopMemo.setSpanPressedColor(ResourceUtils.getColor(R.color.white_tran_text));
        // These inner views belong to the player widget's own layout, so they are looked up inside
        // it, not bound by id from the item view.
        videoLayout = (RelativeLayout) expendableVideoPlayerView.findViewById(R.id.video_play_video_layout);
        videoPlayerView = (VideoPlayerView) expendableVideoPlayerView.findViewById(R.id.video_player_view);
        videoCoverImage = (ImageView) expendableVideoPlayerView.findViewById(R.id.video_cover_image_view);
        videoProgress = (SeekBar) expendableVideoPlayerView.findViewById(R.id.video_progress);
        expendableVideoPlayerView.setLandSpaceExpend(false);
        expendableVideoPlayerView.setNormalRatio(false);
        // Stores this holder on its view so code that only has the view can get back to the
        // holder.
        itemView.setTag(this);

        adjustMediaSize();

        advertActions = ProviderRegistry.getAdvert();
    }

    /**
     * Builds an event name from the adapter position, with a block suffix when isExposure is
     * false, and attaches the advert title and link. Any exception is printed and swallowed, so a
     * tracking failure never stops the click or the dismissal.
     */
    private void trackAdvertEvent(boolean isExposure) {
        try {
            String id = isExposure ? String.format("话题-话题广场第%s位", getAdapterPosition()) : String.format("话题-话题广场第%s位-屏蔽", getAdapterPosition());

            new AnalyticsManager.Builder()
                    .property("名称", advert.getAdTitle())
                    .property("链接", advert.getJumpUrl())
                    .buildTrack(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the dismissal, marks the advert as shown by id, then removes this row from the feed
     * list at its current position and refreshes the whole list. It needs the feed adapter to be a
     * FeedsAdapter.
     */
    private void onDislikeSelected(MaterialDialog dialog, View view, int i, CharSequence text) {
        trackAdvertEvent(false);
        advertActions.markAdvertShown(advert.getAdId());

        ((FeedsAdapter) getFeedAdapter()).getFeeds().remove(getAdapterPosition());
        ((FeedsAdapter) getFeedAdapter()).notifyDataSetChanged();
    }

    /**
     * Used by the video player's more button; it logs the click and opens the jump URL in the
     * in-app web view.
     */
    private void openAdvertPage() {
        trackAdvertEvent(true);

        GActivityCenter.WebViewActivity()
                .url(advert.getJumpUrl())
                .openSource("广告-信息流")
                .start(getContext());
    }

    /**
     * Sets the width to the parent width minus 15dp on each side, and the height to 9/16 of that
     * width using integer division. For example, a 1080px parent at 3x density gives 1080 - 90 =
     * 990px wide and 8910 / 16 = 556px high.
     */
    private void adjustMediaSize() {
        int width = parentView.getWidth() - ScreenUtils.dpToPx(15) * 2;
        expendableVideoPlayerView.getLayoutParams().width = width;
        expendableVideoPlayerView.getLayoutParams().height = 9 * width / 16;

        ivAdvert.getLayoutParams().width = width;
        ivAdvert.getLayoutParams().height = 9 * width / 16;

        ViewGroup.LayoutParams videoLayoutLayoutParams = videoCoverImage.getLayoutParams();
        videoLayoutLayoutParams.width = width;
        videoLayoutLayoutParams.height = 9 * width / 16;
        videoCoverImage.setLayoutParams(videoLayoutLayoutParams);

        itemView.invalidate();
        videoCoverImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Single entry point for new data: stores the advert and redraws immediately.
     */
    public void setAdvert(PublicAdvert advert){
        this.advert = advert;
        bindAdvert();
    }

    /**
     * Does nothing until an advert is set. Because the holder is recycled, every branch sets
     * visibility both ways so no state carries over from the previous advert.
     */
    public void bindAdvert(){
        if(advert == null){
            return;
        }

        // Requests a thumbnail sized for a 50dp avatar in pixels, which picks the bucket in
        // buildThumbnailSuffix.
        ImageLoader.display(ImageUrlUtils.appendThumbVersion(advert.getAdvertiserImgurl(), buildThumbnailSuffix(ScreenUtils.dpToPx(50))), ivFeedAvatar);
        tvFeedNick.setText(advert.getAdTitle());

        // An empty video URL means an image advert, so the player is hidden and the image is
        // shown. Otherwise the image URL becomes the player's cover.
        if(TextUtils.isEmpty(advert.getVideoUrl())){
            ImageLoader.display(advert.getImgUrl(), ivAdvert);
            expendableVideoPlayerView.setVisibility(View.GONE);
            ivAdvert.setVisibility(View.VISIBLE);
        }else{
            VideoPlayerUtils.setCover(expendableVideoPlayerView, advert.getImgUrl());
            expendableVideoPlayerView.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(advert.getJumpUrl())){
                expendableVideoPlayerView.setShowMoreButton(false);
            } else {
                expendableVideoPlayerView.setShowMoreButton(true);
            }
            // INVISIBLE rather than GONE keeps the image's space in the layout while the player
            // shows.
            ivAdvert.setVisibility(View.INVISIBLE);
        }

        // The generalize label appears only when the advert's type is 1.
        tvGeneralize.setVisibility(advert.getType() == 1 ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(advert.getJumpUrl())) {
            btn_more.setVisibility(View.GONE);
        } else {
            btn_more.setVisibility(View.VISIBLE);

            // The player's more listener is set only when a jump URL exists. With no URL the
            // player's more button is hidden instead.
            expendableVideoPlayerView.setOnClickMoreListener(() -> openAdvertPage());
        }

        if(TextUtils.isEmpty(advert.getSubTitle())){
            tvFeedTopMemo.setText("");
            tvFeedTopMemo.setVisibility(View.GONE);
        }else{
            tvFeedTopMemo.setVisibility(View.VISIBLE);

            // The theme stays empty unless the feed view is a FeedListView, in which case its
            // title is passed to the topic span builder.
            String theme = "";

            if(getFeedAdapter() != null){
                if(getFeedAdapter().getFeedView() instanceof FeedListView){
                    theme = ((FeedListView) getFeedAdapter().getFeedView()).getTitle();
                }
            }
            Spannable topmemo = TopicSpannableUtils.buildTopicSpannable(advert.getSubTitle(),
                    tvFeedTopMemo.getTextSize(), theme);
            tvFeedTopMemo.setText(topmemo);
        }

        // Resets the progress bar so a recycled holder does not show the previous video's
        // position.
        videoProgress.setProgress(0);
    }

    /**
     * Ignores the click when there is no advert or no jump URL; otherwise it logs the click and
     * opens the URL in the web view.
     */
    @OnClick(R2.id.iv_advert)
    public void onAdvert(View v) {
        if (advert == null || TextUtils.isEmpty(advert.getJumpUrl()))
            return;

        trackAdvertEvent(true);

        GActivityCenter.WebViewActivity()
                .url(advert.getJumpUrl())
                .openSource("广告-信息流")
                .start(getContext());
    }

    /**
     * Shows an operation dialog with a single not-interested item; picking it calls
     * onDislikeSelected.
     */
    @OnClick(R2.id.btn_advert_more)
    public void onAdvertMore(View v) {
        if(advert == null)
            return;

        new MyMaterialDialog.Builder(getContext())
                .title(R.string.feed_select_operation)
                .items(new CharSequence[]{"不感兴趣"})
                .itemsCallback((dialog, view, i, text) -> {
                    onDislikeSelected(dialog, view, i, text);
                }).show();
    }

    /**
     * Opens the advertiser's user page only when the brand uid is positive.
     */
    @OnClick(R2.id.iv_feed_avatar)
    public void onAvatar(View v){
        if(advert.getBrandUid() > 0){
            GRouter.getInstance().startActivity(getContext(), "priradex://user?uid=" + advert.getBrandUid());
        }
    }

    /**
     * Opens the page with the clicked view's context; the button is shown only when a jump URL
     * exists.
     */
    @OnClick(R2.id.tv_more)
    public void onMore(View v){
        if(advert == null)
            return;

        trackAdvertEvent(true);

        GActivityCenter.WebViewActivity()
                .url(advert.getJumpUrl())
                .openSource("广告-信息流")
                .start(v.getContext());
    }

    /**
     * Rounds the pixel size up to the nearest preset square: up to 100 gives 100, up to 200 gives
     * 200, up to 350 gives 350, 351 to 479 gives 480, and 480 or more gives 720. For example,
     * 150px selects the 200x200 suffix.
     */
    private String buildThumbnailSuffix(int size) {
        String suffix;

        if (size <= 100) {
            suffix = "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90";
        } else if (size > 100 && size <= 200) {
            suffix = "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90";
        } else if (size > 200 && size <= 350) {
            suffix = "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90";
        } else if (size > 350 && size < 480) {
            suffix = "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90";
        } else {
            suffix = "!/both/720x720/compress/true/rotate/auto/format/webp/quality/90";
        }

        return suffix;
    }
}
