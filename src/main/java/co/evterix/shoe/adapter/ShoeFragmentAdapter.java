/*
 * Pages the given fragments in list order, resumes only the shown one, and titles each page from a
 * string array by the same index.
 */
package co.evterix.shoe.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.util2.AppContext;
import co.evterix.shoe.R;

/** The shoe store's tabs, one page a fragment, titled from shoe_home_tabs in the same order. */
public class ShoeFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ShoeFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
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
        // Reads the array through the app-wide context on every call; a fragment list longer than
        // the array makes this index throw.
        return AppContext.getContext().getResources().getStringArray(R.array.shoe_home_tabs)[position];
    }
}
