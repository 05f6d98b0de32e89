/*
 * Serves the caller's goal fragments to a ViewPager and gives each tab a fixed title chosen by its
 * index.
 */
package co.evterix.app.running.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;
/**
 * The goal pages: distance, time and energy, titled for the tabs.
 */
public class SelectTargetPagerAdatper extends FragmentPagerAdapter {
    private static final String[] TITLES = {"距离", "时间", "卡路里"};
    private final List<? extends Fragment> fragments;

    public SelectTargetPagerAdatper(FragmentManager fm, List<? extends Fragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT brings only the shown page to RESUMED, while its
        // neighbours stay STARTED. Work that should happen only for the visible goal page
        // therefore belongs in onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow list position, so the fragment list must be in the same order as TITLES.
        // Any position past the three titles gets no title.
        return position < TITLES.length ? TITLES[position] : null;
    }
}
