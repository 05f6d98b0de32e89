/*
 * The community tab: a ViewPager of two child pages joined to a TabLayout. A sub-tab request can
 * arrive before the view exists, so selectTab stores it in pendingSubTab and onCreateView applies
 * it. scrollToTop finds the page being shown by its resumed state and scrolls the first
 * RecyclerView in that page's views.
 */
package co.evterix.middleware.fragment_v5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import co.evterix.app.R;
import co.evterix.feed.fragment.FollowFragment;
import co.evterix.feed.fragment.RecommendFragment;

/**
 * The community tab of the home screen: the feed's follow and recommend pages, one a sub-tab.
 */
public class HomeCommunityFragmentV5 extends HomeBaseFragmentV5 {
    /** Sub-tab 1 is follow, 2 is recommend. */
    private static final int[] TITLES = {R.string.community_tab_follow, R.string.community_tab_recommend};

    private ViewPager viewPager;
    /**
     * 0 means no request is waiting.
     */
    private int pendingSubTab;

    public HomeCommunityFragmentV5() {
        super("社区");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_community_v5, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        // Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, which is
        // what scrollToTop relies on to find it.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the follow page and any other position is recommend; getCount
                // keeps the count at TITLES' two pages.
                return position == 0 ? new FollowFragment() : new RecommendFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // The tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // This applies a request made before the view existed; for example, an earlier
        // selectTab(2) now opens recommend.
        if (pendingSubTab > 0) {
            selectTab(pendingSubTab);
        }
        return view;
    }

    /** Shows sub-tab 1 (follow) or 2 (recommend); another number leaves the page as it is. */
    public void selectTab(int subTab) {
        // Only 1 and 2 pass this check, so 0 or 3 is ignored and no earlier request is changed.
        if (subTab < 1 || subTab > TITLES.length) {
            return;
        }
        if (viewPager == null) {
            pendingSubTab = subTab;
            return;
        }
        pendingSubTab = 0;
        // Sub-tabs count from 1 and pager items from 0, so 2 becomes item 1, recommend.
        viewPager.setCurrentItem(subTab - 1);
    }

    /** Scrolls the list of the page shown back to its top. */
    public void scrollToTop() {
        if (viewPager == null) {
            return;
        }
        // The child manager may hold pages that are not shown; isResumed leaves only the current
        // one.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (page.isResumed() && page.getView() != null) {
                RecyclerView list = findList(page.getView());
                if (list != null) {
                    list.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * The search is depth first and includes the view itself. It returns the first RecyclerView in
     * child order, or null when there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
