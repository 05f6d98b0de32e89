/*
 * Renders a text-only feed card in a waterfall list and handles taps on it. The constructor
 * inflates the layout, lets ButterKnife wire the views and click handlers, and subscribes a
 * LikeViewModel owned by this holder to the fragment's lifecycle. bindFeed must run before any
 * click handler, because it stores the Feed and fid that those handlers read. A like tap first
 * passes a rapid-click filter. LikeOnClickListener then flips the feed's hasliked flag and the
 * button's selected state while the view model sends the request, and the view model's result only
 * resets the click filter.
 */
package co.evterix.feed.ui.vh.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import shared.core.base.util.click.ClickFilterUtil;
import app.feed.ui.FeedListView;
import shared.core.feed.list.adapter.FeedAdapter;

public class WaterFallCardTextVH extends IVH {

	/**
	 * Set in bindFeed and read by every click handler, so it is null until the first bind.
	 */
	public Feed feed;
	public long fid;
	@BindView(R2.id.iv_avatar) public VipUserHeadViewV2 iv_avatar;
	@BindView(R2.id.tv_name) public TextView tv_name;
	@BindView(R2.id.tv_memo) public TextView tv_memo;
	@BindView(R2.id.btn_like) public Button iv_like;
	@BindView(R2.id.tv_feed_like_count) public TextView tv_feed_like_count;
	public LikeViewModel likeViewModel;
	public Fragment fragment;

	public WaterFallCardTextVH(ViewGroup parent, FeedAdapter adapter, Fragment fragment) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_water_flow_text_feed, parent, false), adapter);
		ButterKnife.bind(this, itemView);
		this.fragment = fragment;
		// Each holder creates its own LikeViewModel; observing with the fragment as owner makes
		// both subscriptions stop when the fragment's lifecycle is destroyed, not when this holder
		// is recycled.
		likeViewModel = new LikeViewModel();
		likeViewModel.getLikeResult().observe(fragment, this::onLikeChanged);
		likeViewModel.getUnlikeResult().observe(fragment, this::onLikeChanged);
	}

	@OnClick({R2.id.iv_avatar, R2.id.tv_name})
	public void onAvatar(View view) {
		trackUserPortraitClick();
		// Avatar and name both open the author through UserOnClickListener; before bindFeed, feed
		// is null and this line throws.
		new UserOnClickListener(feed.getUser().uid).onClick(view);

	}

	private void trackUserPortraitClick() {
		// The portrait event is sent only when the host fragment is a FeedListView, with its title
		// as the property; other hosts still open the user but log nothing.
		if (fragment != null && fragment instanceof FeedListView) {
			FeedListView feedListView = (FeedListView) fragment;
			AnalyticsProperty.USERPORTRAIT_CLICK analytics = new AnalyticsProperty.USERPORTRAIT_CLICK(feedListView.getTitle());
			new AnalyticsManager.Builder(analytics).buildTrackV2("userportrait_click");
		}
	}

	@OnClick(R2.id.itemView)
	public void onItemClick(View view) {
		// Navigation happens only for ids strictly between 0 and 1000000000; outside that range
		// the tap does nothing and no detail event is sent.
		if(this.fid > 0 && this.fid < 1000000000L) {
			GRouter.getInstance().startActivity(getContext(), "priradex://feed_item?fid="+this.fid);
			onEventFeedDetail("点击图片");
		}
	}

	@OnClick({R2.id.btn_like, R2.id.tv_feed_like_count})
	public void onLike(View view) {
		// The filter is keyed by the tapped view's hash, so the button and the count text are
		// throttled separately; a rejected tap shows a toast and sends no request.
		if (ClickFilterUtil.isFastClick(view.hashCode())) {
			Toast.makeText(getContext(), "你点太快了", Toast.LENGTH_SHORT).show();
			return;
		}
		LikeOnClickListener likeOnClickListener = new LikeOnClickListener(feed);
		likeOnClickListener.onClick(view);
	}

	public void bindFeed(Feed feed) {
		this.fid = feed.getFid();
		this.feed = feed;
		iv_avatar.bindUser(feed.getUser(), dpToPx(24.0F));
		tv_name.setText(feed.user.getName());
		tv_memo.setText(feed.getTitleThenMemo());

		// Totals above 9999 collapse to a fixed label, e.g. 12345 shows 1W+ and 420 shows 420; a
		// total of 0 is written here but hidden by the next line.
		tv_feed_like_count.setText(feed.getLikestotal()>9999 ? "1W+" : ""+feed.getLikestotal());
		tv_feed_like_count.setVisibility(feed.getLikestotal() > 0 ? View.VISIBLE : View.GONE);

		// Any positive hasliked counts as liked.
		applyLikedState(feed.hasliked > 0);
	}

	/**
	 * Runs for both like and unlike results; it ignores the fid and only clears the like button's
	 * click state.
	 */
	private void onLikeChanged(Long fid) {
		ClickFilterUtil.resetClickState(iv_like);
	}

	private void applyLikedState(boolean hasLiked) {
		// The button is re-enabled on every bind and toggle, and its selected state carries liked
		// or not liked.
		iv_like.setEnabled(true);
		iv_like.setSelected(hasLiked);
	}

	public static void updateLikeState(WaterFallCardTextVH holder, boolean hasLiked) {
		holder.applyLikedState(hasLiked);
	}

	/**
	 * As an inner class it reads and writes the outer holder's feed and view model; the feed
	 * passed in supplies only the fid, and onLike builds it from the same feed.
	 */
	public class LikeOnClickListener implements View.OnClickListener {
		private Feed feed;
		public LikeOnClickListener(Feed feed){
			this.feed = feed;
		}

		@Override
		@SensorsDataInstrumented
		public void onClick(View v) {
			long fid = feed.fid;
			// A non-positive fid is reported through RxJavaPluginUtils and the click is still
			// tracked, but no like state changes.
			if(fid <= 0) {
				RxJavaPluginUtils.handleException(new Throwable("FID小于0"));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			
			// The flag and the button flip at once, before the view model reports back, e.g. a
			// liked feed gets hasliked 0 and an unselected button.
			if(WaterFallCardTextVH.this.feed.isLiked()) {
				likeViewModel.unlike(fid);
				WaterFallCardTextVH.this.feed.hasliked = 0;
				updateLikeState(WaterFallCardTextVH.this, false);
			} else {
				likeViewModel.like(fid, getSourceName());
				WaterFallCardTextVH.this.feed.hasliked = 1;
				updateLikeState(WaterFallCardTextVH.this, true);
			}
			// Tracking also runs on the early-return path above, so each click is recorded exactly
			// once.
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}

		private String getSourceName() {
			return "动态详情页-推荐动态";
		}

		/**
		 * Same 9999 cap as bindFeed, but a count of 0 or less becomes empty text instead of hiding
		 * the view.
		 */
		private void updateLikeCount(int howMuch) {
			String likeCount = "";
			if(howMuch > 0) {
				likeCount = String.valueOf(howMuch>9999 ? "1W+" : howMuch);
			}
			tv_feed_like_count.setText(likeCount);
		}
	}
}
