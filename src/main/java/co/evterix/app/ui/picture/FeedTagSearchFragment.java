/*
 * Presents tag search results as seven pages in a ViewPager linked to a tab strip, one
 * FeedTagTypeFragment per tag type. The titles and the page fragments live in two parallel lists
 * that are built once and reused when the view is recreated, and TagPagerAdapter serves them by
 * position. Each newly selected page is reported to the host SearchFeedTagActivity. The host
 * drives the pager back through selectTab, setCurrentPage and refreshCurrentPage.
 */
package co.evterix.app.ui.picture;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.widget.PriradexTabLayout;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedTagSearchFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    public PriradexTabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    private Unbinder unbinder;
    public Activity activity;
    /**
     * Index-aligned with pageTitles: position i shows typeFragments[i] under pageTitles[i]. Both
     * lists hold seven entries in the same order.
     */
    private List<FeedTagTypeFragment> typeFragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();

    private SearchFeedTagActivity getSearchActivity(){
        return (SearchFeedTagActivity) activity;
    }

    private void addPageTitles() {
        pageTitles.add(ResourceUtils.getString(R.string.other_all));
        pageTitles.add(ResourceUtils.getString(R.string.other_topic));
        pageTitles.add(ResourceUtils.getString(R.string.other_match));
        pageTitles.add(ResourceUtils.getString(R.string.other_route));
        pageTitles.add(ResourceUtils.getString(R.string.other_brand));
        pageTitles.add(ResourceUtils.getString(R.string.other_shoes));
        pageTitles.add(ResourceUtils.getString(R.string.other_user));
    }

    private void initFragment() {
        typeFragments.add(FeedTagTypeFragment.newInstance("all"));
        typeFragments.add(FeedTagTypeFragment.newInstance("media_topic"));
        typeFragments.add(FeedTagTypeFragment.newInstance("trip_race"));
        typeFragments.add(FeedTagTypeFragment.newInstance("domain"));
        typeFragments.add(FeedTagTypeFragment.newInstance("shoe_brand"));
        typeFragments.add(FeedTagTypeFragment.newInstance("shoe"));
        typeFragments.add(FeedTagTypeFragment.newInstance("user"));
    }

    /**
     * The lists are fields of the fragment instance, which survives onDestroyView, so they are
     * filled only on the first view creation. Without this check, a recreated view would append a
     * second set of seven entries.
     */
    private void initView() {
        if (typeFragments.isEmpty()) {
            addPageTitles();
            initFragment();
        }
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new TagPagerAdapter(getChildFragmentManager()));
        // Fires on each page change, whether from a swipe or from setCurrentItem, and tells the
        // host which page is shown, passing false as the second argument.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
               getSearchActivity().showSearchResultAt(position,false);
            }
        });
    }

    /**
     * Moves to the given position and refreshes that page's fragment, even when it is already
     * current. Positions outside 0 to 6 throw IndexOutOfBoundsException. ViewPager calls
     * onPageSelected only when the page actually changes.
     */
    public void selectTab(int position){
        viewPager.setCurrentItem(position);
        typeFragments.get(position).refresh();
    }

    /**
     * Unlike selectTab, this only moves the pager and does not refresh the page.
     */
    public void setCurrentPage(int position){
        viewPager.setCurrentItem(position);
    }

    public void refreshCurrentPage(){
        typeFragments.get(viewPager.getCurrentItem()).refresh();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_tag_search, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    /**
     * A non-static inner class, so it can read the fragment's lists. getCount and getPageTitle
     * rely on both lists having the same length.
     */
    public class TagPagerAdapter extends FragmentPagerAdapter {

        public TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return typeFragments.size();
        }

        /**
         * Returns the prebuilt instance. FragmentPagerAdapter asks for it only when the child
         * FragmentManager holds no fragment for that position.
         */
        @Override
        public Fragment getItem(int position) {
            return typeFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

}
