package co.evterix.shoe.adapter;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import co.evterix.shoe.fragment.UserShoeDetailFragment;

/**
 * The pages of the user's shoe detail, one card a shoe. A new list redraws every page, so a
 * removed shoe's page goes.
 */
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final float baseElevation;
    private List<UserShoeDetailFragment> fragments = new ArrayList<>();

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.baseElevation = baseElevation;
    }

    public void setFragments(List<UserShoeDetailFragment> fragments) {
        this.fragments = new ArrayList<>(fragments);
        notifyDataSetChanged();
    }

    public float getBaseElevation() {
        return baseElevation;
    }

    /** The card of the page at this index, or null before its view exists. */
    public CardView getCardViewAt(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position).getCardView() : null;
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
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
