/*
 * Shows one tag type's list inside the tag search screen and reaches that screen as its host,
 * SearchFeedTagActivity. refresh is the only way rows are filled. If the host already holds search
 * tags, it filters them down to this page's type. Otherwise it asks this page's own
 * TagSearchModel, and the model's LiveData result feeds the adapter. refresh first takes effect
 * once onViewCreated has made the model, and it runs again each time the page becomes visible. Row
 * callbacks are sent on to the host.
 */
package co.evterix.app.ui.picture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.bean.FeedSearchTags;
import co.evterix.app.bean.FeedTagBean;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.ui.picture.adapter.FeedTagAdapter;
import co.evterix.app.ui.picture.adapter.vh.FeedTagVh;
import co.evterix.app.viewmodel.TagSearchModel;

/**
 * One page of the tag search: the tags of one type ("all" for every type). It shows the rows of
 * its type from the screen's search; when the screen holds none, it searches its type itself.
 */
public class FeedTagTypeFragment extends BaseFragment implements FeedTagVh.FeedTagListener {
    /**
     * Comma-separated types sent to the search when the page's type is "all", so one request
     * covers each type listed here.
     */
    private static final String ALL_TYPES = "media_topic,trip_race,domain,shoe_brand,shoe,user";

    private String type;
    private FeedTagAdapter adapter;
    private TagSearchModel searchModel;

    public static FeedTagTypeFragment newInstance(String type) {
        FeedTagTypeFragment fragment = new FeedTagTypeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // refresh compares rows against type, so it has to be set before refresh can do anything.
        // The null checks in refresh ensure that.
        type = getArguments().getString("type");
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new FeedTagAdapter(getActivity(), this);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so each type page has its own model and its own result, apart
        // from the other pages.
        searchModel = ViewModelProviders.of(this).get(TagSearchModel.class);
        searchModel.getSearchResult().observe(getViewLifecycleOwner(), result -> {
            // A result whose data is null leaves the rows on screen unchanged.
            if (result.data != null) {
                adapter.setData(result.data);
            }
        });
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
    }

    /** Shows the page's tags again; before its view is made there is nothing to show. */
    public void refresh() {
        // setUserVisibleHint can fire before the view or model exists. Such an early call is
        // dropped, and the call in onViewCreated does the first real refresh.
        if (adapter == null || searchModel == null) {
            return;
        }
        SearchFeedTagActivity activity = (SearchFeedTagActivity) getActivity();
        FeedSearchTags searchTags = activity.getSearchTags();
        if (searchTags == null) {
            String keyword = activity.getKeyword();
            // Asks for the first 20 rows from offset 0. A null keyword is sent as an empty string.
            searchModel.search(keyword == null ? "" : keyword, 0, 20, "all".equals(type) ? ALL_TYPES : type);
            return;
        }
        // Filters into a new holder so the host's list is not altered. For "all", every row is
        // kept in its order.
        FeedSearchTags ofType = new FeedSearchTags();
        for (FeedTagBean bean : searchTags.getList()) {
            if ("all".equals(type) || type.equals(bean.getType())) {
                ofType.getList().add(bean);
            }
        }
        adapter.setData(ofType);
    }

    /** A group's "more": that type's page, searched again for all its tags. */
    @Override
    public void onResultTypeSelected(int resultType) {
        ((SearchFeedTagActivity) getActivity()).showSearchResultAt(resultType, true);
    }

    @Override
    public void onDefaultSearchSelected(int tabIndex) {
        // Shows the chosen tab in the host, then clears the host's keyword.
        SearchFeedTagActivity activity = (SearchFeedTagActivity) getActivity();
        activity.showSelectedTagAt(tabIndex);
        activity.setKeyword(null);
    }
}
