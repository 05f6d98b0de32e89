/*
 * Shows a looping carousel of topic banners in the feed, with a row of dot indicators, and pages
 * on its own every five seconds. setTopics hands the list to the pager adapter, rebuilds one dot
 * per banner and starts the timer. Any page change, by swipe or by the timer, moves the checked
 * dot and restarts the timer, and onRecycle stops it. The adapter works with list indices, mapped
 * from pager positions by getRealPosition. Tapping a page opens either the banner's link or a hot
 * topic page.
 */
package co.evterix.feed.ui.vh.topic;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.tools.media.adapter.RecyclerPagerAdapter;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.feed.R;
import co.evterix.feed.ui.vh.IVH;
import co.evterix.topic.bean.BannerTopic;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import app.rx.SimpleSubscriber;
import app.upload.ImageUrlUtils;
import app.util2.UrlParamsBuilder;
import app.util2.ScreenUtils;
import app.base.feed.ui.adapter.FeedAdapter;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * 社区轮播图-列表上
 */
@Deprecated
public class BannerTopicsVH extends IVH {

    @BindView(R.id.radios)
    public RadioGroup mRadioGroup;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Pager adapter, created once in the constructor and reused across setTopics calls.
     */
    public BannerTopicAdapter adapter;

    /**
     * The running auto-play subscription, or null when none is running; only one is kept at a
     * time.
     */
    public Subscription autoPlayTimer;

    public BannerTopicsVH(ViewGroup parent, FeedAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_banner_topic_list, parent, false), adapter);
        ButterKnife.bind(this, itemView);

        this.adapter = new BannerTopicAdapter();
        // With looping on, pager positions can differ from list indices, so they go through
        // getRealPosition.
        this.adapter.setLoopEnabled(true);
        this.viewPager.setAdapter(this.adapter);

        // Restarting instead of letting the timer continue means a manual swipe resets the five
        // second countdown.
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                //更新指示器
                updateIndicator(pos);
                //取消轮播
                stopAutoPlay();
                //开始轮播
                startAutoPlay();
            }
        });
    }

    /**
     * Adds one dpToPx(4) dot with dpToPx(1) side margins per banner. The ids run from 0 to n-1, so
     * a list index finds its dot. An empty list leaves no dots.
     */
    private void addIndicators(List<BannerTopic> banners) {
        mRadioGroup.removeAllViews();
        if (banners.size() == 0) {
            return;
        }
        int margin = ScreenUtils.dpToPx(1);
        int radioWH = ScreenUtils.dpToPx(4);

        for (int i = 0; i < banners.size(); i++) {
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(radioWH, radioWH);
            params.leftMargin = margin;
            params.rightMargin = margin;
            RadioButton radioButton = new RadioButton(getContext());

            radioButton.setBackgroundResource(R.drawable.item_talk_category_header_dot_selector);
            // Removing the button drawable leaves only the selector background to act as the dot.
            radioButton.setButtonDrawable(0);
            radioButton.setId(i);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            mRadioGroup.addView(radioButton, params);
        }

        // Dot 0 is checked first, then the dot for the pager's current page takes over, which
        // keeps the dots correct when the pager is not on page 0.
        updateIndicator(viewPager.getCurrentItem());
    }

    private void startAutoPlay() {
        // With fewer than two banners there is nothing to page through, so no timer starts.
        if (adapter.getRealCount() < 2) {
            System.out.println("mBannerTopicAdapter.getCount() < 2, 不轮播");
            return;
        }
        // Stopping first means only one timer runs, even when this is called repeatedly.
        stopAutoPlay();
        // Ticks every five seconds on the main thread, where the pager can be changed.
        autoPlayTimer = Observable.interval(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>() {

                    @Override
                    public void onNext(Long aLong) {
                        // A holder with no adapter position is detached from the list, so the tick
                        // does nothing.
                        if (getAdapterPosition() < 0) {
                            return;
                        }
                        //下一页
                        int currentItem = viewPager.getCurrentItem();
                        // The step is bounded by getCount, not getRealCount, e.g. with a count of
                        // 4, page 3 wraps to 0.
                        if (currentItem < adapter.getCount() - 1) {
                            //切换到下一页
                            currentItem++;
                        } else {
                            //切换到首页
                            currentItem = 0;
                        }
                        // Changing the page fires onPageSelected, which restarts this timer.
                        viewPager.setCurrentItem(currentItem);
                    }
                });
    }

    private void stopAutoPlay() {
        // Does nothing when no timer is running.
        if (autoPlayTimer != null && !autoPlayTimer.isUnsubscribed()) {
            autoPlayTimer.unsubscribe();
            autoPlayTimer = null;
        }
    }

    /**
     * Maps the pager position to a list index and checks that dot; the RadioGroup then unchecks
     * the others. This needs the dots to match the adapter's current list.
     */
    private void updateIndicator(int pos) {
        ((RadioButton) mRadioGroup.getChildAt(adapter.getRealPosition(pos))).setChecked(true);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        stopAutoPlay();
    }

    public void setTopics(List<BannerTopic> bannerTopics) {
        // The same list instance means no rebinding, only the timer restarts, so a list changed in
        // place is not picked up here.
        if (bannerTopics == adapter.getTopics()) {
            startAutoPlay();
            return;
        }
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // An empty list collapses the row to 1 px, stops the timer and clears the adapter and dots.
        if (bannerTopics.size() == 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 1;
            itemView.setLayoutParams(params);
            stopAutoPlay();
            adapter.setTopics(bannerTopics);
            addIndicators(bannerTopics);
            return;
        }
        // A non-empty list restores the wrapping height, since an earlier empty list may have left
        // the row at 1 px.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(params);

        // The adapter gets the list before the dots are rebuilt, because addIndicators reads
        // positions through it.
        adapter.setTopics(bannerTopics);
        addIndicators(bannerTopics);
        startAutoPlay();
    }

    /**
     * Page adapter over the topic list. It keeps the caller's own list object, which the holder's
     * setTopics compares by identity.
     */
    public static class BannerTopicAdapter extends RecyclerPagerAdapter<BannerTopicAdapter.VH> {

        public List<BannerTopic> topics = new ArrayList<>();

        @Override
        public int getRealCount() {
            return topics.size();
        }

        @Override
        public BannerTopicAdapter.VH onCreateViewHolder(ViewGroup container, int viewType) {
            return new VH(container);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // getTopic turns the pager position into a list index.
            holder.bind(getTopic(position));
        }

        public List<BannerTopic> getTopics() {
            return topics;
        }

        /**
         * Stores the given list as is, without copying it, and redraws all pages.
         */
        public void setTopics(List<BannerTopic> banners) {
            this.topics = banners;
            notifyDataSetChanged();
        }

        private BannerTopic getTopic(int position) {
            return topics.get(getRealPosition(position));
        }

        /**
         * An inner, non-static class, so onItemClick can read the adapter's topics.
         */
        public class VH extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_banner_cover)
            public SimpleDraweeView iv_banner_cover;

            @BindView(R.id.tv_tag)
            public TextView tv_tag;

            public BannerTopic banner;

            public VH(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_banner_topic, parent, false));
                ButterKnife.bind(this, itemView);
            }

            public void bind(BannerTopic banner) {
                this.banner = banner;
                // The cover URL gets a fixed suffix from ImageUrlUtils before it is loaded.
                String uri = ImageUrlUtils.appendThumbVersion(banner.getBannerImgUrl(),
                        "!/fw/720/compress/true/rotate/auto/format/webp/quality/90");
                iv_banner_cover.setImageURI(uri);

                // The tag label shows only when the banner has a tag name.
                if (!TextUtils.isEmpty(banner.getTagName())) {
                    tv_tag.setVisibility(View.VISIBLE);
                    tv_tag.setText(banner.getTagName());
                } else {
                    tv_tag.setVisibility(View.GONE);
                }
            }

            @OnClick(R.id.itemView)
            public void onItemClick(View v) {
                // Logs the click with the banner's 1-based place in the list, e.g. the third
                // banner sends 3.
                AnalyticsManager.appClick("社区-轮播图", "", banner.getBannerName(), topics.indexOf(banner) + 1, banner.getLink());
                // A non-zero tag opens the banner's link if it has one; a zero tag opens the hot
                // topic page with the banner name as topic_name.
                if (banner.getTag() != 0) {
                    if (!TextUtils.isEmpty(banner.getLink())) {
                        GRouter.getInstance().startActivity(v.getContext(), banner.getLink());
                    }
                } else {
                    UrlParamsBuilder builder = new UrlParamsBuilder().add("topic_name", banner.getBannerName());
                    GRouter.getInstance().startActivity(v.getContext(), "priradex://hot_topic?" + builder.build());
                }
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
