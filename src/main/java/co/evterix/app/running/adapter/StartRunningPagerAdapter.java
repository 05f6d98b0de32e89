/*
 * Serves the caller's start-screen fragments to a ViewPager and titles each tab from a string
 * resource.
 */
package co.evterix.app.running.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import co.evterix.app.R;

/**
 * The pages of the start screen: outdoor run, then indoor run when offered.
 */
public class StartRunningPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final List<Fragment> fragments;

    public StartRunningPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.context = context;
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
        // Only position 0 gets the outdoor title, and every other position gets the indoor one, so
        // the outdoor fragment must come first in the list. The string is read at call time, so
        // the titles follow the current locale.
        return context.getString(position == 0 ? R.string.run_outdoor : R.string.run_indoor);
    }
}
