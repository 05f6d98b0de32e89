/*
 * Hosts the search bar above two stacked fragments that share one container. The suggestion page
 * shows while typing and the result page after a search, swapped by hide/show transactions. Typed
 * text goes to the view model's advice load, and its live data returns suggestions that are shown
 * with the latest typed text. A submitted or picked word passes through searchByKeyword, which
 * writes it back into the bar under the searching flag, so any text change this triggers is
 * ignored by onTextChanged. The result kinds come from the routed JSON when it parses to a
 * non-empty list, and otherwise from a view-model load.
 */
package co.evterix.other.search.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.app.widget.SearchViewV2;
import co.evterix.other.R;
import co.evterix.other.search.bean.SearchType;
import co.evterix.other.search.viewmodel.SearchViewModel;

import com.google.gson.reflect.TypeToken;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.base.util.KeyboardUtils;
import app.core.common.util.gson.GsonProvider;

import java.util.List;

/**
 * Written for its starter (the discover tab's search button, route "SearchActivity", no file held
 * it) and its pages: the search bar; while a word is typed, the words the search host suggests
 * (SearchSuggestFragment); a searched word's results by kind (SearchResultFragment). The kinds are
 * the discover tab's (remoteSearchtype, the JSON of its SearchType list), else the search host's.
 */
@RouterActivity("SearchActivity")
public class SearchActivity extends AppCompactBaseActivity implements SearchViewV2.SearchViewListener {
    /**
     * Set only by GRouter.inject, so that call must come before the kinds are read in onCreate.
     */
    @RouterField("remoteSearchtype")
    public String remoteSearchtype;

    public SearchViewV2 searchView;
    public SearchViewModel viewModel;
    public SearchSuggestFragment suggestFragment;
    public SearchResultFragment resultFragment;
    /**
     * The latest typed text, passed along with each advice list that arrives, even when that list
     * was loaded for an earlier word.
     */
    private String typing;
    /**
     * True only while searchByKeyword writes into the bar; onTextChanged returns early during that
     * window.
     */
    private boolean searching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must follow setContentView and precede the parse of remoteSearchtype below; reading the
        // field earlier would see null and fall back to the host's kinds.
        GRouter.inject(this);
        searchView = findViewById(R.id.search_view);
        searchView.setOnSearchListener(this);
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);

        // After a configuration change both fragments come back under these tags and are reused.
        // If either tag is missing, a new pair is added.
        suggestFragment = (SearchSuggestFragment) getSupportFragmentManager().findFragmentByTag("suggest");
        resultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("result");
        if (suggestFragment == null || resultFragment == null) {
            suggestFragment = SearchSuggestFragment.newInstance();
            resultFragment = new SearchResultFragment();
            // commitNow attaches both fragments before the observers below are registered, and the
            // result page starts hidden.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, suggestFragment, "suggest")
                    .add(R.id.fl_container, resultFragment, "result")
                    .hide(resultFragment)
                    .commitNow();
        }

        viewModel.getAdvice().observe(this, advice -> {
            if (advice.data != null) {
                suggestFragment.updateSuggestions(advice.data, typing);
            }
        });
        // A blank extra skips parsing. JSON of an empty array gives an empty list, which, like
        // null, falls through to loading the host's kinds.
        List<SearchType> types = TextUtils.isEmpty(remoteSearchtype) ? null : GsonProvider.getGson()
                .fromJson(remoteSearchtype, new TypeToken<List<SearchType>>() {}.getType());
        if (types != null && !types.isEmpty()) {
            resultFragment.setTypes(types);
        } else {
            viewModel.getSearchTypes().observe(this, searchTypes -> {
                if (searchTypes.data != null) {
                    resultFragment.setTypes(searchTypes.data);
                }
            });
            viewModel.loadSearchTypes();
        }
    }

    /** Searches the word (set in the bar), shows its results; source is where it was picked. */
    public void searchByKeyword(String keyword, String source) {
        // onSearch trims first, so a word made only of spaces also ends here and nothing is
        // searched.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        searching = true;
        // The flag brackets these writes so that the text change they cause does not swap back to
        // suggestions or request advice.
        searchView.getEditText().setText(keyword);
        searchView.getEditText().setSelection(keyword.length());
        searching = false;
        KeyboardUtils.hideKeyboard(searchView.getEditText());
        AnalyticsProperty.SEARCH property = new AnalyticsProperty.SEARCH();
        property.setSearch_source(source);
        // The result page is made visible synchronously before its pages are told to search.
        getSupportFragmentManager().beginTransaction().hide(suggestFragment).show(resultFragment).commitNow();
        resultFragment.search(keyword, property);
    }

    public void addSearchHistory(String keyword) {
        viewModel.addRecentTag(keyword);
    }

    /** The users' page is shown: its rows are users with their follow state. */
    public boolean isUserSearchMode() {
        // False before the result fragment exists or while it has no kinds, because currentType
        // then returns null.
        return resultFragment != null && "user".equals(resultFragment.currentType());
    }

    @Override
    public void onSearch(String keyword) {
        // The fixed source label marks searches submitted from the bar itself.
        searchByKeyword(keyword.trim(), "搜索框");
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onTextChanged(String text) {
        if (searching) {
            return;
        }
        // Recorded even when empty, so that later advice is shown with the text that is current
        // now.
        typing = text;
        // Any edit, including clearing the bar, brings the suggestion page back over the results.
        getSupportFragmentManager().beginTransaction().hide(resultFragment).show(suggestFragment).commitNow();
        if (!TextUtils.isEmpty(text)) {
            viewModel.loadAdvice(text);
        } else {
            // Empty text clears the suggestions directly without asking the host.
            suggestFragment.updateSuggestions(null, null);
        }
    }
}
