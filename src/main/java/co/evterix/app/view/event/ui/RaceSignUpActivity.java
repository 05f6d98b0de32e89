/*
 * Pages through sign-up races. loadPage asks RaceSignUpViewModel for the page held in page. The
 * observer either replaces the accumulated events list (on page 1) or extends it, then hands it to
 * EventSignUpAdapter. Pull-to-refresh resets page to 1 and pull-up loading increments it; whether
 * load-more stays on depends on how full the last page was.
 */
package co.evterix.app.view.event.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.model.RaceSignUpViewModel;
import co.evterix.app.view.adapter.EventSignUpAdapter;
import co.evterix.crew.widget.CrewSwipeRefreshLayout;
import co.evterix.talk.bean.GlobalEventEntity;

import com.grouter.RouterActivity;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("sign_up_event")
public class RaceSignUpActivity extends AppCompactBaseActivity {

    @BindView(R.id.swipe_layout) public CrewSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolbar_title) public TextView toolbar_title;
    /**
     * Page size sent with every request and used to decide whether more pages may exist.
     */
    public static final int PAGE_SIZE = 15;
    /**
     * All rows loaded so far; the adapter is given this same list each time.
     */
    private List<GlobalEventEntity> events = new ArrayList<>();
    /**
     * 1-based page number, shared between the listeners and the observer; the observer uses it to
     * decide whether to clear the list.
     */
    private int page = 1;

    private RaceSignUpViewModel viewModel;
    private EventSignUpAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the race screen's layout, which supplies the swipe_layout this screen binds.
        setContentView(R.layout.activity_race);
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this).get(RaceSignUpViewModel.class);

        initView();
        loadPage();
        observeEvents();
    }

    private void initView() {
        setTitle(R.string.event_sign_up_race);

        adapter = new EventSignUpAdapter(this, true);

        ListRecyclerView rootListView = mSwipeRefreshLayout.getRootListView();
        rootListView.setLayoutManager(new LinearLayoutManager(this));
        rootListView.setRecyclerAdapter(adapter);
        rootListView.setHasFixedSize(true);
        rootListView.setNestedScrollingEnabled(false);
        rootListView.setFocusable(false);

        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setLoadAutoEnabled(false);
        // Load-more starts disabled and is only enabled by the observer after a full page arrives.
        mSwipeRefreshLayout.setLoadEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPage();
            }
        });

        mSwipeRefreshLayout.setOnLoadListener(new PullUpSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is advanced before the request, so the observer sees the new number
                // when the result arrives.
                page++;
                loadPage();
            }
        });
    }

    public void loadPage() {
        viewModel.loadSignUpEvents(page, PAGE_SIZE);
    }

    private void observeEvents() {
        viewModel.signUpEventsLiveData.observe(this, new Observer<List<GlobalEventEntity>>() {
            @Override
            public void onChanged(@Nullable List<GlobalEventEntity> globalEventEntities) {
                // Reading page at delivery time is what tells a refresh from an append; a page-1
                // result replaces the list.
                if (page == 1) {
                    events.clear();
                }
                events.addAll(globalEventEntities);

                adapter.setSignUpRaces(events);

                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setLoading(false);

                // 不足一页时关闭加载更多
                if (globalEventEntities.size() < RaceSignUpActivity.PAGE_SIZE) {
                    mSwipeRefreshLayout.setLoadEnabled(false);
                    mSwipeRefreshLayout.setLoadAutoEnabled(false);
                } else {
                    mSwipeRefreshLayout.setLoadEnabled(true);
                    mSwipeRefreshLayout.setLoadAutoEnabled(true);
                }
            }
        });
    }
}
