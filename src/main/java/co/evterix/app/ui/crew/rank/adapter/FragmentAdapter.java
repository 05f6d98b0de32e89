package co.evterix.app.ui.crew.rank.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The crew ranking's pages: the app's pager of fragments (co.evterix.app.widget.adapter.FragmentAdapter,
 * the same thing as DiscoverCrewMainActivity's CrewPagerAdapter), given its fragments at once.
 */
public class FragmentAdapter extends co.evterix.app.widget.adapter.FragmentAdapter {
    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        setFragments(fragments);
    }
}
