/*
 * Fills the box shown in a feed item with its run record, groom user, crew or link, and opens the
 * matching page when the box is tapped. bindFeed chooses between a compact run layout and the
 * normal layout and fills the image by feed type. It also shows a memo built by buildMemoSpannable
 * and cached per feed id in a map shared by all instances. onBoxClick is wired to the image, box
 * and memo views; it resolves the run post id and dispatches on the same type codes, with
 * RecordClickListener opening the run record route. bindFeed must run before any click, because
 * onBoxClick reads the stored feed.
 */
package co.evterix.feed.ui.vh;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.CrewBean;
import co.evterix.app.bean.FeedLink;
import co.evterix.app.bean.Run;
import co.evterix.app.bean.User;
import co.evterix.app.domain.Feed;
import co.evterix.app.lisenter.URLOnClickListener;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.feed.R;
import co.evterix.feed.R2;
import co.evterix.feed.widget.FeedTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ImageLoader;
import app.util2.UrlParamsBuilder;
import app.util2.ScreenUtils;
import app.upload.ImageUrlUtils;
import app.base.listener.crew.CrewOnClickListener;
import app.feed.ui.FeedListView;
import co.evterix.feed.ui.adapter.FeedsAdapter;
import app.feed.util.FeedColorUtils;
import app.feed.util.FeedSpannableUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DialogVH extends IVH {
    /**
     * Host fragment; when it is a FeedListView, its title labels the memo analytics and the click
     * tracking events.
     */
    private Fragment fragment;

    @BindView(R2.id.tv_feed_memo)
    public FeedTextView tv_feed_memo;
    @BindView(R2.id.simple_run_style_layout)
    public View simple_run_style_layout;
    @BindView(R2.id.normal_style_layout)
    public View normal_style_layout;
    @BindView(R2.id.simple_run_style_text_view)
    public TextView simple_run_style_text_view;
    @BindView(R2.id.run_type_image_view)
    public ImageView run_type_image_view;
    @BindView(R2.id.iv_arrow)
    public ImageView iv_arrow;
    @BindView(R2.id.iv_dialog)
    public SimpleDraweeView iv_dialog;
    @BindView(R2.id.iv_dialog_round)
    public SimpleDraweeView iv_dialog_round;

    public Feed feed;

    /**
     * Static and shared by every DialogVH, keyed by feed fid. Entries are only ever added, so a
     * feed's memo is built on its first bind and reused afterwards.
     */
    private static Map<Long, Spannable> spannableCache = new ConcurrentHashMap<>();

    public DialogVH(LayoutInflater inflater, ViewGroup parent, FeedsAdapter feedAdapter, Fragment fragment) {
        super(inflater.inflate(R.layout.feed_dialog_v2, parent, false), feedAdapter);
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
    }

    /**
     * Returns an empty string for any type other than 1, 7, 8, 5 and 9. Types 1 and 7 use the
     * run's second and meter, which default to 0 when run is null, so such a feed still gets a run
     * line built from 0 and 0.
     */
    public static SpannableString buildMemoSpannable(Feed data) {
        SpannableString spannableString = new SpannableString("");
        Run runData = data.run;

        int second = runData == null ? 0 : runData.second;
        int meter = runData == null ? 0 : runData.meter;
        int feedType = data.type;
        switch (feedType) {
            case 1:
            case 7:
                if (second >= 0) {
                    spannableString = FeedSpannableUtils.buildRunSpannable(second, meter, feedType);
                }
                break;
            case 8:
                spannableString = FeedSpannableUtils.buildCrewSpannable(data.crew);
                break;
            case 5:
                spannableString = FeedSpannableUtils.buildGroomSpannable(data.groom);
                break;
            case 9:
                spannableString = FeedSpannableUtils.buildLinkSpannable(data.link);
                break;
        }
        return spannableString;
    }

    public void bindFeed(Feed feed) {
        this.feed = feed;
        Run runData = feed.run;

        // The compact run line is used only when the feed has a run and at least one image and the
        // holder is not in detail mode. The early return then skips the image and memo setup
        // below.
        if (runData != null && feed.getImgs() != null && feed.getImgs().size() > 0 && !isDetail()) {
            normal_style_layout.setVisibility(View.GONE);
            simple_run_style_layout.setVisibility(View.VISIBLE);
            String text = FeedSpannableUtils.buildRunText(runData.second, runData.meter, feed.type);

            simple_run_style_text_view.setText(text);
            run_type_image_view.setImageResource(feed.type == 1 ? R.drawable.icon_feed_record_outdoor : R.drawable.icon_feed_record_indoor);
            return;
        } else {
            normal_style_layout.setVisibility(View.VISIBLE);
            simple_run_style_layout.setVisibility(View.GONE);

            // A recycled holder may carry the other style, so text colour, background and arrow
            // are set in both branches.
            if (feed.run != null) {
                tv_feed_memo.setTextColor(itemView.getResources().getColor(R.color.TextSecondary));
                normal_style_layout.setBackgroundResource(R.drawable.bg_feed_record);
                iv_arrow.setVisibility(View.GONE);
            } else {
                tv_feed_memo.setTextColor(itemView.getResources().getColor(R.color.TextPrimary));
                normal_style_layout.setBackgroundResource(R.drawable.sl_feed_box);
                iv_arrow.setVisibility(View.VISIBLE);
            }
        }

        int type = feed.type;
        SimpleDraweeView targetImageView;
        // Types 1 and 7 draw into iv_dialog and every other type into iv_dialog_round. The unused
        // one is INVISIBLE, so it keeps its space in the layout.
        if (type == 1 || type == 7) {
            targetImageView = iv_dialog;
            iv_dialog.setVisibility(View.VISIBLE);
            iv_dialog_round.setVisibility(View.INVISIBLE);
        } else {
            targetImageView = iv_dialog_round;
            iv_dialog.setVisibility(View.INVISIBLE);
            iv_dialog_round.setVisibility(View.VISIBLE);
        }
        // Radius, border and padding are reset before the per-type setup, because a recycled view
        // may still hold values from another type.
        targetImageView.setRoundedCornerRadius(5);
        targetImageView.setBorderWidth(0);
        targetImageView.setPadding(0, 0, 0, 0);
        tv_feed_memo.setPadding(ScreenUtils.dpToPx(7.0F), 0, 0, 0);
        if (type == 1 || type == 7) {
            targetImageView.setImageResource(feed.type == 1 ? R.drawable.icon_feed_record_outdoor2 : R.drawable.icon_feed_record_indoor2);
            int SpaceAroundImg = ScreenUtils.dpToPx(10.0F);
            targetImageView.setPadding(SpaceAroundImg, SpaceAroundImg, SpaceAroundImg, SpaceAroundImg);
            tv_feed_memo.setPadding(0, 0, 0, 0);
        } else if (type == 5) {
            User data = feed.groom;
            // Any gender other than 1 maps to 2 before the border colour is chosen; for example, 0
            // becomes 2.
            int gender = data.gender != 1 ? 2 : 1;
            targetImageView.setBorderColor(FeedColorUtils.getGenderBorderColor(gender));
            targetImageView.setBorderWidth(dpToPx(2.0F));
            // The default avatar is loaded first and the face URL after it, each preceded by
            // ImageLoader.reset().
            ImageLoader.reset();
            ImageLoader.load("res://drawable-xhdpi/" + R.drawable.avatar_default_square, targetImageView);
            ImageLoader.reset();
            ImageLoader.load(data.getFaceurl() + "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90", targetImageView);
        } else if (type == 9) {
            targetImageView.setRoundedCornerRadius(dpToPx(5.0F));
            FeedLink link = feed.link;
            if (link.getThumb() != null) {
                targetImageView.setImageURL(ImageUrlUtils.appendThumbVersion(link.getThumb(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"));
            } else {
                // Without a thumb the image is cleared, so no picture from an earlier bind
                // remains.
                targetImageView.setImageURI((String) null);
            }
        } else if (type == 8) {
            CrewBean crew = feed.crew;
            targetImageView.setRoundedCornerRadius(dpToPx(5.0F));
            targetImageView.setPlaceholderImageResource(R.drawable.pic_feed_default_crew_150x150);
            // The crew URL is only set when the suffixed URL is non-empty; otherwise the
            // placeholder set above stays.
            if (!TextUtils.isEmpty(ImageUrlUtils.appendThumbVersion(crew.getFaceurl(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"))) {
                targetImageView.setImageURL(ImageUrlUtils.appendThumbVersion(crew.getFaceurl(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"));
            }
        } else {
            // Other types hide the image, while the memo below is still set.
            targetImageView.setVisibility(View.INVISIBLE);
        }

        Spannable spannable;
        // A cached entry wins even if the feed's run, link or crew has changed since it was first
        // built for this fid.
        if (spannableCache.containsKey(feed.fid)) {
            spannable = spannableCache.get(feed.fid);
        } else {
            spannable = buildMemoSpannable(feed);
            spannableCache.put(feed.fid, (SpannableString) spannable);
        }

        if (fragment instanceof FeedListView) {
            tv_feed_memo.setAnalyticsFrom(((FeedListView) fragment).getTitle());
        }

        // An empty memo hides the text view entirely.
        if (TextUtils.isEmpty(spannable)) {
            tv_feed_memo.setVisibility(View.GONE);
        } else {
            tv_feed_memo.setVisibility(View.VISIBLE);
            tv_feed_memo.setUrlColor(FeedColorUtils.getUrlColor());
            tv_feed_memo.setText(spannable);
        }

    }

    @OnClick({R2.id.iv_dialog, R2.id.dialog_view, R2.id.tv_feed_memo})
    public void onBoxClick(View v) {
        final int type = feed.type;
        final long fid = feed.fid;

        // feed.postRunId takes priority when non-zero, then run.postRunId, else 0. For example,
        // postRunId 0 and run.postRunId 42 give 42.
        long tempPostRunId = 0;
        if (feed.postRunId != 0) {
            tempPostRunId = feed.postRunId;
        } else if (feed.run != null) {
            tempPostRunId = feed.run.postRunId;
        }

        final long postRunId = tempPostRunId;

        // Dispatch uses the same type codes as bindFeed; any type other than 1, 7, 5, 9 and 8 does
        // nothing on tap.
        if (type == 1 || type == 7) {
            // A feed without a user passes uid 0.
            final int uid = feed.user == null ? 0 : feed.user.uid;
            new RecordClickListener(fid, postRunId, uid, type).onClick(v);
            if (fragment instanceof FeedListView) {
                // The second argument labels the tapped part: run data here, the activity link for
                // type 9.
                AnalyticsManager.Builder builder = new AnalyticsManager.Builder(
                        new AnalyticsProperty.FEED_RUNDATA_CLICK(((FeedListView) fragment).getTitle(), "跑步数据"));
                builder.buildTrackV2("feed_rundata_click");
            }
        } else if (type == 5) {
            new UserOnClickListener(feed.groom.getUid()).onClick(v);
        } else if (type == 9) {
            FeedLink link = feed.link;
            new URLOnClickListener(link.getUrl(), true, "", "Feed").onClick(v);
            if (fragment instanceof FeedListView) {
                AnalyticsManager.Builder builder = new AnalyticsManager.Builder(
                        new AnalyticsProperty.FEED_RUNDATA_CLICK(((FeedListView) fragment).getTitle(), "活动链接"));
                builder.buildTrackV2("feed_rundata_click");
            }
        } else if (type == 8) {
            CrewBean crew = feed.crew;
            new CrewOnClickListener(crew.getCrewid(), crew.getNodeId()).onClick(v);
        }
    }

    /**
     * 跳转到跑步记录页面
     */
    public class RecordClickListener implements View.OnClickListener {

        /**
         * Route query values, copied from the feed at click time.
         */
        public long fid;
        public long postRunId;
        public int uid;
        public int type;

        public RecordClickListener(long fid, long postRunId, int uid, int type) {
            this.fid = fid;
            this.postRunId = postRunId;
            this.uid = uid;
            this.type = type;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // When checkFuncPrivacyDialog returns false, only the tracking call runs and no page
            // opens.
            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(getContext(), "func_run")) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The four values go into the query string of the record route, which GRouter opens
            // from the tapped view's context.
            UrlParamsBuilder params = new UrlParamsBuilder()
                    .put("fid", fid)
                    .put("postRunId", postRunId)
                    .put("uid", uid)
                    .put("type", type);

            GRouter.getInstance().startActivity(v.getContext(), "priradex://record?" + params.build());
            // Tracking runs on both paths, here after the route is started.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
