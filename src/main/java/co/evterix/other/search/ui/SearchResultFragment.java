package co.evterix.other.search.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import co.evterix.app.ui.BaseFragment;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.app.widget.FlowLayout;
import co.evterix.app.widget.PriradexTabLayout;
import co.evterix.other.R;
import co.evterix.other.search.bean.SearchType;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for SearchActivity (no file held it; its binding and SearchResultListFragment name it):
 * one result page (SearchResultListFragment) a kind of result, as tabs, and the kinds again as tags
 * in a filter panel that the arrow opens; a tag or a list's "more" row shows that kind's page.
 */
public class SearchResultFragment extends BaseFragment {
    public PriradexTabLayout tabLayout;
    public ViewPager viewPager;
    public View view_filter_bg;
    public ImageView iv_filter_arrow;
    public ImageView iv_filter_arrow2;
    public RelativeLayout fl_filter;
    public FlowLayout typeTagView;

    public final List<SearchType> types = new ArrayList<>();
    public final List<SearchResultListFragment> pages = new ArrayList<>();
    private String keyword;
    /** Counts the calls of showPages, whose pages get item ids of their own. */
    private int pageSet;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!types.isEmpty()) {
            showPages();
        }
    }

    /** The kinds of result, one page each; the pages come once the view is there. */
    public void setTypes(List<SearchType> searchTypes) {
        types.clear();
        types.addAll(searchTypes);
        if (viewPager != null) {
            showPages();
        }
    }

    private void showPages() {
        // The pager would take back the pages of an earlier call, or those restored with this
        // fragment, by their position tags in place of the new ones: they go first, and the new
        // pages get ids (and so tags) of their own.
        viewPager.setAdapter(null);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment old : getChildFragmentManager().getFragments()) {
            if (old instanceof SearchResultListFragment) {
                transaction.remove(old);
            }
        }
        transaction.commitNowAllowingStateLoss();
        pages.clear();
        pageSet++;
        for (SearchType type : types) {
            SearchResultListFragment page = SearchResultListFragment.newInstance(type.type);
            if (keyword != null) {
                page.search(type.type, keyword);
            }
            pages.add(page);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public long getItemId(int position) {
                return ((long) pageSet << 16) + position;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return types.get(position).name;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        typeTagView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public Object getItem(int position) {
                return types.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tag = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_search_type_tag, typeTagView, false);
                tag.setText(types.get(position).name);
                return tag;
            }
        });
        typeTagView.setItemClickListener(position -> {
            viewPager.setCurrentItem(position);
            showFilter(false);
        });
    }

    /** Every page searches the keyword; the page shown tells the analytics property. */
    public void search(String keyword, AnalyticsProperty.SEARCH searchProperty) {
        this.keyword = keyword;
        for (int i = 0; i < pages.size(); i++) {
            if (viewPager != null && i == viewPager.getCurrentItem()) {
                pages.get(i).setSearchProperty(searchProperty);
            }
            pages.get(i).search(types.get(i).type, keyword);
        }
    }

    /** The kind of the page shown, or null before there are pages. */
    public String currentType() {
        if (viewPager == null || types.isEmpty()) {
            return null;
        }
        return types.get(viewPager.getCurrentItem()).type;
    }

    public void showMoreOfType(String type) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).type.equals(type)) {
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    private void showFilter(boolean show) {
        fl_filter.setVisibility(show ? View.VISIBLE : View.GONE);
        view_filter_bg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onFilterArrowClicked() {
        showFilter(fl_filter.getVisibility() != View.VISIBLE);
    }

    public void onFilterLayoutClicked() {
        showFilter(false);
    }
}
