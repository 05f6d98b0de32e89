/*
 * Shows the rankings screen. The activity hosts one RankUnitFragment, which puts three
 * RankFragmentV2 pages (day, week and month) in a LoopViewPager under a row of three text tabs. A
 * tab click moves the pager. Each page selection recolors the tabs, swaps the segmented background
 * and asks the selected page to load if it has not loaded yet. The first page's load starts 500 ms
 * after the view is built. The pages array is shared by the setup code, the adapter and both load
 * paths.
 */
package co.evterix.user.activity.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.user.R;
import co.evterix.user.R2;

import com.grouter.RouterActivity;

import app.util2.ResourceUtils;

import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import rx.Observable;

@RouterActivity("rankings")
public class RankActivity extends AppCompactBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rank);

        setTitle(R.string.rank_friend_top);
        ButterKnife.bind(this);
        // The fragment goes into R.id.container from activity_user_rank, so the layout has to be
        // set before this transaction.
        // A recreated screen keeps the fragment that the fragment manager restored.
        rankFragment = (RankUnitFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // Only a first launch creates and adds the fragment, so a restored fragment is never added
        // a second time.
        if (rankFragment == null) {
            rankFragment = new RankUnitFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, rankFragment).commit();
        }
    }

    /**
     * Set on every onCreate, either to the restored fragment or to the new one.
     */
    public RankUnitFragment rankFragment;

    /**
     * Its view comes from fragment_rank_unit and is bound by ButterKnife in onViewCreated. The
     * pager and the tab fields are null before that call.
     */
    public static class RankUnitFragment extends Fragment implements View.OnClickListener {
        public FragmentPagerAdapter pagerAdapter;
        @BindView(R2.id.view_pager_unit)
        public LoopViewPager mViewPager;

        /**
         * Indexed by RankFragmentV2.TAB_DAY, TAB_WEEK and TAB_MONTH (0, 1, 2). The adapter hands
         * back these instances, or the pages restored in their place, and never creates new ones.
         */
        public RankFragmentV2[] pages = new RankFragmentV2[3];
        @BindView(R2.id.tab_top_widget)
        public LinearLayout mTabWidget;

        // 将不同的 drawable 绑定到数组中
        private static final int[] segmentDrawables = {
                R.drawable.rank_segmented_one,
                R.drawable.rank_segmented_two,
                R.drawable.rank_segmented_three
        };
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The layout is inflated without a parent, so its root gets no layout params from the
            // container.
            return inflater.inflate(R.layout.fragment_rank_unit, null, false);
        }

        @BindView(R2.id.tab_item0)
        public TextView tab_item0;
        @BindView(R2.id.tab_item1)
        public TextView tab_item1;
        @BindView(R2.id.tab_item2)
        public TextView tab_item2;


        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ButterKnife.bind(this, view);

            // The adapter is built on the activity's fragment manager, so the activity owns the
            // page fragments. Its methods read pages only when the pager asks for them, and pages
            // is filled before setAdapter.
            pagerAdapter = new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // This returns whatever is in pages[position] at call time. Position 0, 1 or 2
                    // is the day, week or month page.
                    return pages[position];
                }

                @Override
                public int getCount() {
                    return pages.length;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // A page that the fragment manager restored is used in place of the new one,
                    // and gets back the tab that it lost.
                    pages[position] = (RankFragmentV2) super.instantiateItem(container, position);
                    pages[position].setTab(position);
                    return pages[position];
                }
            };

            String[] name_array = ResourceUtils.getStringArray(R.array.rank_runner);
            tab_item0.setText(name_array[0]);
            tab_item1.setText(name_array[1]);
            tab_item2.setText(name_array[2]);

            tab_item0.setOnClickListener(this);
            tab_item1.setOnClickListener(this);
            tab_item2.setOnClickListener(this);
            // 设置初始背景

            mTabWidget.setBackgroundResource(segmentDrawables[0]);
            mViewPager.addOnPageChangeListener(new PageChangeListener());
            // With only three pages, a limit of 3 keeps every page alive once it has been created,
            // so switching tabs does not destroy a page's loaded list.
            mViewPager.setOffscreenPageLimit(3);

            // Each page gets its tab index before the adapter is attached, so a page that is not
            // restored already knows which ranking to request.
            pages[RankFragmentV2.TAB_DAY] = new RankFragmentV2();
            pages[RankFragmentV2.TAB_DAY].setTab(RankFragmentV2.TAB_DAY);

            pages[RankFragmentV2.TAB_WEEK] = new RankFragmentV2();
            pages[RankFragmentV2.TAB_WEEK].setTab(RankFragmentV2.TAB_WEEK);

            pages[RankFragmentV2.TAB_MONTH] = new RankFragmentV2();
            pages[RankFragmentV2.TAB_MONTH].setTab(RankFragmentV2.TAB_MONTH);


            mViewPager.setAdapter(pagerAdapter);
            // This colors the tabs for the pager's current item, normally 0 on first build, to
            // match the background set above.
            refreshTabs(this);
            // 延迟 500 毫秒后加载当前页的数据

            Observable.just(1)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> onInitialLoad(integer));
        }

        /**
         * Styles the tab row for the current pager item. For example, item 1 sets
         * rank_segmented_two as the background, turns tab_item1 black and turns the other two tabs
         * gray. A negative item is treated as 0.
         */
        private void updateTabColors() {
            int index = mViewPager.getCurrentItem();
            if (index < 0) {
                index = 0;
            }

            // 更新当前的背景为 segmented_ + index
            mTabWidget.setBackgroundResource(segmentDrawables[index]);

            // 根据 index 设置选中标签和其他标签的字体颜色
            if (index == 0) {
                tab_item0.setTextColor(ResourceUtils.getColor(R.color.black));
                tab_item1.setTextColor(ResourceUtils.getColor(R.color.rank_gray_text));
                tab_item2.setTextColor(ResourceUtils.getColor(R.color.rank_gray_text));
            } else if (index == 1) {
                tab_item0.setTextColor(ResourceUtils.getColor(R.color.rank_gray_text));
                tab_item1.setTextColor(ResourceUtils.getColor(R.color.black));
                tab_item2.setTextColor(ResourceUtils.getColor(R.color.rank_gray_text));
            } else if (index == 2) {
                tab_item0.setTextColor(ResourceUtils.getColor(R.color.rank_gray_text));
                tab_item1.setTextColor(ResourceUtils.getColor(R.color.rank_gray_text));
                tab_item2.setTextColor(ResourceUtils.getColor(R.color.black));
            }
        }
        /**
         * This is a static entry point that recolors the given fragment's tabs.
         */
        public static void refreshTabs(RankUnitFragment view) {
            view.updateTabColors();
        }

        /**
         * Called on the main thread when the 500 ms delay ends. The emitted value is ignored.
         */
        private void onInitialLoad(Integer integer) {
            // 延迟结束后加载当前页数据
            loadCurrentFragment();
        }

        /**
         * Asks the page at the pager's current position (negative is treated as 0) to load. That
         * page comes from the adapter, which reads the pages array. Because loadIfNeeded returns
         * at once on a page that already has data, repeated calls are harmless.
         */
        public void loadCurrentFragment() {
            int currentPageUnit = mViewPager.getCurrentItem();
            if (currentPageUnit < 0) {
                currentPageUnit = 0;
            }
            RankFragmentV2 fragment = (RankFragmentV2) pagerAdapter.getItem(currentPageUnit);
            fragment.loadIfNeeded();
        }

        @Override
        public void onClick(View v) {
            // Tab views are matched by id, and each tab maps to the page with the same index.
            if (v.getId() == tab_item0.getId()) {
                mViewPager.setCurrentItem(0);
            } else if (v.getId() == tab_item1.getId()) {
                mViewPager.setCurrentItem(1);
            } else if (v.getId() == tab_item2.getId()) {
                mViewPager.setCurrentItem(2);
            }
        }
        /**
         * This listener is registered in onViewCreated. Selecting a page by swipe or by tab click
         * keeps the tab styling in step and starts that page's first load.
         */
        public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
            private PageChangeListener() {
            }

            @Override
            public void onPageSelected(int position) {
                refreshTabs(RankUnitFragment.this);
                // 更新当前的 Fragment 内容
                RankFragmentV2 fragment = (RankFragmentV2) pagerAdapter.getItem(position);
                fragment.loadIfNeeded();
            }
        }
    }


}
