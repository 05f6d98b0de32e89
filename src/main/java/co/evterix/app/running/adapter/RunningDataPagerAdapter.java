/*
 * Hands a ViewPager the run's data fragments by index. The caller builds the list, and the adapter
 * keeps it as given, so the list order is the page order and its size is the page count.
 */
package co.evterix.app.running.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import co.evterix.app.running.fragment.BaseRunningDataFragment;

/**
 * The data pages of a running run: the main figures and the runner's own choice.
 */
public class RunningDataPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseRunningDataFragment> fragments;

    public RunningDataPagerAdapter(FragmentManager fm, List<BaseRunningDataFragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older setUserVisibleHint callbacks, so pages
        // next to the shown one are also resumed. A page that must know whether it is on screen
        // has to check that hint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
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
}
