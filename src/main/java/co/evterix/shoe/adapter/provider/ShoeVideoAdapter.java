/*
 * Lists shoe video posts in a pull-up list adapter with a footer row. The caller supplies data
 * through setVideos and addData, and sets footer state through setLoading and setLast before a
 * redraw. Each bind sets up the row's video player through the holder's reused option builder,
 * with cover, URL, title, play tag and position, plus a callback. That callback posts
 * FullScreenVideoFlag events on EventBus, mutes inline playback and unmutes fullscreen playback.
 * Taps on the row, the comment count or the comment icon open the feed detail. A tap on the like
 * icon sends guests to login and otherwise goes to the ItemClickListener.
 */
package co.evterix.shoe.adapter.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.priradex.videoplayer.video.view.SampleCoverVideo;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.bean.ShoeVideo;

import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.shoe.state.FullScreenVideoFlag;
import app.core.LoginUserHolder;
import app.util2.AppContext;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoeVideoAdapter extends ListRecyclerViewAdapter<ShoeVideoAdapter.ShoeVideoViewholder, FooterView> {

    /**
     * Held by reference. setVideos can swap it for the caller's list, and addData appends into
     * whichever list is held.
     */
    private List<ShoeVideo> videos = new ArrayList<>();
    /**
     * last and loading are read only in onBindFooterView. Setting them does not redraw on its own.
     */
    private boolean last;
    private boolean loading;

    public ShoeVideoAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindFooterView(FooterView footerView, int position) {
        super.onBindFooterView(footerView, position);
        // loading wins over last. With loading=true and last=true the footer still shows the
        // loading text with its progress visible.
        if (loading) {
            footerView.setProgressAndText(View.VISIBLE, ResourceUtils.getString(R.string.shoe_video_loading));
        } else {
            if (last) {
                // INVISIBLE hides the progress but keeps its space in the footer.
                footerView.setProgressAndText(View.INVISIBLE, ResourceUtils.getString(R.string.shoe_home_not_found));
            } else {
                footerView.setProgressAndText(View.VISIBLE, ResourceUtils.getString(R.string.shoe_load_more));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewContentHolder(final ShoeVideoViewholder holder, final int position) {
        // position indexes videos directly; the footer row is bound separately in
        // onBindFooterView.
        final ShoeVideo item = videos.get(position);

        holder.tvMemo.setText(item.getPostTitle());
        // Requires getUser() to be non-null for every item.
        holder.tvAuthor.setText(item.getUser().nick);
        holder.tvLikeCount.setText(String.valueOf(item.getLikesCount()));

        // The cover is loaded only when the post has at least one image; for a post with no images
        // no cover call is made.
        if (item.getImgs() != null && item.getImgs().size() > 0) {
            holder.videoItem.loadCoverImage(item.getImgs().get(0).getImgUrl(), R.color.CardCellBackground);
        }

        // Only the value 1 shows the liked icon. Any other value shows the unliked icon.
        if (item.getHasliked() == 1) {
            holder.ivLike.setImageResource(R.drawable.icon_liked_finger);
        } else {
            holder.ivLike.setImageResource(R.drawable.icon_like_finger);
        }
        // The lambda captures the item and the position as they were at bind time.
        holder.ivLike.setOnClickListener((view) -> onLikeClicked(item, position, view));

        holder.tvCommentCount.setVisibility(item.getCommentCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // The count is capped for display: 999 shows "999" and 1000 shows "999+". Zero or a
        // negative count hides the view but keeps its space.
        holder.tvCommentCount.setText(item.getCommentCount() > 999 ? "999+" : String.valueOf(item.getCommentCount()));

        //增加title
        holder.optionBuilder.setIsTouchWiget(false)
                .setThumbImageView(holder.videoItem.getmCoverImage())
                .setUrl(item.getVideo())
                .setVideoTitle(item.getPostTitle() + "|" + item.getMemo())
                .setCacheWithPlay(true)
                .setPlayTag("SHOE_VIDEO")
                .setShowFullAnimation(true)
                .setPlayPosition(position)
                .setEnlargeImageRes(R.drawable.full_screen)
                .setShrinkImageRes(R.drawable.resize_fullscreen)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // The callback is rebuilt on every bind and replaces the one set in the
                    // holder's constructor. It reads objects[0] as a String, and the title set on
                    // the builder is postTitle + "|" + memo.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        EventBus.getDefault().post(new FullScreenVideoFlag(true));
                        holder.videoItem.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        //全屏取消静音
                        GSYVideoManager.instance().setNeedMute(false);

                        //按播放器当前状态继续播放或暂停
                        if (holder.videoItem.getCurrentState() == 2) {
                            // For state 2 playback resumes if the manager is not playing. For any
                            // other state a playing manager is paused.
                            if (!GSYVideoManager.instance().isPlaying()) {
                                GSYVideoManager.instance().start();
                            }
                        } else {
                            if (GSYVideoManager.instance().isPlaying()) {
                                GSYVideoManager.instance().pause();
                            }
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //非全屏状态，静音状态
                        if (!holder.videoItem.isIfCurrentIsFullscreen()) {
                            // Only a player prepared inline is muted. A player prepared while
                            // fullscreen keeps its sound.
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Subscribers are told fullscreen ended before playback is muted again and
                        // resumed or paused.
                        EventBus.getDefault().post(new FullScreenVideoFlag(false));
                        //退出全屏后静音
                        GSYVideoManager.instance().setNeedMute(true);
                        //按播放器当前状态继续播放或暂停
                        if (holder.videoItem.getCurrentState() == 2) {
                            if (!GSYVideoManager.instance().isPlaying()) {
                                GSYVideoManager.instance().start();
                            }
                        } else {
                            if (GSYVideoManager.instance().isPlaying()) {
                                GSYVideoManager.instance().pause();
                            }
                        }
                    }
                }).build(holder.videoItem);

        //隐藏标题和返回键
        holder.videoItem.getTitleTextView().setVisibility(View.GONE);
        // Title and back button are hidden again on every bind, since the recycled player view may
        // have shown them.
        holder.videoItem.getBackButton().setVisibility(View.GONE);

        // The row, the comment count and the comment icon share the same action: record a click
        // with fid and title, then open the feed detail for that fid.
        holder.itemView.setOnClickListener((view) -> {
            AnalyticsManager.appClick("鞋库-视频-动态详情", String.valueOf(item.getFid()), item.getPostTitle());
            GActivityCenter.FeedDetailActivity().fid(item.getFid()).start(view.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        holder.tvCommentCount.setOnClickListener((view) -> {
            AnalyticsManager.appClick("鞋库-视频-动态详情", String.valueOf(item.getFid()), item.getPostTitle());
            GActivityCenter.FeedDetailActivity().fid(item.getFid()).start(view.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        holder.ivComment.setOnClickListener((view) -> {
            AnalyticsManager.appClick("鞋库-视频-动态详情", String.valueOf(item.getFid()), item.getPostTitle());
            GActivityCenter.FeedDetailActivity().fid(item.getFid()).start(view.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    @Override
    public int getItemType(int position) {
        // Every content row uses type 0.
        return 0;
    }

    @Override
    public ShoeVideoViewholder onCreateViewContentHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoe_video, parent, false);
        return new ShoeVideoViewholder(view);
    }

    /**
     * A static entry point that forwards to the given adapter's private startFullscreen.
     */
    public static void playFullscreen(ShoeVideoAdapter adapter, StandardGSYVideoPlayer player, Context context) {
        adapter.startFullscreen(player, context);
    }

    @SensorsDataInstrumented
    private void onLikeClicked(ShoeVideo item, int position, View view) {
        // Guests are sent to login and the listener is not called.
        if (LoginUserHolder.isGuest()) {
            GActivityCenter.RegisterLoginActivity().start(mContext);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Without a listener the tap is only tracked. The listener receives the ShoeVideo as a
        // plain Object.
        if (listener != null) {
            listener.onItemClick(item, position, view);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void startFullscreen(StandardGSYVideoPlayer player, Context context) {
        player.startWindowFullscreen(context, true, true);
    }


    @Override
    public int getListCount() {
        return videos.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the post's fid, so two posts with the same fid get the same id.
        return videos.get(position).getFid();
    }

    public class ShoeVideoViewholder extends BaseViewHolder {
        @BindView(R2.id.tv_memo)
        public TextView tvMemo;
        @BindView(R2.id.video_item)
        public SampleCoverVideo videoItem;
        @BindView(R2.id.tv_author)
        public TextView tvAuthor;

        @BindView(R2.id.tv_like_count)
        public TextView tvLikeCount;

        @BindView(R2.id.iv_like)
        public ImageView ivLike;

        @BindView(R2.id.tv_comment_count)
        public TextView tvCommentCount;

        @BindView(R2.id.iv_comment)
        public ImageView ivComment;

        /**
         * One builder per holder, reused and reconfigured on every bind before build applies it to
         * videoItem.
         */
        public GSYVideoOptionBuilder optionBuilder;

        public ShoeVideoViewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //重新计算视频区域高 344 x 198
            ViewGroup.LayoutParams layoutParams = videoItem.getLayoutParams();
            // Keeps a 344:198 aspect ratio for the screen width minus 32 dp. Example: width 1080
            // px at density 3 gives (1080-96)*198/344 = 194832/344 = 566 px after integer
            // division.
            layoutParams.height = (ScreenUtils.getScreenWidth(AppContext.getContext()) - ScreenUtils.dpToPx(16 * 2)) * 198 / 344;

            videoItem.getFullscreenButton().setOnClickListener((view) -> onFullscreenClick(view));
            optionBuilder = new GSYVideoOptionBuilder();
            // Posts FullScreenVideoFlag on entering and leaving fullscreen. The callback set in
            // onBindViewContentHolder replaces this one and does the same.
            optionBuilder.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    EventBus.getDefault().post(new FullScreenVideoFlag(true));
                    videoItem.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);

                    EventBus.getDefault().post(new FullScreenVideoFlag(false));
                }
            });
        }

        @SensorsDataInstrumented
        private void onFullscreenClick(View view) {
            // Goes through the static playFullscreen with the enclosing adapter instance.
            playFullscreen(ShoeVideoAdapter.this, videoItem, view.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Linear scan. When no fid matches it returns a new empty ShoeVideo rather than null, so a
     * miss cannot be detected by a null check.
     */
    public ShoeVideo findVideo(long fid) {
        for (ShoeVideo item : videos) {
            if (fid == item.getFid()) {
                return item;
            }
        }

        return new ShoeVideo();
    }

    /**
     * The old list, unless it is the same instance, is emptied before the caller's list takes its place. If that old list came from
     * an earlier setVideos, the earlier caller's list is emptied too.
     */
    public void setVideos(List<ShoeVideo> videos) {
        if (this.videos != videos) {
            this.videos.clear();
        }
        // After this call the adapter and the caller share one list object, and the caller's later
        // changes show on the next redraw.
        this.videos = videos;
        notifyDataSetChanged();
    }

    public void addData(List<ShoeVideo> videos) {
        // Appends into the currently held list, which may be the caller's list from setVideos, so
        // that list grows too.
        this.videos.addAll(videos);
        notifyDataSetChanged();

    }

    public List<ShoeVideo> getData() {
        // Returns the live list, not a copy.
        return videos;
    }


    /**
     * Used only for like-icon taps by logged-in users.
     */
    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(Object object, int position, View view);
    }

    public void setLast(boolean last) {
        // Takes effect when the footer is next bound, for example after notifyDataSetChanged.
        this.last = last;
    }

    public void setLoading(boolean loading) {
        // Checked before last in onBindFooterView, so it decides the footer text whenever it is
        // true.
        this.loading = loading;
    }
}
