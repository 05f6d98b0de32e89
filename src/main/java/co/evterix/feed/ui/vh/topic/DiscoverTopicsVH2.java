/*
 * Shows a swipeable carousel of hot topics with a row of dot indicators and a five-second
 * auto-advance. bindTopics hands one topic list to both TopicPagerAdapter.setData, which inflates
 * one page per topic, and addRadioDots, which adds one dot per topic, so page index and dot index
 * match. A page-change listener checks the dot for the selected page. An Rx interval on the main
 * thread steps the pager forward and wraps from the last page back to the first. The timer reads
 * its page count from the adapter's view list.
 */
package co.evterix.feed.ui.vh.topic;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.feed.R;
import co.evterix.feed.R2;
import co.evterix.feed.ui.vh.IVH;
import co.evterix.topic.bean.HotTopicEntity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import app.rx.SimpleSubscriber;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import app.lib.feed.list.adapter.IFeedAdapter;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * 话题VH
 */
@Deprecated
public class DiscoverTopicsVH2 extends IVH{
    @BindView(R2.id.view_pager)
    public ViewPager viewPager;

    /**
     * Holds one RadioButton per page, and each button's id equals its index, so the pager position
     * can find its dot with getChildAt.
     */
    @BindView(R2.id.radios)
    public RadioGroup mRadioGroup;

    /**
     * Created once in the constructor and never replaced; getAutoScrollSubscription is the only
     * way out of this class to reach it.
     */
    private final Subscription autoScrollSubscription;
    public TopicPagerAdapter topicAdapter;

    /**
     * Binds the views, then wires the pager, the dot sync and the timer in that order, because the
     * listener and the timer both use the bound views.
     */
    public DiscoverTopicsVH2(LayoutInflater inflater, IFeedAdapter feedAdapter) {
        super(inflater.inflate(R.layout.item_home_discover_topics_v2, null), feedAdapter);
        ButterKnife.bind(this, itemView);

        topicAdapter = new TopicPagerAdapter();

        // Keeps up to five pages on each side of the current one attached, so the auto-advance can
        // reuse pages instead of rebuilding them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(topicAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
            }
        });

        // 自动滚动
        autoScrollSubscription = Observable.interval(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>(){
            @Override
            public void onNext(Long aLong) {
                // With zero or one page there is nothing to scroll to, so the tick does nothing.
                if(topicAdapter.getCount() < 2){
                    return;
                }

                int index = viewPager.getCurrentItem();

                // Advances by one and wraps at the end: with 3 pages, position 0 goes to 1, 1 goes
                // to 2, and 2 goes back to 0.
                if (index < topicAdapter.getCount() - 1) {
                    index++;
                } else {
                    index = 0;
                }

                viewPager.setCurrentItem(index);
            }
        });

        // The view was inflated with a null parent, so the root's XML layout params were not
        // applied.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Used by the inner adapter to get this holder's context for inflating pages; getClickContext
     * below returns the same value and is used for navigation.
     */
    public static Context getVhContext(DiscoverTopicsVH2 vh) {
        return vh.getContext();
    }

    public static Context getClickContext(DiscoverTopicsVH2 vh) {
        return vh.getContext();
    }

    /**
     * Rebuilds the dots from scratch, so calling it again for a new list never leaves stale dots
     * behind.
     */
    private void addRadioDots(List<HotTopicEntity> topics) {
        mRadioGroup.removeAllViews();
        if (topics.size() == 0) {
            return;
        }
        // Each dot is a 6dp square with 5dp margins on the left and right, converted to pixels for
        // the current screen density.
        int padding = ScreenUtils.dpToPx(5);
        int width = ScreenUtils.dpToPx(6);

        for (int i = 0; i < topics.size(); i++) {
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width, width);
            params.leftMargin = padding;
            params.rightMargin = padding;

            RadioButton dot = new RadioButton(getContext());
            dot.setWidth(width);
            dot.setHeight(width);
            dot.setBackgroundResource(co.evterix.app.base.R.drawable.item_talk_category_header_dot_selector);
            // Passing 0 removes the default radio circle, so only the selector background shows as
            // the dot.
            dot.setButtonDrawable(0);
            dot.setId(i);  //标记位置
            // The first dot starts out checked to match the pager, which shows position 0 after a
            // fresh bind.
            if (i == 0) {
                dot.setChecked(true);
            }
            mRadioGroup.addView(dot, params);
        }
    }

    public Subscription getAutoScrollSubscription() {
        return autoScrollSubscription;
    }

    /**
     * Clears the pager's children first, then lets setData rebuild every page and notify, and then
     * rebuilds the dots from the same list.
     */
    public void bindTopics(List<HotTopicEntity> topics){
        viewPager.removeAllViews();
        topicAdapter.setData(topics);
        addRadioDots(topics);
    }

    /**
     * Pager adapter whose pages are prebuilt views held in a list; the page object for each
     * position is the view itself.
     */
    public class TopicPagerAdapter extends PagerAdapter {
        private List<View> views = new ArrayList<>();
        private List<HotTopicEntity> topics;

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        public void clearViews() {
            views.clear();
        }

        public List<View> getViews() {
            return views;
        }

        public void setViews(List<View> views) {
            this.views = views;
        }

        /**
         * The count follows the view list, not the topic list, so clearViews brings it to zero.
         */
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, which is
         * needed because setData replaces all views.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Attaches the prebuilt view for this position and returns that same view, which is why
         * isViewFromObject can compare by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        /**
         * Builds a new list of page views, one for each topic, fills in the banner, the name and
         * the heat, and then swaps it in with a single notify.
         */
        public void setData(final List<HotTopicEntity> topics) {
            this.topics = topics;

            List<View> views = new ArrayList<>();
            for (int i = 0; i < topics.size(); i++) {
                View view = LayoutInflater.from(getVhContext(DiscoverTopicsVH2.this))
                        .inflate(R.layout.item_view_pager_top_topic, null, false);
                TextView name = (TextView) view.findViewById(R.id.topic_name_text_view);
                TextView heat = (TextView) view.findViewById(R.id.topic_heat_text_view);
                SimpleDraweeView banner = (SimpleDraweeView) view.findViewById(R.id.iv_banner_cover);

                final HotTopicEntity topic = topics.get(i);
                ImageLoader.getInstance().display(topic.getTopicBanner(), banner);
                // Wraps the name in hash marks, so a topic named Travel shows as "# Travel #".
                name.setText("# " + topic.getTopicName() + " #");
                heat.setText("热度：" + topic.getShowHeat());


                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the hot-topic route for this page's topic; Uri.encode escapes the
                        // name so spaces and non-ASCII text stay inside the query value.
                        GRouter.getInstance().startActivity(
                                getClickContext(DiscoverTopicsVH2.this),
                                "priradex://hot_topic?topic_name=" + Uri.encode(topic.getTopicName())
                        );
                    }
                });

                views.add(view);
            }

            // The views are swapped in before the notify, so getCount and instantiateItem already
            // see the new pages when the pager refreshes.
            setViews(views);
            notifyDataSetChanged();
        }
    }
}
