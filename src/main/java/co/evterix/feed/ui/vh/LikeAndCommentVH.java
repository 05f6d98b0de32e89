/*
 * Binds the footer of one feed item: the like and comment counts, the like state, the topic tag,
 * the location and time line, and the privacy label, and handles taps on them. bind() must run
 * before any click handler, because every handler reads the feed, fid and feedModeType it stores.
 * A like tap goes through LikeOnClickListener, which flips the state in LikeViewModel and updates
 * the button and count at once, while the view model's LiveData plays the animation or shows an
 * error toast. A share tap first fetches a share key, then shareFeedKey fills ShareDialogV2 with
 * one payload per channel.
 */
package co.evterix.feed.ui.vh;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.domain.Feed;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.base.widget.dialog.BasicIOSListDialog;
import co.evterix.feed.R;
import co.evterix.feed.R2;
import co.evterix.feed.activity.reply.BaseCommentReplyAdapter;
import co.evterix.feed.bean.VisibleTypes;
import co.evterix.feed.ui.listener.FeedForwardCallback;
import co.evterix.feed.viewmodel.LikeViewModel;
import co.evterix.topic.fragment.FeedMainAdapter;
import co.evterix.topic.fragment.TopicMainFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.LoginUserHolder;
import app.api.misc.ApiFactory;
import app.middleware.provider.ProviderRegistry;
import app.progress.DialogMessenger;
import app.progress.ProgressToastView;
import app.rx.SimpleSubscriber;
import app.util2.ServerConfig;
import app.util2.TimeFormatter;
import app.base.core.util.click.ViewClickUtils;
import shared.core.base.util.click.ClickFilterUtil;
import app.share.FeedImageShare;
import app.share.QqShare;
import app.share.PriradexRouteShare;
import app.share.WeiboShare;
import app.share.WeixinBasicShare;
import app.share.WeixinMomentShare;
import app.feed.api.FeedTimelineApi;
import app.base.feed.list.adapter.BaseFeedListAdapter;
import app.feed.ui.FeedListView;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The fragment passed in is the lifecycle owner for the like observers and is type-checked again
 * in bind and onDomainClick.
 */
@Deprecated
public class LikeAndCommentVH extends IVH {

    @BindView(R2.id.ll_feed_like)
    public View ll_feed_like;
    @BindView(R2.id.btn_like)
    public Button btn_like;
    @BindView(R2.id.btn_share)
    public Button btn_share;
    @BindView(R2.id.ll_feed_comment)
    public ViewGroup ll_feed_comment;

    @BindView(R2.id.time_location_layout)
    public ViewGroup time_location_layout;
    @BindView(R2.id.tv_feed_like_count)
    public TextView tv_feed_like_count;
    @BindView(R2.id.tv_feed_comment_count)
    public TextView tv_feed_comment_count;
    @BindView(R2.id.time_location_text_view)
    public TextView time_location_text_view;
    @BindView(R2.id.time)
    public TextView time;
    @BindView(R2.id.tv_privacy)
    public TextView tv_privacy;

    @BindView(R2.id.ll_topic)
    public ViewGroup ll_topic;
    @BindView(R2.id.tv_topic)
    public TextView tv_topic;

    /**
     * Null until the first bind(); each handler dereferences it.
     */
    public Feed feed;
    public LikeViewModel likeViewModel;
    /**
     * Copy of feed.getFid() taken in bind, used by the comment, detail and report actions.
     */
    public long fid;


    private Fragment fragment;
    /**
     * Handed to each new LikeOnClickListener on a like tap.
     */
    public int feedModeType;

    public ProgressToastView presenter = null;

    /**
     * Inflates without attaching to parent, binds the views through ButterKnife, then wires the
     * view model. Like and unlike successes both run the same animation. The error observers use
     * observeForever, so they stay registered regardless of the fragment's lifecycle.
     */
    public LikeAndCommentVH(LayoutInflater inflater, ViewGroup parent, BaseFeedListAdapter adapter, Fragment fragment) {
        super(inflater.inflate(R.layout.feed_like_comment, parent, false), adapter);
        this.fragment = fragment;
        ButterKnife.bind(this, itemView);
        likeViewModel = new LikeViewModel();
        likeViewModel.getLikeLiveData().observe(fragment, (Observer<Long>) likeTotal -> playLikeAnimation(likeTotal));
        likeViewModel.getUnlikeLiveData().observe(fragment, (Observer<Long>) likeTotal -> playLikeAnimation(likeTotal));
        likeViewModel.getLikeLiveData().getErrorLiveData().observeForever((Observer<Throwable>) throwable -> showErrorToast(throwable));
        likeViewModel.getUnlikeLiveData().getErrorLiveData().observeForever((Observer<Throwable>) throwable -> showErrorToast(throwable));
    }

    /**
     * likeTotal is ignored; the shown count is set by the click listener instead.
     */
    private void playLikeAnimation(Long likeTotal) {
        ViewClickUtils.animateLike(ll_feed_like);
    }

    private void showErrorToast(Throwable throwable) {
        // getContext can be null once the item is detached, so the toast is skipped then.
        if (getContext() != null) {
            Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setLiked(boolean like) {
        btn_like.setSelected(like);
    }

    /**
     * Zero or negative shows empty text, 1 to 9999 shows the number, and anything larger shows the
     * fixed "1W+" label; e.g. 12000 gives "1W+", 0 gives "".
     */
    private void setLikeCount(int likeCount) {
        if (likeCount > 0) {
            if (likeCount > 9999) {
                tv_feed_like_count.setText("1W+");
            } else {
                String strLike = String.valueOf(Math.max(0, likeCount));
                tv_feed_like_count.setText(strLike);
            }
        } else {
            tv_feed_like_count.setText("");
        }

    }

    @OnClick(R2.id.ll_feed_like)
    public void onLike(final View v) {
        // Repeated taps on the same view inside the fast-click window are dropped with a toast, on
        // top of the binding's own debouncing.
        if (ClickFilterUtil.isFastClick(v.hashCode())) {
            Toast.makeText(getContext(), "你点太快了", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs before the listener flips the state, so the event is tracked only for likes, not
        // unlikes, and only under the main feed adapter.
        if (getAdapter() instanceof FeedMainAdapter && !likeViewModel.isLiked(feed.getFid())) {
            new AnalyticsManager.Builder()
                    .property("Tab名称", ((FeedMainAdapter) getAdapter()).getTabName())
                    .buildTrack("社区-点赞");
        }

        // A new listener each tap, carrying the feed and mode from the latest bind.
        new LikeOnClickListener(feedModeType, feed).onClick(v);
    }

    @OnClick(R2.id.btn_share)
    public void onShare(final View view) {
        // The dialog opens only after the key arrives on the main thread; a failed request shows
        // its message instead.
        ApiFactory.create(FeedTimelineApi.class).getFeedShareKey(feed.getFid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Keeps the base subscriber's error handling before adding the toast.
                        super.onError(throwable);
                        Toast.makeText(view.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String s) {
                        shareFeedKey(s);
                    }
                });

    }

    @OnClick(R2.id.ll_feed_comment)
    public void onRe(final View v) {
        // Blocked feeds stop here with a toast; in edit mode the tap is silently ignored;
        // otherwise it opens the detail scrolled to comments with the input shown.
        if (feed.isBlocked()) {
            Toast.makeText(v.getContext(), "对方已把你拉黑，暂无法操作", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!getAdapter().isEditMode()) {
            GActivityCenter.FeedDetailActivity().fid(fid).isLocateToComment(true).isShowInput(true).start(getContext());
            trackFeedDetailClick(fid, "点击评论");
        }
    }

    /**
     * Hides every direct child of the item root except the time-location row and the topic row;
     * itemView must be a ViewGroup or the cast throws.
     */
    public void hideExtraViews() {
        ViewGroup vg = (ViewGroup) itemView;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child != time_location_layout && child != ll_topic) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores feed, mode and fid for the handlers, then fills each area. Because holders are
     * reused, each branch sets both states of the views it touches.
     */
    public void bind(Feed feed, int feedModeType) {
        this.feed = feed;
        this.feedModeType = feedModeType;
        this.fid = feed.getFid();
        // Read from the public field, and used only for the threshold check below.
        long fid = feed.fid;
        // The topic row appears only when there is at least one topic, and it shows the first one.
        if (feed.getTopicInfos() != null && feed.getTopicInfos().size() > 0) {
            ll_topic.setVisibility(View.VISIBLE);
            tv_topic.setText("# " + feed.getFirstTopic());
        } else {
            ll_topic.setVisibility(View.GONE);
        }

        setLikeCount(feed.likestotal);

        // Same display rule as setLikeCount.
        int commentTotal = feed.restotal;
        if (commentTotal > 0) {
            if (commentTotal > 9999) {
                tv_feed_comment_count.setText("1W+");
            } else {
                String strComment = String.valueOf(Math.max(0, commentTotal));
                tv_feed_comment_count.setText(strComment);
            }
        } else {
            tv_feed_comment_count.setText("");
        }

        // Above 1000000000 the like and comment areas keep their space in the layout but are not
        // drawn.
        if (fid > 1000000000) {
            ll_feed_comment.setVisibility(View.INVISIBLE);
            ll_feed_like.setVisibility(View.INVISIBLE);
        } else {
            ll_feed_comment.setVisibility(View.VISIBLE);
            ll_feed_like.setVisibility(View.VISIBLE);
        }

        // Any positive hasliked counts as liked.
        setLiked(feed.hasliked > 0);

        String locationName = "";
        if (!TextUtils.isEmpty(this.feed.domainId) && !TextUtils.isEmpty(this.feed.domainName)) {//如果有跑域,显示跑域
            locationName = this.feed.domainName;
            Drawable icon = getContext().getResources().getDrawable(R.drawable.ico_feed_runningroute);
            // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set
            // to its minimum size first.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            time_location_text_view.setCompoundDrawables(icon, null, null, null);
        } else {//如果没有跑域,则显示地址
            Fragment topicMainFragment = fragment;
            boolean isTopic = topicMainFragment instanceof TopicMainFragment;
            // Falls back from city to province to country, taking the first that is non-empty.
            if (!TextUtils.isEmpty(this.feed.city)) {
                locationName = this.feed.city;
            } else if (!TextUtils.isEmpty(this.feed.province)) {
                locationName = this.feed.province;
            } else if (!TextUtils.isEmpty(this.feed.country)) {
                locationName = this.feed.country;
            }
            // When the name starts with the separator, every occurrence is removed, not only the
            // first; e.g. " · A · B" becomes "AB".
            if (locationName.startsWith(" · ")) {
                locationName = locationName.replace(" · ", "");
            }
            // Clears an icon left over from a previous bind of a feed that had a domain.
            time_location_text_view.setCompoundDrawables(null, null, null, null);
        }

        time_location_text_view.setText(locationName);

        updatePrivacyVisibility(this.feed);

        // The separator goes after the time only when a location follows it.
        if (!TextUtils.isEmpty(locationName)) {
            time.setText(TimeFormatter.format(this.feed.lasttime) + " · ");
        } else {
            time.setText(TimeFormatter.format(this.feed.lasttime));
        }
    }

    /**
     * Type 1 shows share and hides the label; type 2 hides share and shows the label only on the
     * logged-in user's own feed; type 3 hides share and always shows the label. Any other value
     * leaves both views as the last bind set them.
     */
    private void updatePrivacyVisibility(Feed feed) {
        int vType = feed.getVisibleType();
        switch (vType) {
            case 1:
                tv_privacy.setVisibility(View.GONE);
                btn_share.setVisibility(View.VISIBLE);
                break;
            case 2:
                btn_share.setVisibility(View.GONE);
                if (feed.user.uid == LoginUserHolder.getInstance().getUid()) {//是自己的话显示标签
                    tv_privacy.setText(VisibleTypes.getTextId(vType));
                    tv_privacy.setVisibility(View.VISIBLE);
                } else {
                    tv_privacy.setVisibility(View.GONE);
                }
                break;
            case 3:
                btn_share.setVisibility(View.GONE);
                tv_privacy.setText(VisibleTypes.getTextId(vType));
                tv_privacy.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R2.id.ll_topic)
    public void onTopic(View view) {
        // viewRef must hold a FeedListView or the cast throws. Analytics fire only when that list
        // has a topic name, but navigation to the feed's first topic always happens.
        String parentTopic = ((FeedListView) viewRef.get()).getTopicName();
        if (!TextUtils.isEmpty(parentTopic)) {
            new AnalyticsManager.Builder(new AnalyticsProperty.FEED_TOPIC_CLICK(parentTopic, this.feed.getFirstTopic()))
                    .buildTrackV2("feed_topic_click");
        }
        GActivityCenter.TopicDetailActivityV3().topicName(this.feed.getFirstTopic()).start(view.getContext());
    }

    @OnClick(R2.id.time_location_text_view)
    public void onDomainClick(View v) {
        // Opens the domain map only for feeds with a domain id. The host is excluded by comparing
        // its simple class name as a string, so renaming that class changes this check.
        if (!TextUtils.isEmpty(feed.domainId) && !fragment.getClass().getSimpleName().equals("RunDomainFeedFragmentV2")) {
            GActivityCenter.AmapSolnoLioActivity().id(feed.domainId).start(itemView.getContext());
        }
    }

    @OnClick(R2.id.iv_item_feed_more)
    public void onMoreClick(View v) {
        // The listener opens the sheet; analytics are tracked afterwards, and only under the main
        // feed adapter.
        new MoreOnClickListener(feed).onClick(v);
        if (getAdapter() instanceof FeedMainAdapter) {
            new AnalyticsManager.Builder()
                    .property("Tab名称", ((FeedMainAdapter) getAdapter()).getTabName())
                    .buildTrack("社区-更多");
        }
    }

    @OnClick(R2.id.like_view)
    public void onItemView(View v) {
        // Opens the detail without jumping to comments; ignored in edit mode.
        if (!getAdapter().isEditMode()) {
            GActivityCenter.FeedDetailActivity().fid(fid).start(getContext());
            onEventFeedDetail(fid);
        }
    }

    /**
     * The URL base depends on the test-server flag. When the memo is empty, the text is built from
     * the nick; otherwise the memo is cut to 40 characters plus a suffix. E.g. a 50-character memo
     * keeps its first 40, and a 10-character memo keeps all 10. Weibo gets that text with the URL
     * appended.
     */
    private void shareFeedKey(String fkey) {
        String url = "";
        if (ServerConfig.getInstance().isTestServer()) {
            url = "http://web-test.example/feed-detail?id=" + fkey;
        } else {
            url = "http://web.example/feed-detail?id=" + fkey;
        }
        String title = feed.user.nick + "的示例应用动态";
        String content;
        String sinaContent;
        if (TextUtils.isEmpty(feed.getMemo())) {
            content = feed.user.nick + " 的 @示例应用 动态 ";
        } else {
            if (feed.getMemo().length() > 40) {
                content = feed.getMemo().substring(0, 40) + "...戳我看完整动态 ";
            } else {
                content = feed.getMemo() + "...戳我看完整动态 ";
            }
        }
        sinaContent = content + url;
        String picUrl = null;
        // Weibo gets no picture when the feed has no image of its own
        String sinaPicUrl = null;
        // getImgs() must be non-null. The first image is the picture; with no images, the other
        // channels get the bundled logo encoded by ShareDialogV2.
        if (feed.getImgs().size() > 0) {
            picUrl = feed.getImgs().get(0).imgurl;
            sinaPicUrl = picUrl;
        } else {
            picUrl = ShareDialogV2.encodeBitmapResource(itemView.getContext(), R.drawable.logo_non_corner);
        }


        WeixinBasicShare wxShare = new WeixinBasicShare(title, feed.getMemo(), picUrl, url);
        QqShare qqShare = new QqShare(title, feed.getMemo(), picUrl, url);
        WeixinMomentShare wxMomentsShare = new WeixinMomentShare.WeixinMomentBuilder().fromTitleImageUrl(title, picUrl, url);
        WeiboShare weiboShare = new WeiboShare(sinaContent, sinaPicUrl);
        PriradexRouteShare forwardShare = new PriradexRouteShare(feed.user.uid, feed.fid, new FeedForwardCallback(getContext(), feed));

        // Forwarding is offered only when the author's verType is 2 and the feed type is 2 or 3.
        boolean showForward = feed.user.verType == 2 && (feed.getType() == 2 || feed.getType() == 3);
        ShareDialogV2.Builder2 builderShareV2 = new ShareDialogV2.Builder2()
                .setSinaShare(weiboShare)
                .setWechatFriendShare(wxShare)
                .setQqShare(qqShare)
                .setPriradexShare(forwardShare)
                .setShowPriradex(showForward)
                .setWechatMomentShare(wxMomentsShare);
        builderShareV2.setContentType("动态详情");

        // The poster source is the first image, then imgtext's URL, and otherwise empty. The
        // poster option is added only for authors whose verType is not 2 and only when a URL was
        // found; lasttime is scaled by 1000 in long arithmetic.
        String posterUrl = "";
        if (feed.getImgs().size() > 0) {
            posterUrl = feed.getImgs().get(0).imgurl;
        } else {
            posterUrl = feed.imgtext != null && !TextUtils.isEmpty(feed.imgtext.imgurl) ? feed.imgtext.imgurl : "";
        }
        if (feed.user.verType != 2 && !TextUtils.isEmpty(posterUrl)) {
            builderShareV2.setPosterShare(new FeedImageShare(posterUrl, feed.fid,
                    feed.title, feed.memo, feed.user.nick, feed.lasttime * 1000L, feed.user.faceurl, feed.user.gender));
        }

        builderShareV2.build(itemView.getContext())
                .show();

    }

    /**
     * As an inner class, it reads fragment and likeViewModel from the enclosing holder, but uses
     * its own copy of the feed.
     */
    public class LikeOnClickListener implements View.OnClickListener {

        private Feed feed;
        public int feedModeType;

        public LikeOnClickListener(int feedModeType, Feed feed) {
            this.feed = feed;
            this.feedModeType = feedModeType;
        }

        /**
         * Returns the empty string in every case, and that becomes the like source.
         */
        private String getSource() {
            if (fragment != null) {
            }

            return "";
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A non-positive fid is reported through RxJavaPluginUtils, and the click is still
            // tracked before returning. Otherwise the toggle follows the view model's liked state,
            // not feed.hasliked, and the button and likestotal change at once without waiting for
            // the server; e.g. a like at 9999 becomes 10000 and shows "1W+".
            long fid = feed.fid;
            if (fid <= 0) {
                RxJavaPluginUtils.handleError(new Throwable("FID小于0"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }


            if (likeViewModel.isLiked(fid)) {
                likeViewModel.unlike(fid);
                setLiked(false);
                feed.likestotal--;
            } else {
                likeViewModel.like(fid, getSource());
                setLiked(true);
                feed.likestotal++;
            }
            // Redraws from feed.likestotal, which the tap has just moved by one.
            setLikeCount(feed.likestotal);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Captures the fid and owner uid at construction, and creates its DialogMessenger from the
     * holder's context.
     */
    public class MoreOnClickListener implements View.OnClickListener {
        private Feed feed;
        private long fid;
        private int userId;
        private DialogMessenger helper;

        public MoreOnClickListener(Feed feed) {
            this.feed = feed;
            this.fid = feed.getFid();
            this.userId = feed.user.getUid();
            this.helper = new DialogMessenger(getContext());
        }


        /**
         * Needs the holder's context to be non-null.
         */
        private String getString(@StringRes int strId) {
            Resources resources = getContext().getResources();
            return resources.getString(strId);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The feed's owner gets a delete sheet; everyone else gets the report item list. The
            // click is tracked in both cases.
            if (userId == LoginUserHolder.getInstance().getUid()) {
                new BasicIOSListDialog.Builder2(itemView.getContext())
                        .message(getString(R.string.delete))
                        .deleteCallback((dialog, which) -> showDeleteConfirm(dialog, which))
                        .confirmText(getString(R.string.cancel))
                        .show3();
            } else {
                new BasicIOSListDialog.Builder2(itemView.getContext())
                        .itemsArray(BaseCommentReplyAdapter.ReplyMenuLabels.INFORM)
                        .itemCallback((dialog, view, index, text) -> onReportSelected(dialog, view, index, text))
                        .confirmTextRes(R.string.cancel)
                        .show3();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Built from the sheet's context, with a red title and OK and cancel buttons.
         */
        private void showDeleteConfirm(BasicIOSListDialog dialog, DialogAction which) {
            new MyMaterialDialog.Builder(dialog.getContext())
                    .title(R.string.feed_delete_info)
                    .content(R.string.feed_is_delete_that_info)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .titleColorRes(R.color.priradex_red)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(final MaterialDialog dialog, DialogAction which) {
                        }
                    })
                    .show();
        }

        /**
         * Every item in the report list leads to the same user dialog. It reads the holder's
         * current feed and fid, which match this listener's copies only until the holder is
         * rebound; types 1 and 7 count as routes.
         */
        private void onReportSelected(BasicIOSListDialog dialog, View view, int index, CharSequence text) {
            final boolean isRoute = LikeAndCommentVH.this.feed.getType() == 1 || LikeAndCommentVH.this.feed.getType() == 7;
            ProviderRegistry.getUser().showUserDialog(view.getContext(), userId, 10, String.valueOf(LikeAndCommentVH.this.fid), isRoute);
        }

    }

}
