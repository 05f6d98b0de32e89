/*
 * Hosts five pages in a ViewPager with a TabLayout above it. onCreate lists the page fragment
 * classes, the adapter creates the fragments by reflection, and the tabs are built from the
 * adapter and then relabelled by index. Each page selection sends an analytics click carrying the
 * label at that index in tabTitles.
 */
package co.evterix.app.view.my_event.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.challenge.fragment.MyEventChallengeFragment;

import com.google.android.material.tabs.TabLayout;
import com.grouter.RouterActivity;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
@RouterActivity("my_activities")
public class MyEventActivity extends AppCompactBaseActivity {

    /**
     * Analytics labels indexed by page position. They must keep the same order and count as the
     * page classes, or onPageSelected reads a wrong or missing entry.
     */
    private static final String[] tabTitles = {
            "\u6211\u7684\u6d3b\u52a8-\u6d3b\u52a8Tab",
            "\u6211\u7684\u6d3b\u52a8-\u8dd1\u56e2\u6d3b\u52a8Tab",
            "\u6211\u7684\u6d3b\u52a8-\u6311\u6218Tab",
            "\u6211\u7684\u6d3b\u52a8-\u7ebf\u4e0a\u9a6cTab",
            "\u6211\u7684\u6d3b\u52a8-\u7ea6\u5b9a\u8dd1Tab"};
    /**
     * Returns the array itself, so a caller that writes into it changes the labels used for every
     * later page selection.
     */
    public static String[] getTabTitles() {
        return tabTitles;
    }

    /**
     * ButterKnife.bind fills these fields, which is why they are not private.
     */
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    private MyEventPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_event);
        // This must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle(ResourceUtils.getString(R.string.my_activity));

        // The order of pages here fixes the tab order. The tab texts set below by index 0 to 4
        // assume exactly this order.
        List<Class<? extends Fragment>> classes = new ArrayList<>();
        classes.add(MyEventRunItem1Fragment.class);
        classes.add(MyEventRunItem2Fragment.class);
        classes.add(MyEventChallengeFragment.class);
        classes.add(MyEventOnlineMarathonFragment.class);//线上马拉松
        classes.add(MyEventAppointRunFragment.class);//约定跑

        pagerAdapter = new MyEventPagerAdapter(getSupportFragmentManager(), classes);

        // Keeps two pages on each side of the current one alive. With five pages, switching
        // between neighbours rarely recreates a fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the first argument varies: position 0 to 4 picks the matching label.
                AnalyticsManager.appClick(getTabTitles()[position],"","",0,"");
            }
        });
        // Creates one tab per adapter page. The adapter supplies no page titles, so the texts come
        // from the calls below, and each getTabAt(i) needs at least i+1 pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(ResourceUtils.getString(R.string.home_tab_activity));
        tabLayout.getTabAt(1).setText(ResourceUtils.getString(R.string.crew_event));
        tabLayout.getTabAt(2).setText(ResourceUtils.getString(R.string.home_item2_challenge));
        tabLayout.getTabAt(3).setText(ResourceUtils.getString(R.string.home_pager_olm));//线上马
        tabLayout.getTabAt(4).setText(ResourceUtils.getString(R.string.my_event_appoint_run));//约定跑
    }

    public class MyEventPagerAdapter extends FragmentPagerAdapter {
        private final List<Class<? extends Fragment>> fragmentClasses;

        /**
         * Keeps the given list rather than a copy, so its order is the page order.
         */
        public MyEventPagerAdapter(FragmentManager fm, List<Class<? extends Fragment>> fragmentClasses) {
            super(fm);
            this.fragmentClasses = fragmentClasses;
        }

        @Override
        public int getCount() {
            return fragmentClasses.size();
        }

        @Override
        public Fragment getItem(int position) {
            try {
                // FragmentPagerAdapter calls getItem only when the manager holds no fragment for
                // that position. newInstance needs a public no-argument constructor in each page
                // class.
                return fragmentClasses.get(position).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
