/*
 * Hosts a two-page tag search screen in which an overview fragment and a search fragment share one
 * container and are switched by showing and hiding them. A search starts either from the search
 * view's callback or from the keyboard's search action, and both paths end in viewModel.search.
 * The view model's result LiveData is observed here. Each result updates the cached tags, shows
 * the search page, sets the state code and refreshes the search fragment's current page. keyword,
 * state and searchTags are exposed through public getters, and the show methods let callers switch
 * the page and change the state.
 */
package co.evterix.app.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.FeedSearchTags;
import co.evterix.app.viewmodel.TagSearchModel;
import co.evterix.app.widget.SearchViewV2;

import app.base.core.resource.Resource;
import app.core.base.util.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

public class SearchFeedTagActivity extends AppCompactBaseActivity {
    private EditText searchEditText;
    private SearchListener searchListener;
    private FeedTagOverviewFragment overviewFragment;
    private FeedTagSearchFragment searchFragment;
    private TagSearchModel viewModel;
    private FeedSearchTags searchTags;
    @BindView(R.id.fl_tag_container)
    public FrameLayout fl_tag_container;
    /**
     * Set by onSearch or by setKeyword from outside.
     */
    private String keyword;
    /**
     * 0 until something sets it: 1 after a result with data, 2 after showSearchResultAt, 3 after
     * an error or showSelectedTagAt.
     */
    private int state;
    @BindView(R.id.search_view)
    public SearchViewV2 mSearchView;

    /**
     * Observation is tied to this activity's lifecycle, so no updates arrive after it is
     * destroyed.
     */
    private void observeSearchResults() {
        this.viewModel.getSearchResult().observe(this, new Observer<Resource<FeedSearchTags>>() {
            @Override
            public void onChanged(@Nullable Resource<FeedSearchTags> feedSearchTagsResource) {
                if (feedSearchTagsResource != null) {
                    // The data and error checks are independent: a resource with both data and an
                    // error runs both branches, so it ends with searchTags null and state 3.
                    if (feedSearchTagsResource.data != null) {
                        SearchFeedTagActivity.this.searchTags = feedSearchTagsResource.data;
                        SearchFeedTagActivity.this.showSearchFragment();
                        SearchFeedTagActivity.this.state = 1;
                        // The state is assigned before the refresh, so getState already returns
                        // the new value while the fragment refreshes.
                        SearchFeedTagActivity.this.searchFragment.refreshCurrentPage();
                    }
                    if (feedSearchTagsResource.isError()) {
                        SearchFeedTagActivity.this.searchTags = null;
                        SearchFeedTagActivity.this.showSearchFragment();
                        SearchFeedTagActivity.this.state = 3;
                        SearchFeedTagActivity.this.searchFragment.refreshCurrentPage();
                    }
                }
            }
        });
    }

    /**
     * The caller gets this activity's result back in onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SearchFeedTagActivity.class), requestCode);
    }

    /**
     * The tab is selected before the page is shown; with wipeData false the cached tags from the
     * last search are kept.
     */
    public void showSearchResultAt(int position, boolean wipeData) {
        this.searchFragment.selectTab(position);
        showSearchFragment();
        this.state = 2;
        if (wipeData) {
            this.searchTags = null;
        }
    }

    public FeedSearchTags getSearchTags() {
        return this.searchTags;
    }

    /**
     * Unlike showSearchResultAt, this always drops the cached tags.
     */
    public void showSelectedTagAt(int position) {
        this.searchFragment.setCurrentPage(position);
        showSearchFragment();
        this.state = 3;
        this.searchTags = null;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public int getState() {
        return this.state;
    }

    public void setKeyword(String mKeyword) {
        this.keyword = mKeyword;
    }

    private void showOverviewFragment() {
        // Both fragments stay added; switching only toggles visibility, so each keeps its state.
        // Back is hidden while the overview shows.
        getSupportFragmentManager().beginTransaction().show(this.overviewFragment).hide(this.searchFragment).commit();
        this.mSearchView.setBackVisibility(View.GONE);
    }

    private void showSearchFragment() {
        getSupportFragmentManager().beginTransaction().show(this.searchFragment).hide(this.overviewFragment).commit();
        // The back button appears only on the search page.
        this.mSearchView.setBackVisibility(View.VISIBLE);
    }

    /**
     * Must run after ButterKnife.bind, because mSearchView is null until then.
     */
    private void initView() {
        this.searchListener = new SearchListener();
        this.searchEditText = this.mSearchView.getEditText();
        this.searchEditText.setTextSize(14.0f);
        // Caps the typed query at 20 characters.
        this.searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // Matched in SearchEditorActionListener.
        this.searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener());
        this.mSearchView.setHint(ResourceUtils.getString(R.string.is_sure_input_nothing));
        this.mSearchView.setCancelColor(ResourceUtils.getColor(R.color.white));
        this.mSearchView.setDividingLineColor(ResourceUtils.getColor(R.color.BackgroundPrimary));
        // Back starts hidden to match the overview page, which is shown first.
        this.mSearchView.setBackVisibility(View.GONE);
        this.mSearchView.setEditTextBackground(R.drawable.bg_black_search_corner);
        this.mSearchView.setOnSearchListener(this.searchListener);
        this.mSearchView.setBackIcon(getResources().getDrawable(R.drawable.topbar_icon_back));
    }

    public class SearchListener implements SearchViewV2.SearchViewListener {
        private SearchListener() {
        }

        @Override
        public void onBack() {
            // Back returns to the overview without clearing keyword, state or cached tags.
            SearchFeedTagActivity.this.showOverviewFragment();
        }

        @Override
        public void onDelete() {
        }

        @Override
        public void onSearch(String keyword) {
            // The keyword is stored before the request, so getKeyword matches the query in flight.
            SearchFeedTagActivity.this.keyword = keyword;
            KeyboardUtils.hideKeyboard(SearchFeedTagActivity.this.searchEditText);
            // The call passes 0 and 20, plus a comma-separated list of the result kinds to search.
            SearchFeedTagActivity.this.viewModel.search(keyword, 0, 20, "media_topic,trip_race,domain,shoe_brand,shoe,user");
        }

        @Override
        public void onTextChanged(String text) {
        }
    }

    public class SearchEditorActionListener implements TextView.OnEditorActionListener {
        private SearchEditorActionListener() {
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other actions return false so the default handling of that key still runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // The keyboard search action is routed through the same onSearch as the search view,
            // so both paths behave the same.
            SearchFeedTagActivity.this.searchListener.onSearch(v.getText().toString());
            return true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_feed_tag);
        ButterKnife.bind(this);
        // Pushes the search view down by the status bar height so it is not drawn under the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            openAndroidLStyle();
            ((LinearLayout.LayoutParams) this.mSearchView.getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight();
        }
        this.viewModel = ViewModelProviders.of(this).get(TagSearchModel.class);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager holds the restored fragments under
        // these tags, and reusing them avoids adding duplicates.
        this.overviewFragment = (FeedTagOverviewFragment) fragmentManager.findFragmentByTag("overview");
        this.searchFragment = (FeedTagSearchFragment) fragmentManager.findFragmentByTag("search");
        if (this.overviewFragment == null) {
            this.overviewFragment = new FeedTagOverviewFragment();
        }
        if (this.searchFragment == null) {
            this.searchFragment = new FeedTagSearchFragment();
        }
        initView();
        // The observer callbacks dereference searchFragment, which is non-null from this point on.
        observeSearchResults();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only fragments not yet added are added: the overview visible and the search page hidden,
        // so a restored state keeps its own visibility.
        if (!this.overviewFragment.isAdded()) {
            transaction.add(R.id.fl_tag_container, this.overviewFragment, "overview").show(this.overviewFragment);
        }
        if (!this.searchFragment.isAdded()) {
            transaction.add(R.id.fl_tag_container, this.searchFragment, "search").hide(this.searchFragment);
        }
        transaction.commit();
        // A touch outside the window does not finish this activity.
        setFinishOnTouchOutside(false);
    }
}
