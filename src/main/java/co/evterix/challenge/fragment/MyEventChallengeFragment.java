/*
 * Hosts a pull-to-refresh list of the user's challenges, loaded page by page through a ViewModel.
 * Refresh resets the page counter to 0 and pull-up increments it before requesting. Results and
 * errors come back through LiveData observers tied to the view lifecycle. Page 0 results replace
 * the adapter's items and later pages append, and a short page turns off further loading and shows
 * a footer.
 */
package co.evterix.challenge.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evterix.app.ui.BaseFragment;
import co.evterix.challenge.R;
import co.evterix.challenge.R2;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.viewmodel.ChallengeListViewModel;

import com.grouter.GActivityCenter;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView;

import app.progress.DialogMessenger;
import app.util2.ResourceUtils;

import java.util.List;

public class MyEventChallengeFragment extends BaseFragment {
    /**
     * A page with at least this many items is taken to mean more may follow.
     */
    private static final int PAGE_SIZE = 5;
    @BindView(R2.id.list)
    public SwipeRefreshListView list;
    /**
     * showChallenges reads this to choose between replace and append, so it must still hold the
     * requested page when the result arrives.
     */
    public int page;
    public Unbinder unbinder;

    /**
     * Tracks whether footerView is attached, so it is added at most once and removed only when
     * present.
     */
    private boolean footerAdded = true;


    public MyEventChallengeAdapter adapter;
    public View emptyView, footerView;


    public static void loadPage(MyEventChallengeFragment f, int page) {
        f.requestPage(page);
    }


    private void initEmptyView() {
        emptyView = new EmptyVH(getActivity()).itemView;
    }


    private void onChallengesLoaded(List list) {
        finishRefreshAndLoad();
        showChallenges(list);
    }

    private void onLoadError(Throwable throwable) {
        // Undoes the pull-up increment so the next pull retries the same page: a failed page 2
        // sets page back to 1, and onLoad asks for 2 again.
        if (page > 0) {
            page--;
        }
        finishRefreshAndLoad();
        showLoadError(throwable);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 0;  //刷新重置为0
            loadPage(MyEventChallengeFragment.this, page);
        }
    };

    private PullUpSwipeRefreshLayout.OnLoadListener loadListener = new PullUpSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            // Increments before requesting, so from page 0 the first pull-up loads page 1.
            loadPage(MyEventChallengeFragment.this, ++page);
        }
    };

    /**
     * Reloads from page 0.
     */
    private void startRefresh() {
        page = 0;
        list.setRefreshing(true);
        requestPage(page);
    }

    private void requestPage(int page) {
        viewModel.loadEventsByPage(page);
    }

    public ChallengeListViewModel viewModel;

    private void observeData() {
        // Observing with the view lifecycle owner removes these observers at onDestroyView, so no
        // callback touches the views unbound there.
        viewModel.challengeEventsLiveData.observe(getViewLifecycleOwner(), this::onChallengesLoaded);
        viewModel.challengeEventsLiveData.getErrorLiveData().observe(getViewLifecycleOwner(), this::onLoadError);
    }


    public void stopRefreshing() {
        list.setRefreshing(false);
        list.setLoading(false);
    }

    public void finishRefreshAndLoad() {
        list.setRefreshing(false);
        list.setLoading(false);
    }

    public void showLoadError(Throwable error) {
        list.setRefreshing(false);
        list.setLoading(false);
    }


    public void showChallenges(List<ChallengeEventEntity> challenges) {
        // Example: three items on page 0 replace the list, add the footer and disable loading;
        // five items leave loading on, and the next page may come back empty.
        if (page <= 0) {
            adapter.setItems(challenges);
        } else {
            // Appends straight into the adapter's own item list before the notify below.
            adapter.getItems().addAll(challenges);
        }
        adapter.notifyDataSetChanged();

        if (challenges.size() >= PAGE_SIZE) {
            list.setLoadEnabled(true);
            footerAdded = false;
            list.getRootListView().removeFooterView(footerView);
        } else {
            if (!footerAdded) {
                footerAdded = true;
                list.getRootListView().addFooterItem(footerView);
            }
            list.setLoadEnabled(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.challenge_swipe_refresh_load_layout_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        initEmptyView();
        // The empty view was inflated with no parent, so it gets full-size params here; the root
        // layout must be a ViewGroup for the cast.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) view).addView(emptyView, params);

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
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.challenge_list_activity_title_item, null);
        // ViewModelProviders scopes the ViewModel to this fragment, so the same instance is
        // returned while the fragment lives.
        viewModel = (ChallengeListViewModel) ViewModelProviders.of(this).get(ChallengeListViewModel.class).attach(this, new DialogMessenger(view.getContext()));
        list.getRootListView().setListEmptyView(emptyView);
        adapter = new MyEventChallengeAdapter(getContext());
        list.getRootListView().setAdapter(adapter);
        list.setOnRefreshListener(refreshListener);
        list.setOnLoadListener(loadListener);
        list.getRootListView().setSelector(android.R.color.transparent);  //去掉listview item点击时候的背景色
        // Keeps footerAdded true while the footer is added.
        footerAdded = true;
        // Added before any result, so the footer shows until a full page removes it.
        list.getRootListView().addFooterItem(footerView);
        // Posted, so the first refresh runs after this method returns, by which time observeData
        // below has registered the observers.
        list.post(() -> startRefresh());
        observeData();
    }

    public class EmptyVH extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_empty)
        public TextView tv_empty;

        public EmptyVH(Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.challenge_my_event_empty, null));
            ButterKnife.bind(this, itemView);
            tv_empty.setText(ResourceUtils.getString(R.string.challenge_find_challenge));
        }

        @OnClick(R2.id.btn_leave)
        public void onLeave(View view) {
            // Opens the running-events screen, passing tab 1.
            GActivityCenter.RunningEventActivityV2().tab(1).start(view.getContext());
        }
    }
}
