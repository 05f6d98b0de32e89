/*
 * Shows one search type's results in a pull-to-refresh list, fetching pages through
 * SearchViewModel and drawing mixed row kinds with the nested adapter. A refresh sets page to 0
 * and requests, while load-more increments page first. handleSearchResult then replaces or appends
 * rows, decides whether more pages may load, reports the search to analytics once per supplied
 * property, and for user searches asks for follow states of the returned ids. Follow states arrive
 * on a second LiveData and are appended in step to the fragment's list and the adapter's list, and
 * EventBus follow events patch them by uid. Hiding the fragment resets it.
 */
package co.evterix.other.search.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.bean.follow.UserFollowStatus;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.other.R;
import co.evterix.other.search.bean.SearchAllBean;
import co.evterix.other.search.bean.SearchBean;
import co.evterix.other.search.vh.SeaechTitleVH;
import co.evterix.other.search.vh.SearchImageText1VH;
import co.evterix.other.search.vh.SearchImageText2VH;
import co.evterix.other.search.vh.SearchImageText3VH;
import co.evterix.other.search.vh.SearchMoreVH;
import co.evterix.other.search.vh.SearchUserVH;
import co.evterix.other.search.viewmodel.SearchViewModel;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import app.base.core.resource.Resource;
import follow.model.UserFollowState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultListFragment extends BaseFragment {

  /**
   * Assigned by ButterKnife.bind in onCreateView, so it is usable from onViewCreated onward.
   */
  @BindView(R.id.swipeRefreshRecyclerView)
  public SwipeRefreshRecyclerView swipeRefreshRecyclerView;

  public SearchResultListAdapter adapter;
  private View emptyView;
  private TextView emptyTextView;

  /**
   * Null until onViewCreated, which is why search() checks it before triggering a request.
   */
  public SwipeRefreshLayout.OnRefreshListener refreshListener;

  public SearchViewModel viewModel;
  /**
   * Zero-based page index; when it is 0 the next successful result replaces the list instead of
   * appending.
   */
  public int page;
  /**
   * 搜索类型
   */
  private String searchType = SearchAllBean.TYPE_ALL;
  /**
   * 搜索关键词
   */
  private String keyword;
  /**
   * 用户关注状态列表
   */
  private List<UserFollowStatus> followStatusList = new ArrayList<>();

  /**
   * One-shot analytics payload: handleSearchResult reports it for "all" or crew searches and then
   * nulls it.
   */
  private AnalyticsProperty.SEARCH searchProperty;

  /**
   * The type stored here is read back in onViewCreated and replaces the TYPE_ALL default.
   */
  public static SearchResultListFragment newInstance(String searchType) {
    Bundle args = new Bundle();
    args.putString("searchType", searchType);
    SearchResultListFragment fragment = new SearchResultListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.view_search_result_list, container, false);
    ButterKnife.bind(this, view);
    initEmptyView();
    // The empty view lives inside the refresh container and is later registered as the list's
    // empty view in onViewCreated.
    swipeRefreshRecyclerView.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the register call in onViewCreated, so follow events are received only while the
    // view exists.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollowStatusChangeEvent(UserFollowState event) {
    // Only follow statuses 0 and -1 are passed on; any other value is ignored.
    if (event.getFollowStatus() == 0) {
      updateFollowStatus(event.getUid(), 0);
    } else if (event.getFollowStatus() == -1) {
      updateFollowStatus(event.getUid(), -1);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Clearing on hide means the next time the fragment is shown it starts from page 0 with a
    // blank keyword and no rows.
    if(hidden){
      reset();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registered here, after the view exists, and unregistered in onDestroyView.
    EventBus.getDefault().register(this);
    // If search() was called before this point, the type it set is replaced here by the argument.
    if (getArguments() != null) {
      this.searchType = getArguments().getString("searchType");
    }
    viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
    // These observers are registered before adapter is assigned. LiveData delivers to a
    // view-lifecycle observer only once that lifecycle is started, which happens after this method
    // returns, so the adapter exists by the first callback.
    viewModel.getSearchResult().observe(getViewLifecycleOwner(), (result) -> {
      handleSearchResult(result);
    });
    viewModel.getFollowStatus().observe(getViewLifecycleOwner(), new Observer<Resource<List<UserFollowStatus>>>() {
      @Override
      public void onChanged(Resource<List<UserFollowStatus>> listResource) {
        // Each batch is appended to both this list and the adapter's list in the same order, and
        // updateFollowStatus relies on that shared indexing.
        if (followStatusList == null) {
          followStatusList = new ArrayList<>();
        }
        if (listResource.data != null) {
          followStatusList.addAll(listResource.data);
          adapter.addFollowStatuses(listResource.data);
        }
      }
    });
    adapter = new SearchResultListAdapter(getContext());
    // This must be set before any "more" row is created, because onCreateViewContentHolder copies
    // the listener into each holder.
    adapter.setMoreClickListener(this::onTagClicked);
    swipeRefreshRecyclerView.getRootListView().setRecyclerAdapter(adapter);
    refreshListener = () -> {
      page = 0;
      requestSearch();
      swipeRefreshRecyclerView.setRefreshing(true);
    };
    swipeRefreshRecyclerView.getRootListView().setListEmptyView(emptyView);
    swipeRefreshRecyclerView.setOnRefreshListener(refreshListener);
    swipeRefreshRecyclerView.setOnLoadListener(this::loadMore);
    swipeRefreshRecyclerView.setRefreshEnabled(true);
    // Paging stays off until handleSearchResult sees a page that is full enough to enable it.
    swipeRefreshRecyclerView.setLoadEnabled(false);
    // The first search runs at once with whatever keyword is set, which is still null unless
    // search() ran earlier.
    refreshListener.onRefresh();
    swipeRefreshRecyclerView.setRefreshing(true);
  }

  private void initEmptyView() {
    emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_empty, null);
    emptyTextView = emptyView.findViewById(R.id.tv_tips);
  }

  /**
   * Stores the new type and keyword and restarts from page 0; before onViewCreated there is no
   * listener, so it only stores them.
   */
  public void search(String searchType, String keyword) {
    this.searchType = searchType;
    this.keyword = keyword;
    if (refreshListener != null) {
      refreshListener.onRefresh();
    }
  }

  private void loadMore() {
    // The page is advanced before the request and is rolled back in handleSearchResult if the
    // request fails.
    page++;
    requestSearch();
  }

  /**
   * Results come back asynchronously through the searchResult LiveData observed in onViewCreated.
   */
  private void requestSearch() {
    viewModel.loadSearchResult(keyword, page, searchType);
  }

  /**
   * Runs for every search-result emission. It updates the rows, the paging state and the refresh
   * indicator, then sends analytics and follow-status requests.
   */
  private void handleSearchResult(Resource<List<SearchBean>> result) {
    List<SearchBean> data = null;
    if (result != null && result.isSuccess()) {
      // Page 0 means a refresh, so old rows and follow states are dropped before the new rows are
      // added.
      if (page == 0) {
        adapter.clear();
        followStatusList.clear();
      }
      data = result.data;
      // Only the tip text is set here; the list itself shows emptyView when the adapter has no
      // rows.
      if (data == null || data.size() <= 0) {
        showEmptyTip();
      }
      adapter.addData(data);
      adapter.notifyDataSetChanged();
      // 小于20条表示没有更多内容
      swipeRefreshRecyclerView.setLoadEnabled(!SearchAllBean.TYPE_ALL.equals(searchType) &&
          (data != null && data.size() >= 20));
      // Paging example for the check above: with a non-"all" type, a page of 20 items keeps
      // load-more enabled and a page of 12 disables it; the "all" type never pages.
      swipeRefreshRecyclerView.setLoading(false);
    } else if (result != null && result.isError()) {
      // This undoes loadMore's increment so that a retry asks for the same page; page 0 is never
      // decremented.
      if (page > 0) {
        page--;
      }
      swipeRefreshRecyclerView.setLoading(false);
      showEmptyTip();
    }
    // The refresh indicator is cleared for every emission, whatever its state.
    swipeRefreshRecyclerView.setRefreshing(false);

    // Analytics is sent only for the "all" and "crew,crew_node" types, and only when a property
    // was supplied through setSearchProperty.
    if (SearchAllBean.TYPE_ALL.equals(searchType) || "crew,crew_node".equals(searchType)) {
      if (searchProperty != null) {
        searchProperty.setSearch_content(keyword);
        // On success the keyword goes into the host activity's history, so the host must be a
        // SearchActivity.
        if (result != null && result.isSuccess()) {
          ((SearchActivity) getActivity()).addSearchHistory(keyword);
          searchProperty.setIs_result(data != null && data.size() > 0);
          searchProperty.setIs_success(true);

          // 搜索结果
          searchProperty.setResult_type(extractTitles(data));
        } else {
          searchProperty.setIs_success(false);
        }
        new AnalyticsManager.Builder(searchProperty).buildTrackV2("search");
        // Nulled so that later pages or refreshes are not reported again until a new property is
        // set.
        searchProperty = null;
      }
    }
    // For user searches the item ids are joined with commas; for example, ids 5, 8 and 13 give
    // "5,8,13". With no data, an empty string is sent.
    if (searchType.equals("user")) {
      StringBuilder sb = new StringBuilder();
      if (data != null && data.size() > 0) {
        for (int i = 0; i < data.size(); i++) {
          if (i < data.size() - 1) {
            sb.append(data.get(i).getItemId());
            sb.append(",");
          } else {
            sb.append(data.get(i).getItemId());
          }
        }
      }
      viewModel.loadFollowStatus(sb.toString());
    }
  }

  private void showEmptyTip() {
    // The wording depends on the host's mode: user-search mode says the user does not exist, and
    // otherwise the message quotes the keyword.
    if (getActivity() != null && ((SearchActivity) getActivity()).isUserSearchMode()) {
      emptyTextView.setText("用户不存在");
    } else {
      emptyTextView.setText("没有找到“" + keyword + "”的相关结果");
    }
  }

  /**
   * Changes the first entry whose uid matches and pushes it to the same index in the adapter. That
   * index is valid only because both lists are filled in step. An unknown uid changes nothing.
   */
  private void updateFollowStatus(int uid, int followStatus) {
    for (int i = 0; i < followStatusList.size(); i++) {
      if (uid == followStatusList.get(i).getUid()) {
        UserFollowStatus status = followStatusList.get(i);
        status.setFollowStatus(followStatus);
        followStatusList.set(i, status);
        adapter.updateFollowStatus(i, status);
        break;
      }
    }
  }

  /**
   * Collects, in order, the names of "title" rows for the analytics result type; null data gives
   * an empty list.
   */
  private List<String> extractTitles(List<SearchBean> data) {
    List<String> list = new ArrayList<>();
    if (data == null) {
      return list;
    }
    // 筛选 title
    for (SearchBean bean : data) {
      if ("title".equals(bean.getType())) {
        list.add(bean.getName());
      }
    }
    return list;
  }

  /**
   * Clears the state without requesting again. The null checks let it run before the view and the
   * adapter exist.
   */
  public void reset() {
    this.page = 0;
    this.keyword = "";
    if (emptyTextView != null) {
      this.emptyTextView.setText("");
    }
    if (adapter != null) {
      adapter.clear();
      followStatusList.clear();
      adapter.notifyDataSetChanged();
    }
  }

  public void setSearchProperty(AnalyticsProperty.SEARCH searchProperty) {
    this.searchProperty = searchProperty;
  }

  @SensorsDataInstrumented
  private void onTagClicked(View view) {
    if (getParentFragment() != null && getParentFragment() instanceof SearchResultFragment) {
      ((SearchResultFragment) getParentFragment()).showMoreOfType((String) view.getTag());
    }
    // Reports the click to analytics after it has been handled.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Flat list of SearchBean rows in which each row's layout is chosen from its type string. Row
   * data and follow states are held in parallel lists indexed by position.
   */
  public class SearchResultListAdapter
      extends ListRecyclerViewAdapter<ListRecyclerViewAdapter.BaseViewHolder, FooterView> {
    public List<SearchBean> searchBeans = new ArrayList<>();
    /**
     * This is separate from the fragment's list of the same name; the follow-status observer
     * appends to both, and they are cleared together.
     */
    public List<UserFollowStatus> followStatusList = new ArrayList<>();
    /**
     * View-type ids returned by getItemType and matched in onCreateViewContentHolder and
     * onBindViewContentHolder.
     */
    private static final int TYPE_TITLE = 1000;
    private static final int TYPE_IMAGE_TEXT_1 = 1001;
    private static final int TYPE_IMAGE_TEXT_2 = 1002;
    private static final int TYPE_IMAGE_TEXT_3 = 1003;
    private static final int TYPE_MORE = 1004;
    private static final int TYPE_USER = 1005;
    public View.OnClickListener moreClickListener;
    public SearchResultListAdapter(Context context) {
      super(context);
    }

    /**
     * A null argument appends nothing but still triggers a refresh of the list.
     */
    public void addData(List<SearchBean> searchBeans) {
      if (searchBeans == null) {
        searchBeans = new ArrayList<>();
      }
      if (this.searchBeans == null) {
        this.searchBeans = new ArrayList<>();
      }
      this.searchBeans.addAll(searchBeans);
      notifyDataSetChanged();
    }

    /**
     * 添加关注数据
     */
    public void addFollowStatuses(List<UserFollowStatus> followStatuses) {
      this.followStatusList.addAll(followStatuses);
      notifyDataSetChanged();
    }

    /**
     * Maps a row's type to a view type. User rows depend on the host activity's mode, e-commerce
     * rows are split by sub-type, and unlisted types or sub-types yield 0.
     */
    @Override
    public int getItemType(int position) {
      SearchBean data = searchBeans.get(position);
      String type = data.getType();
      switch (type) {
        case "media_article":
        case "shoe_brand":
        case "domain":
        case "trip_race":
        case "bet":
        case "crew":
        case "shoe":
        case "crew_node":
          return TYPE_IMAGE_TEXT_1;
        case "user":
          // getActivity here belongs to the enclosing fragment, so the host must be a
          // SearchActivity.
          if (((SearchActivity) getActivity()).isUserSearchMode()) {
            return TYPE_USER;
          } else {
            return TYPE_IMAGE_TEXT_1;
          }
        case "activity":
        case "marathon":
        case "challenge":
          return TYPE_IMAGE_TEXT_3;
        case "media_topic":
          return TYPE_IMAGE_TEXT_2;
        case "ecommerce":
          switch (data.getSubType()) {
            case "ec_activity":
              return TYPE_IMAGE_TEXT_3;
            case "ec_sale_rule":
              return TYPE_IMAGE_TEXT_1;
          }
          // An e-commerce sub-type not listed above leaves the switch and returns 0.
          break;
        case "title":
          return TYPE_TITLE;
        case "more":
          return TYPE_MORE;
      }
      return 0;
    }

    @Override
    public int getListCount() {
      return searchBeans == null ? 0 : searchBeans.size();
    }

    @Override
    public ListRecyclerViewAdapter.BaseViewHolder onCreateViewContentHolder(ViewGroup parent, int viewType) {
      ListRecyclerViewAdapter.BaseViewHolder holder;
      View view;
      if (viewType == TYPE_IMAGE_TEXT_2) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_searh_imagetext2, parent, false);
        holder = new SearchImageText2VH(view);
      } else if (viewType == TYPE_IMAGE_TEXT_3) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_search_imagetext3, parent, false);
        holder = new SearchImageText3VH(view);
      } else if (viewType == TYPE_TITLE) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_search_title, parent, false);
        holder = new SeaechTitleVH(view);
      } else if (viewType == TYPE_MORE) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_search_more, parent, false);
        SearchMoreVH moreVH = new SearchMoreVH(view);
        moreVH.setOnMoreClickListener(moreClickListener);
        holder = moreVH;
      } else if (viewType == TYPE_USER) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user, parent, false);
        holder = new SearchUserVH(view);
      } else {
        // This branch serves TYPE_IMAGE_TEXT_1 and any other type value, including 0.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_search_imagetext, parent, false);
        holder = new SearchImageText1VH(view);
      }
      return holder;
    }

    /**
     * Does not notify; the callers call notifyDataSetChanged themselves.
     */
    public void clear() {
      if (searchBeans != null) {
        searchBeans.clear();
      }
      if (followStatusList != null) {
        followStatusList.clear();
      }
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
      this.moreClickListener = moreClickListener;
    }

    /**
     * The position indexes both the follow list and the adapter rows.
     */
    public void updateFollowStatus(int position, UserFollowStatus status) {
      followStatusList.set(position, status);
      notifyItemChanged(position);
    }

    @Override
    public void onBindViewContentHolder(ListRecyclerViewAdapter.BaseViewHolder baseViewHolder, final int position) {
      switch (getItemType(position)) {
        case TYPE_TITLE:
          SeaechTitleVH titleVH = (SeaechTitleVH) baseViewHolder;
          titleVH.bind(searchBeans.get(position));
          break;
        case TYPE_IMAGE_TEXT_1:
          SearchImageText1VH holder = (SearchImageText1VH) baseViewHolder;
          holder.bind(searchBeans.get(position));
          break;
        case TYPE_IMAGE_TEXT_2:
          SearchImageText2VH holder2 = (SearchImageText2VH) baseViewHolder;
          holder2.bind(searchBeans.get(position));
          break;
        case TYPE_IMAGE_TEXT_3:
          SearchImageText3VH holder3 = (SearchImageText3VH) baseViewHolder;
          holder3.bind(searchBeans.get(position));
          break;
        case TYPE_MORE:
          SearchMoreVH moreVH = (SearchMoreVH) baseViewHolder;
          moreVH.bind(searchBeans.get(position));
          break;
        case TYPE_USER:
          SearchUserVH userVH = (SearchUserVH) baseViewHolder;
          userVH.bind(searchBeans.get(position));
          // Follow state is bound only when the follow list is as long as the row list, so a
          // position refers to the same user in both; before the states arrive, rows are drawn
          // without it.
          if (followStatusList != null && followStatusList.size() > 0
              && followStatusList.size() == searchBeans.size()) {
            userVH.bindFollowStatus(followStatusList.get(position));
          }
          break;
      }
    }
  }
}
