/*
 * Shows a paged list of race comments inside MarathonCommentListActivity, in a mode chosen by the
 * "index" argument. Index 0 loads hot comments plus the general list. Any other index loads the
 * user's own comments, and index 1 also gets item clicks and delete. onResume and pull-to-refresh
 * reset page to 1 and call loadComments, and the view model's LiveData observers pass each result
 * to handleCommentList. That method rebuilds the shared comments list with hot rows first and
 * hands it to the adapter along with the hot count. Like and delete actions store the target
 * commentId or position in fields before calling the view model, and the result observers read
 * those fields back.
 */
package co.evterix.app.ui.marathon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evterix.app.R;
import co.evterix.app.model.MatchCommentListViewModel;
import co.evterix.app.ui.BaseFragment;
import co.evterix.app.ui.marathon.activity.MarathonCommentActivity;
import co.evterix.app.ui.marathon.activity.MarathonCommentListActivity;
import co.evterix.app.ui.marathon.activity.MarathonRaceListActivity;
import co.evterix.app.ui.marathon.adapter.MatchCommentAdapter;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.middleware.bean.race.MatchCommentEntity;
import co.evterix.middleware.bean.race.RaceInfo;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import app.base.core.resource.Resource;
import app.progress.DialogMessenger;
import shared.core.app.widget.recycler.RecyclerViewDecorator;
import app.cache.prefs.RaceInfoCache;
import shared.core.race.event.CommentDeleteEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 赛事评论列表
 */

public class MarathonCommentListFragment extends BaseFragment {

    private SwipeRefreshRecyclerView swipeLayout;
    private ListRecyclerView recyclerView;
    private LinearLayout emptyView;
    /**
     * Rows given to the adapter: the hot comments first, then every page loaded so far. Positions
     * from adapter callbacks index into this list.
     */
    private List<MatchCommentEntity> comments = new ArrayList<>();
    private MatchCommentAdapter adapter;
    /**
     * Mode read from the arguments: 0 loads hot and general comments, other values load user
     * comments, and 1 also enables item click and delete.
     */
    private int index = 0;
    /**
     * Set from the clicked or deleted comment, and posted in CommentDeleteEvent after a delete
     * succeeds.
     */
    private int eventId = 0;
    private int commentCount = 0;
    private int raceId = 0;
    private String cnName = "";
    private String jumpH5Url = "";
    /**
     * Page numbers start at 1. onLoad increments this before requesting, and a failed non-hot load
     * steps it back.
     */
    private int page = 1;
    /**
     * Copy of the last hot list. Its size tells the adapter how many leading rows are hot.
     */
    private List<MatchCommentEntity> hotComments = new ArrayList<>();
    /**
     * Row awaiting deletion. It is set when the dialog is confirmed and removed from comments when
     * the delete result arrives.
     */
    private int position = 0;
    /**
     * Id of the comment last liked or unliked. The like observer applies each result to whatever
     * id is stored here when that result arrives.
     */
    private int commentId = 0;
    private RaceInfoCache raceInfoStore;
    private MatchCommentListViewModel viewModel;

    /**
     * A resource may carry both data and an error. Data is merged first, then the error updates
     * the empty view and shows its message.
     */
    private void observeViewModel() {
        viewModel.getHotCommentList().observe(getViewLifecycleOwner(), listResource -> {
            if (null == listResource) {
                return;
            }

            if (listResource.data != null) {
                handleCommentList(listResource.data, true);
            }

            // A hot-list error passes false, so spinners and page stay as they are. The general
            // list's own observer settles those.
            if (listResource.isError()) {
                updateEmptyState(false);
                Toast.makeText(getActivity(), listResource.message, Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.getCommentList().observe(getViewLifecycleOwner(), listResource -> {
            if (null == listResource) {
                return;
            }

            if (listResource.data != null) {
                handleCommentList(listResource.data, false);
            }

            if (listResource.isError()) {
                // Undoes the page++ from onLoad so the next load-more asks for the same page
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                updateEmptyState(true);
                Toast.makeText(getActivity(), listResource.message, Toast.LENGTH_SHORT).show();
            }
        });
        // Same handling as the general list, for the user-comment mode.
        viewModel.getUserCommentList().observe(getViewLifecycleOwner(), listResource -> {
            if (null == listResource) {
                return;
            }

            if (listResource.data != null) {
                handleCommentList(listResource.data, false);
            }

            if (listResource.isError()) {
                if (page > 1) {
                    page--;
                }
                updateEmptyState(true);
                Toast.makeText(getActivity(), listResource.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marathon_comment, container, false);

        // The view model and raceInfoStore must exist before initViews, which registers the like
        // and delete observers that use them.
        viewModel = ViewModelProviders.of(this).get(MatchCommentListViewModel.class)
                .bindView(this, new DialogMessenger(getActivity()));
        raceInfoStore = new RaceInfoCache();

        initViews(view);
        observeViewModel();
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads from the first page, so data changed on another screen shows up on
        // return.
        page = 1;
        loadComments();
    }

    private void initViews(View view) {
        // Arguments must have been set, for example through newInstance, because getArguments() is
        // used without a null check.
        index = getArguments().getInt("index");
        raceId = getArguments().getInt("raceId");
        cnName = getArguments().getString("cnName");
        commentCount = getArguments().getInt("comments");
        jumpH5Url = getArguments().getString("jumpH5Url");

        swipeLayout = view.findViewById(R.id.swipe_layout);
        emptyView = view.findViewById(R.id.ll_empty_view);

        recyclerView = swipeLayout.getRootListView();
        RecyclerViewDecorator.decorate(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.removeEmptyView();
        recyclerView.setRecyclerAdapter(adapter);

        // The second argument is true for any mode other than 0. commentCount comes from the
        // "comments" argument.
        adapter = new MatchCommentAdapter(getActivity(), index != 0, false, commentCount);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        // The spinner shows until the first list arrives. Load-more stays off until a full page
        // comes back.
        swipeLayout.setRefreshing(true);
        swipeLayout.setLoadAutoEnabled(false);
        swipeLayout.setLoadEnabled(false);

        viewModel.getLikeResult().observe(getViewLifecycleOwner(), new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(@Nullable Resource<Boolean> resource) {
                if (resource != null && resource.data != null) {
                    // Updates the local row, then tells the activity, passing 1 for the index 0
                    // list and 0 otherwise.
                    updateLikeState(resource.data, commentId);
                    ((MarathonCommentListActivity) getActivity()).updateCommentLike(index == 0 ? 1 : 0,
                            resource.data, commentId);
                }
            }
        });

        viewModel.getDeleteResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource != null && resource.data != null && resource.data) {
                RaceInfo raceInfo = raceInfoStore.getRaceInfo();
                if (raceInfo == null) {
                    raceInfo = new RaceInfo();
                }
                // The cached run count drops by one per deleted comment, never below zero. When
                // nothing is cached, a new RaceInfo is saved instead.
                raceInfo.setRunNum(Math.max(0, raceInfo.getRunNum() - 1));
                raceInfoStore.saveRaceInfo(raceInfo);
                // Other screens learn of the delete through EventBus, keyed by the deleted
                // comment's eventId.
                EventBus.getDefault().post(new CommentDeleteEvent(eventId));
                // Removes the row stored when the dialog was confirmed. The hot count given to the
                // adapter is unchanged.
                comments.remove(position);
                adapter.updateList(comments, hotComments.size());
                updateEmptyState(false);
                ((MarathonCommentListActivity) getActivity()).refreshComments(0);
            }

        });

        // The go-back button on the empty view opens the race list screen.
        view.findViewById(R.id.tv_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MarathonRaceListActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * These keys must match the ones read in initViews. "comments" becomes commentCount.
     */
    public static MarathonCommentListFragment newInstance(int index, int raceId, String cnName, String
            jumpH5Url, int comments) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("raceId", raceId);
        bundle.putString("cnName", cnName);
        bundle.putString("jumpH5Url", jumpH5Url);
        bundle.putInt("comments", comments);
        MarathonCommentListFragment fragment = new MarathonCommentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setListeners() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadComments();
            }
        });
        swipeLayout.setOnLoadListener(new PullUpSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Advances the page before loading. The list observers undo this if the load
                // fails.
                page++;
                loadComments();
            }
        });
        adapter.setOnPraiseListener(new MatchCommentAdapter.OnPraiseListener() {
            @Override
            public void onPraise(View view, int position, boolean isUseful, int count, int toUid, String
                    toContent) {
                synchronized (this) {
                    // Stores the id for the like result observer, which reads commentId when the
                    // result arrives.
                    commentId = comments.get(position).getId();
                    if (isUseful) {
                        viewModel.likeComment(raceId, commentId, cnName, toUid, toContent);
                    } else {
                        viewModel.unlikeComment(raceId, commentId);
                    }
                }
            }
        });
        // Only index 1 gets item clicks and delete. In other modes these listeners are never set.
        if (index == 1) {
            adapter.setOnItemClickListener(new MatchCommentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    eventId = comments.get(position).getEventId();
                    // Opens the comment screen for this row with isComment 1 and the entity passed
                    // as a Serializable extra.
                    Intent intent = new Intent(getActivity(), MarathonCommentActivity.class);
                    intent.putExtra("raceId", raceId);
                    intent.putExtra("cnName", cnName);
                    intent.putExtra("eventId", eventId);
                    intent.putExtra("jumpH5Url", jumpH5Url);
                    intent.putExtra("isComment", 1);
                    intent.putExtra("MatchCommentEntity", (Serializable) comments.get(position));
                    getActivity().startActivity(intent);
                }
            });
            adapter.setOnDeleteListener(new DeleteCommentListener());
        }
    }

    /**
     * Asks for confirmation first. Only the positive button stores the row and calls
     * deleteComment, so cancelling changes nothing.
     */
    public class DeleteCommentListener implements MatchCommentAdapter.OnDeleteListener {
        @Override
        public void onDelete(View view, int position) {
            new MyMaterialDialog.Builder(getActivity())
                    .title("确定要删除该年度的赛事评论吗？")
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .titleColorRes(R.color.color_while)
                    .onPositive((dialog, which) -> {
                        MarathonCommentListFragment.this.position = position;
                        eventId = comments.get(position).getEventId();
                        // The delete is keyed by raceId and the comment's eventId, not by its
                        // comment id.
                        viewModel.deleteComment(raceId, eventId);
                    })
                    .show();
        }
    }

    /**
     * Merges one loaded list into comments, keeping the hot rows at the front, then refreshes the
     * adapter and the empty view.
     */
    private void handleCommentList(final List<MatchCommentEntity> data, boolean isHot) {
        if (isHot) {
            // The rows after the previous hot ones stay after the new hot ones.
            List<MatchCommentEntity> otherComments = new ArrayList<>(comments.subList(Math.min(hotComments.size(), comments.size()), comments.size()));
            // Example: 2 old hot rows plus 10 others, refreshed with 3 new hot rows, gives 3 + 10
            // rows. Math.min keeps subList in range when comments is shorter than the old hot
            // list.
            hotComments.clear();
            hotComments.addAll(data);

            comments.clear();
            comments.addAll(data);
            comments.addAll(otherComments);
        } else {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoading(false);
            // The first page replaces everything except the hot rows, and later pages append. If
            // the general list lands before the hot one, the hot update still keeps these rows
            // after itself.
            if (page == 1) {
                comments.clear();
                comments.addAll(hotComments);
            }
            comments.addAll(data);

            // A page of exactly 10, the size loadComments requests, enables load-more. Any other
            // count, such as 7, marks the last page. A final page of exactly 10 therefore allows
            // one more request.
            if (data.size() == 10) {
                swipeLayout.setLoadEnabled(true);
                swipeLayout.setLoadAutoEnabled(true);
            } else {
                swipeLayout.setLoadEnabled(false);
                swipeLayout.setLoadAutoEnabled(false);
            }
        }
        adapter.updateList(comments, hotComments.size());
        updateEmptyState(false);
    }

    /**
     * Shows the empty view only when both lists are empty. Passing true also stops both spinners,
     * as the list error paths do.
     */
    private void updateEmptyState(boolean shouldHideRefresh) {
        if (comments.size() <= 0 && hotComments.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        if (shouldHideRefresh) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoading(false);
        }
    }

    public void loadComments() {
        // Uses the race id from the host activity, not the raceId argument. Hot comments come 5 at
        // a time and only on page 1; other lists come 10 per page.
        if (index == 0) {
            // 第一页时同时加载热门评论
            if (page == 1) {
                viewModel.loadHotComments(((MarathonCommentListActivity) getActivity()).getRaceId(),
                        page, 5);
            }
            viewModel.loadComments(((MarathonCommentListActivity) getActivity()).getRaceId(),
                    page, 10);
        } else {
            viewModel.loadUserComments(((MarathonCommentListActivity) getActivity()).getRaceId(),
                    page, 10);
        }
    }

    /**
     * Updates every row with the given id. A like attaches a CommentLikeBean and adds one to
     * useCount. An unlike clears it and subtracts one, floored at zero, so 0 stays 0. The adapter
     * is told about every index, matched or not.
     */
    public synchronized void updateLikeState(boolean isLike, int mLikeCommentId) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId() == mLikeCommentId) {
                if (isLike) {
                    MatchCommentEntity.CommentLikeBean commentLikeBean = new MatchCommentEntity.CommentLikeBean();
                    commentLikeBean.setCommentId(mLikeCommentId);
                    comments.get(i).setCommentLike(commentLikeBean);
                    comments.get(i).setUseCount(comments.get(i).getUseCount() + 1);
                } else {
                    comments.get(i).setCommentLike(null);
                    int count = comments.get(i).getUseCount();
                    comments.get(i).setUseCount(count - 1 < 0 ? 0 : count - 1);
                }
            }

            adapter.updateLike(comments, hotComments.size(), i);
        }
        updateEmptyState(false);
    }
}
