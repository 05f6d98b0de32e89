/*
 * Renders a waterfall feed card with a cover image, author, text and like button, and handles taps
 * on it. The click and like flow matches the text-only card: the constructor binds views and
 * subscribes a per-holder LikeViewModel to the fragment's lifecycle, and the like listener flips
 * hasliked and the button before any result arrives. bindFeed takes the cover from
 * getGifImgTextThenImgText, from a link thumbnail for type 9 feeds with a link, or shows none, and
 * sizes it by the rules below. Cards whose adapter is a FeedMainAdapter also call markMainFeedLike
 * before each toggle.
 */
package co.evterix.feed.ui.vh.topic;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.ImgText;
import co.evterix.app.domain.Feed;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.feed.R;
import co.evterix.feed.R2;
import co.evterix.feed.ui.vh.IVH;
import co.evterix.feed.viewmodel.LikeViewModel;
import co.evterix.topic.fragment.FeedMainAdapter;

import com.bumptech.glide.Glide;
import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.upload.ImageUrlUtils;
import shared.core.base.util.click.ClickFilterUtil;
import app.util2.ScreenUtils;
import app.feed.ui.FeedListView;
import shared.core.feed.list.adapter.FeedAdapter;

import java.util.HashMap;
import java.util.Map;

public class WaterFallCardVH extends IVH {

	public static Map<Integer, Boolean> likedStates = new HashMap<>();
	public Feed feed;
	public long fid;
	@BindView(R2.id.iv_avatar)
	public VipUserHeadViewV2 iv_avatar;
	@BindView(R2.id.tv_name)
	public TextView tv_name;
	@BindView(R2.id.tv_memo)
	public TextView tv_memo;
	@BindView(R2.id.iv_cover)
	public ImageView iv_cover;
	@BindView(R2.id.btn_like)
	public Button iv_like;
	@BindView(R2.id.tv_feed_like_count)
	public TextView tv_feed_like_count;
	@BindView(R2.id.iv_gif_play)
	public ImageView iv_gif_play;
	public LikeViewModel likeViewModel;
	public Fragment fragment;

	public WaterFallCardVH(ViewGroup parent, FeedAdapter adapter, Fragment fragment) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_water_flow, parent, false), adapter);
		ButterKnife.bind(this, itemView);
		this.fragment = fragment;
		likeViewModel = new LikeViewModel();
		// Both subscriptions end with the fragment's lifecycle, not with this holder.
		likeViewModel.getLikeResult().observe(fragment, this::onLikeChanged);
		likeViewModel.getUnlikeResult().observe(fragment, this::onLikeChanged);
	}

	@OnClick({R2.id.iv_avatar, R2.id.tv_name})
	public void onAvatar(View view) {
		trackUserPortraitClick();
		// Needs a bound feed; before bindFeed it is null and this throws.
		new UserOnClickListener(feed.getUser().uid).onClick(view);
	}

	private void trackUserPortraitClick() {
		// Only FeedListView hosts send the portrait event, with the list title as its property.
		if (fragment != null && fragment instanceof FeedListView) {
			FeedListView feedListView = (FeedListView) fragment;
			AnalyticsProperty.USERPORTRAIT_CLICK analytics = new AnalyticsProperty.USERPORTRAIT_CLICK(feedListView.getTitle());
			new AnalyticsManager.Builder(analytics).buildTrackV2("userportrait_click");
		}
	}

	@OnClick(R2.id.itemView)
	public void onItemClick(View view) {
		// Ids outside 1 to 999999999 make the tap a no-op, with no navigation and no detail event.
		if (this.fid > 0 && this.fid < 1000000000L) {
			GRouter.getInstance().startActivity(getContext(), "priradex://feed_item?fid=" + this.fid);
			onEventFeedDetail("点击图片");
		}
	}

	@OnClick({R2.id.btn_like, R2.id.tv_feed_like_count})
	public void onLike(View view) {
		// Keyed by the tapped view's hash, so the button and the count are filtered separately; a
		// filtered tap ends here with a toast.
		if (ClickFilterUtil.isFastClick(view.hashCode())) {
			Toast.makeText(getContext(), "你点太快了", Toast.LENGTH_SHORT).show();
			return;
		}
		// Runs before the toggle with the holder's fid, for a like or an unlike alike.
		if (getAdapter() instanceof FeedMainAdapter) {
			likeViewModel.markMainFeedLike(fid);
		}
		LikeOnClickListener likeOnClickListener = new LikeOnClickListener(feed);
		likeOnClickListener.onClick(view);
	}

	public void bindFeed(Feed feed) {
		this.fid = feed.getFid();
		this.feed = feed;
		iv_avatar.bindUser(feed.getUser(), dpToPx(20.0F));
		// Target width is 170 units of a 375-unit screen width: a 1080 px screen gives 1080 / 375
		// * 170 = 489.6, truncated to 489.
		int maxWidth = (int) (ScreenUtils.getScreenWidth(this.itemView.getContext()) / 375.0f * 170);
		ViewGroup.LayoutParams lp = iv_cover.getLayoutParams();
		ImgText igt = feed.getGifImgTextThenImgText();
		if (igt != null) {
			int w = igt.imgwidth;
			int h = igt.imgheight;
			// Computed before the zero check; float division by zero yields infinity or NaN
			// instead of throwing, and the first branch below keeps that value from being used.
			float ratio = (float) w / (float) h;
			// Cover aspect ratio is kept between 3:4 and 16:9
			if (0 == w || 0 == h) {
				// With maxWidth 489: a missing size gives a 489 square, 2000x1000 (ratio 2) clamps
				// to 489 / 1.7777778 = 275, 500x1000 (0.5) clamps to 489 / 0.75 = 652, and 800x600
				// keeps its ratio at 366.
				lp.height = maxWidth;
			} else if (ratio > 1.7777778f) {
				lp.height = (int) (maxWidth / 1.7777778f);
			} else if (ratio < 0.75f) {
				lp.height = (int) (maxWidth / 0.75f);
			} else {
				lp.height = (int) (maxWidth / ratio);
			}
			iv_cover.setLayoutParams(lp);

			// The play marker follows hasVideo(), not the image type, and it is set on both paths
			// so a recycled holder drops a stale marker.
			if (this.feed.hasVideo()) {
				iv_gif_play.setVisibility(View.VISIBLE);
			} else {
				iv_gif_play.setVisibility(View.GONE);
			}
			// A fixed processing suffix is appended to the video cover or image URL before Glide
			// loads it.
			String url = ImageUrlUtils.appendThumbVersion(igt.getVideoImageThenImgUrl(), "!/fw/480/compress/true/rotate/auto/format/webp/quality/90");
			Glide.with(iv_cover).load(url).into(iv_cover);
		} else {
			// Type 9 feeds with a link use the link's thumbnail at half the screen width minus
			// 24dp, e.g. 1080 px wide with 24dp = 72 px gives 540 - 72 = 468.
			if (this.feed.type == 9 && this.feed.link != null) {
				lp.height = (ScreenUtils.getScreenWidth(this.itemView.getContext()) / 2) - ScreenUtils.dpToPx(24.0F);
				iv_cover.setLayoutParams(lp);
				Glide.with(iv_cover).load(this.feed.link.getThumb()).into(iv_cover);
				iv_gif_play.setVisibility(View.GONE);
			} else {
				// With no image and no link, the cover stays a maxWidth square, and Glide.clear
				// removes any image left from this recycled holder's previous binding.
				lp = iv_cover.getLayoutParams();
				lp.height = maxWidth;
				iv_cover.setLayoutParams(lp);
				Glide.with(iv_cover).clear(iv_cover);
				iv_gif_play.setVisibility(View.GONE);
			}
		}

		tv_name.setText(feed.user.getName());
		// More than 9999 likes show 1W+; a total of zero is hidden by the next line.
		tv_feed_like_count.setText(feed.getLikestotal() > 9999 ? "1W+" : ("" + feed.getLikestotal()));
		tv_feed_like_count.setVisibility(feed.getLikestotal() > 0 ? View.VISIBLE : View.GONE);

		lp = this.itemView.getLayoutParams();
		String title = feed.getTitleThenMemo();
		// Null or empty titles hide the memo, so the card's wrap-content height drops that row.
		if (TextUtils.isEmpty(title)) {
			tv_memo.setVisibility(View.GONE);
		} else {
			tv_memo.setVisibility(View.VISIBLE);
			tv_memo.setText(feed.getTitleThenMemo());
		}
		// Height is reset to wrap content on every bind, so each card takes the height of its own
		// content.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.itemView.setLayoutParams(lp);

		// Any positive hasliked counts as liked.
		applyLikedState(feed.hasliked > 0);
	}

	/**
	 * Shared by like and unlike results; it ignores the fid and only clears the like button's
	 * click state.
	 */
	private void onLikeChanged(Long fid) {
		ClickFilterUtil.resetClickState(iv_like);
	}

	private void applyLikedState(boolean hasLiked) {
		iv_like.setEnabled(true);
		iv_like.setSelected(hasLiked);
	}

	public static void updateLikeState(WaterFallCardVH holder, boolean hasLiked) {
		holder.applyLikedState(hasLiked);
	}

	/**
	 * Uses the outer holder's feed for the liked check and the flag, while its own feed supplies
	 * only the fid; onLike builds it from the same feed.
	 */
	public class LikeOnClickListener implements View.OnClickListener {
		private Feed feed;

		public LikeOnClickListener(Feed feed) {
			this.feed = feed;
		}

		@Override
		@SensorsDataInstrumented
		public void onClick(View v) {
			long fid = feed.fid;
			// A non-positive fid is reported and the click is still tracked, but the like state is
			// left as it was.
			if (fid <= 0) {
				RxJavaPluginUtils.handleException(new Throwable("FID小于0"));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}

			// Optimistic toggle: the flag and the selected state change now, before the view model
			// reports back.
			if (WaterFallCardVH.this.feed.isLiked()) {
				likeViewModel.unlike(fid);
				WaterFallCardVH.this.feed.hasliked = 0;
				updateLikeState(WaterFallCardVH.this, false);
			} else {
				likeViewModel.like(fid, getSourceName());
				WaterFallCardVH.this.feed.hasliked = 1;
				updateLikeState(WaterFallCardVH.this, true);
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}

		private String getSourceName() {
			// Fixed source label sent with each like.
			return "动态详情页-推荐动态";
		}

		/**
		 * Shows nothing for 0 or less, 1W+ above 9999, and the plain number otherwise.
		 */
		private void updateLikeCount(int howMuch) {
			String likeCount = "";
			if (howMuch > 0) {
				likeCount = String.valueOf(howMuch > 9999 ? "1W+" : howMuch);
			}
			tv_feed_like_count.setText(likeCount);
		}
	}
}
