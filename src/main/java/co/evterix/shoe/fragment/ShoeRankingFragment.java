/*
 * Shows a paged ranking list of shoes, filtered by a row of type tags that moves with the list's
 * scrolling. On the first resume it asks ShoeViewModel for the tags. When they arrive,
 * applyShoeTags picks the tag given by the subtab argument and requests page 1 of that type, and
 * showShoeList renders each page that comes back through LiveData. Tag clicks and pull-to-refresh
 * restart at page 1, while pull-up loading requests the next page and adds it after the rows
 * already shown. A failed tag request shows a retry view that reloads the tags and so restarts the
 * whole chain.
 */
package co.evterix.shoe.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.ui.BaseFragment;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.FlowLayout;
import co.evterix.base.widget.EmptyExceptionLayout;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.adapter.ShoeRankingListAdapter;
import co.evterix.shoe.bean.ShoeRankingTag;
import co.evterix.shoe.viewmodel.ShoeViewModel;

import com.grouter.GRouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import shared.core.app.presenter.KeyWordTagPresenter;
import shoe.adapter.ShoeRankingTagAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ShoeRankingFragment extends BaseFragment {

    @BindView(R2.id.srl_shoe)
    public SwipeRefreshRecyclerView mSwipeRefreshLayout;
    @BindView(R2.id.ll_empty)
    public EmptyExceptionLayout ll_empty;
    @BindView(R2.id.ns_empty)
    public NestedScrollView ns_empty;
    @BindView(R2.id.shoe_keyword_tagview)
    public FlowLayout keyWordTagView;

    private ShoeRankingTagAdapter keyWordTagAdapter;
    private KeyWordTagPresenter keyWordTagPresenter;

    public ListRecyclerView recyclerView;
    private ShoeRankingListAdapter adapter;

    /**
     * One-based page number of the list request. It is reset to 1 for a new tag or a refresh and
     * raised by one for each load-more, and showShoeList uses it to decide whether to append.
     */
    private int pageIndex = 1;
    /**
     * Type id and name of the selected tag, set by applyShoeTags or a tag click and sent with
     * every list request.
     */
    private int shoeTypeId;
    private String shoeTypeName;

    private List<ShoeRankingTag> shoeRankingTags = new ArrayList<>();

    private int scrollDistance = 0;
    /**
     * Tag position to select first, read from the subtab argument and clamped to the last tag when
     * tags arrive, so 5 with three tags becomes 2.
     */
    private int subTabIndex;
    /**
     * Stores the tab under the key subtab, which onViewCreated reads back.
     */
    public static ShoeRankingFragment newInstance(int subtab) {

        Bundle args = new Bundle();

        ShoeRankingFragment fragment = new ShoeRankingFragment();
        args.putInt("subtab",subtab);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called after a list page or an error has been handled, whichever comes; may be null.
     */
    public Function0<Unit> loadFinishedCallback;

    private ShoeViewModel viewModel;
    /**
     * Set only when a list page arrives, so onResume keeps re-requesting the tags after errors and
     * until the first result.
     */
    private boolean hasLoaded;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_shoe_ranking, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!hasLoaded) {
            mSwipeRefreshLayout.setRefreshing(true);
            viewModel.loadShoeRankingTags();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first because the presenter below wraps keyWordTagView and initView
        // configures the bound layouts.
        ButterKnife.bind(this, view);
        GRouter.inject(this);
        Bundle arguments = getArguments();
        if(arguments != null){
            subTabIndex = arguments.getInt("subtab");
        }
        viewModel = ViewModelProviders.of(this).get(ShoeViewModel.class);
        keyWordTagPresenter = new KeyWordTagPresenter(keyWordTagView);
        initView();
        observeViewModel();
    }

    private void observeViewModel() {
        // These observers follow the view lifecycle, so they stop when the view is destroyed and
        // are added again with a new view.
        viewModel.shoeRankingTags.observe(getViewLifecycleOwner(), tags -> applyShoeTags(tags));
        viewModel.shoeRankingTags.getError().observe(getViewLifecycleOwner(), e -> showError(e));
        viewModel.shoeRankingList.observe(getViewLifecycleOwner(), list -> showShoeList(list));
    }

    /**
     * True when the list's vertical scroll offset is 0; updated on every scroll event.
     */
    public boolean isAtTop = true;

    private void initView() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setLoadAutoEnabled(true);
        mSwipeRefreshLayout.setLoadEnabled(true);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mSwipeRefreshLayout.setOnLoadListener(loadListener);

        adapter = new ShoeRankingListAdapter(getContext());

        recyclerView = mSwipeRefreshLayout.getRootListView();
        recyclerView.removeEmptyView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mSwipeRefreshLayout.getContext()));
        recyclerView.setRecyclerAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // leave room above the first item for the tag bar
                if (parent.getChildAdapterPosition(view) == 0) {
                    // Uses the bar's current measured height, which is 0 until the bar has been
                    // measured.
                    outRect.top = keyWordTagView.getMeasuredHeight();
                }
            }
        });
       keyWordTagView.setItemClickListener(new KeyWordTagClickListener());

        mSwipeRefreshLayout.getRootListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Lets the false event post only once each time the list leaves the top, whereas true
            // is posted on every scroll event at the top.
            public boolean topEventPosted = false;
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                keyWordTagPresenter.onScroll(dy);
                // Accumulates the negated scroll, so scrolling down 30 px and then up 10 px leaves
                // it at -20.
                scrollDistance -= dy;
                isAtTop = recyclerView.computeVerticalScrollOffset() == 0;
                if (isAtTop) {
                    LiveEventBus.get("equipment_recommend_list_top", Boolean.class).post(true);
                    topEventPosted = false;
                } else {
                    if (!topEventPosted) {
                        LiveEventBus.get("equipment_recommend_list_top", Boolean.class).post(false);
                        topEventPosted = true;
                    }
                }
            }
        });
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            viewModel.loadShoeRankingList(shoeTypeId,pageIndex);
        }
    };

    private PullUpSwipeRefreshLayout.OnLoadListener loadListener = new PullUpSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            pageIndex++;
            viewModel.loadShoeRankingList(shoeTypeId,pageIndex);
        }
    };

    private void showShoeList(List list) {
        hasLoaded = true;
        if (loadFinishedCallback != null) loadFinishedCallback.invoke();
        mSwipeRefreshLayout.setRefreshing(false);
        // 400 ms after each list result, pull-to-refresh is switched off.
        mSwipeRefreshLayout.postDelayed(this::disableRefresh, 400);
        mSwipeRefreshLayout.setLoading(false);
        mSwipeRefreshLayout.setLoadAutoEnabled(true);
        mSwipeRefreshLayout.setLoadEnabled(true);
        mSwipeRefreshLayout.setFooterViewShow(true);
        // A page with fewer than 10 rows is treated as the last one, so load-more and the footer
        // are disabled. The check runs before merging, so it judges only the new page.
        if (list.size() < 10) {
            mSwipeRefreshLayout.setLoadEnabled(false);
            mSwipeRefreshLayout.setFooterViewShow(false);
        }
        // For page 2 and later the rows already shown are put in front of the new page, so 10
        // shown plus 7 new gives 17 rows.
        if (pageIndex > 1) {
            List all = adapter.getList();
            list.addAll(0,all);
        }
        // An empty result shows the empty layout and hides the list.
        ll_empty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        adapter.setList(list,shoeTypeName);
    }

    private void applyShoeTags(@Nullable List tags) {
        // A null or empty tag list changes nothing and requests no list.
        if(tags != null && tags.size() > 0){
            shoeRankingTags = tags;
            subTabIndex = subTabIndex > tags.size()-1 ? shoeRankingTags.size()-1 : subTabIndex;
            keyWordTagAdapter = new ShoeRankingTagAdapter(getContext(), shoeRankingTags);
            keyWordTagView.setAdapterAtPosition(keyWordTagAdapter, subTabIndex);
            shoeTypeId = shoeRankingTags.get(subTabIndex).getShoeTypeId();
            shoeTypeName = shoeRankingTags.get(subTabIndex).getShoeTypeName();
            pageIndex = 1;
            viewModel.loadShoeRankingList(shoeTypeId,pageIndex);
        }

    }

    private void showError(Throwable e) {
        if (loadFinishedCallback != null) loadFinishedCallback.invoke();
        mSwipeRefreshLayout.setRefreshing(false);
        ns_empty.setVisibility(View.VISIBLE);
        ll_empty.showException(e,this::retryLoad);
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function to showException. It reloads the tags,
     * which leads back to page 1 of the selected type.
     */
    private Unit retryLoad() {
        mSwipeRefreshLayout.setRefreshing(true);
        requestShoeList();
        return Unit.INSTANCE;
    }

    public void requestShoeList() {
        viewModel.loadShoeRankingTags();
    }
    private void disableRefresh() {
        mSwipeRefreshLayout.setRefreshEnabled(false);
    }

    public class KeyWordTagClickListener implements FlowLayout.OnItemClickListener {

        @Override
        public void onItemClick(int position) {
            // The position indexes the latest tag list given to the tag bar adapter.
            shoeTypeId = shoeRankingTags.get(position).getShoeTypeId();
            shoeTypeName = shoeRankingTags.get(position).getShoeTypeName();
            pageIndex = 1;
            viewModel.loadShoeRankingList(shoeTypeId,pageIndex);
            // Logs the click with the type name appended to a fixed event prefix.
            AnalyticsManager.appClick("装备-推荐-排行-" + shoeTypeName);
        }
    }
}
