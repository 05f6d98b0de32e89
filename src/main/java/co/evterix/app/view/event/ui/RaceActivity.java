/*
 * Race home screen that builds one list from several sources. refreshData triggers the race
 * calendar, match-live, article and match view models, and also fetches events directly from
 * EventService. Each source's result goes into the same EventAdapter, and each one stops the
 * pull-to-refresh spinner. Fetched events are reordered on an IO thread, by display order and then
 * ongoing before ended. They are then filtered on the main thread to category 2 and
 * already-published items before reaching the adapter.
 */
package co.evterix.app.view.event.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import co.evterix.app.model.EventArticleViewModel;
import co.evterix.app.model.RaceSignUpViewModel;
import app.net.result.Result2;
import app.network.service.EventService;
import app.progress.DialogMessenger;
import app.util2.PreferenceStore;
import co.evterix.app.view.adapter.EventAdapter;
import co.evterix.app.view.adapter.vh.EventCalendarView;
import co.evterix.crew.widget.CrewSwipeRefreshLayout;
import co.evterix.middleware.bean.Event;
import co.evterix.middleware.bean.MatchLive;
import co.evterix.middleware.bean.RaceCanadarBean;
import co.evterix.middleware.viewmodel.MatchLiveViewModel;
import co.evterix.middleware.viewmodel.MatchViewModel;
import co.evterix.talk.bean.TalkItem;

import com.grouter.RouterActivity;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 赛事首页
 */
@RouterActivity("offline_event")
public class RaceActivity extends AppCompactBaseActivity {


    @BindView(R.id.event_calendar_view) public EventCalendarView event_calendar_view;
    @BindView(R.id.swipe_layout) public CrewSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 萌新攻略的prefs字段
     */
    public static final String NOVICE_GUIDE_KEY = "RaceActivity.novice_guide_key";
    /**
     * Preference store named "events", holding the per-event read flags checked by hasReadEvent.
     */
    private PreferenceStore prefs;

    /**
     * Single adapter shared by every data source; each observer fills a different part of it.
     */
    private EventAdapter adapter;

    private EventService eventApi;
    private EventArticleViewModel articleViewModel;
    private RaceSignUpViewModel signUpViewModel;
    private MatchLiveViewModel matchLiveViewModel;
    private MatchViewModel matchViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.evterix.app.R.layout.activity_race);
        ButterKnife.bind(this);

        prefs = PreferenceStore.getInstance("events");
        this.eventApi = ApiFactory.create(EventService.class);

        // Each view model is scoped to this activity, so the same instances survive configuration
        // changes.
        articleViewModel = ViewModelProviders.of(this).get(EventArticleViewModel.class)
                .withMessenger(this, new DialogMessenger(this));
        signUpViewModel = ViewModelProviders.of(this).get(RaceSignUpViewModel.class);
        matchLiveViewModel = ViewModelProviders.of(this).get(MatchLiveViewModel.class);

        matchViewModel = new ViewModelProvider(this).get(MatchViewModel.class);

        initView();
        observeViewModels();

        // Initial load; the same method also serves pull-to-refresh.
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The novice-guide flag goes into the default store, not the "events" store held in prefs,
        // and it is set to true whenever the screen is destroyed.
        PreferenceStore.getDefault().putBoolean(RaceActivity.NOVICE_GUIDE_KEY, true);
    }

    private void initView() {
        setTitle(co.evterix.app.R.string.races);

        event_calendar_view.setVisibility(View.VISIBLE);

        adapter = new EventAdapter(this);

        ListRecyclerView rootListView = mSwipeRefreshLayout.getRootListView();
        rootListView.setLayoutManager(new LinearLayoutManager(this));
        rootListView.setRecyclerAdapter(adapter);

        // The spinner shows until the first result arrives. Load-more is disabled, so the list
        // only supports pull-to-refresh, which repeats the full refreshData.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setLoadAutoEnabled(false);
        mSwipeRefreshLayout.setLoadEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * Starts all five loads without waiting on any of them. They finish in any order, and
     * whichever reports first hides the spinner.
     */
    public void refreshData() {
        signUpViewModel.loadRaceCalendar();
        matchLiveViewModel.loadMatchLive();
        articleViewModel.loadArticles(1, 1, 1, 20);


        matchViewModel.loadMatches();

        loadEvents();
    }

    private void loadEvents() {
        eventApi.getEvents(0L)
                .doOnNext(new Consumer<List<Event>>() {
                    @Override
                    public void accept(List<Event> events) {
                        // Sorts by disp_order, highest first. The later split walks the sorted
                        // list in order, so this order is kept within both the ongoing and the
                        // ended groups.
                        Collections.sort(events, new Comparator<Event>() {
                            @Override
                            public int compare(Event o1, Event o2) {
                                return o2.getDisp_order() - o1.getDisp_order();
                            }
                        });
                        // 进行中的排前，已结束的排后
                        List<Event> liveList = new ArrayList<>(),
                                endList = new ArrayList<>();
                        // Current time in whole seconds, compared with end_time. Example: at time
                        // 1000, an event with end_time 999 goes to the ended group, while one with
                        // end_time 1000 stays with the ongoing ones.
                        long time = System.currentTimeMillis() / 1000;
                        for (Event event : events) {
                            // Read state is stamped onto each event here from the stored flags, so
                            // the adapter can show it.
                            if (RaceActivity.this.hasReadEvent(event)) {
                                event.setRead(1);
                            } else {
                                event.setRead(0);
                            }
                            if (time > event.end_time) {
                                endList.add(event);
                            } else {
                                liveList.add(event);
                            }
                        }

                        // The incoming list is refilled in place with ongoing events first, so the
                        // same list object travels on to onNext.
                        events.clear();
                        events.addAll(liveList);
                        events.addAll(endList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Event>>() {
                    @Override
                    public void onNext(List<Event> events) {
                        // Runs on the main thread. Filtering happens here, after the IO-side
                        // sorting, and the adapter then receives the already-filtered list.
                        mSwipeRefreshLayout.setRefreshing(false);
                        filterEvents(events);
                        adapter.setEvents(events);
                    }
                });
    }

    /**
     * Removes, in place, every event whose hd_category is not 2 and every event whose pub_time is
     * still in the future, keeping the rest in order. Example: at time 1000, a category-2 event
     * with pub_time 1000 stays, while one with pub_time 1001 is removed.
     */
    public void filterEvents(List<Event> events) {
        Iterator<Event> iterator = events.iterator();
        while (iterator.hasNext()) {
            Event event = iterator.next();
            if (event.getHd_category() != 2) {
                iterator.remove();
                continue;
            }
            if (event.getPub_time() > (System.currentTimeMillis() / 1000)) {
                iterator.remove();
                continue;
            }
        }
    }

    private boolean hasReadEvent(Event event) {
        // Read flags are keyed by event id, for example id 42 is stored as "event_42". An event
        // with no stored flag counts as unread.
        String key = "event_" + event.getHd_id();
        return prefs.getBoolean(key, false);
    }

    private void onEventResult(Result2 result) {
        mSwipeRefreshLayout.setRefreshing(false);

        // Only a success result updates the match section. Any other result just stops the spinner
        // and leaves the earlier match data in place.
        if (result instanceof Result2.Success) {
            adapter.setMatchInfos((List) ((Result2.Success) result).getData());
        }
    }

    private void observeViewModels() {
        signUpViewModel.raceCalendarLiveData.observe(this, new Observer<RaceCanadarBean>() {
            @Override
            public void onChanged(@Nullable RaceCanadarBean raceCanadarBean) {
                mSwipeRefreshLayout.setRefreshing(false);

                event_calendar_view.setRaceInfo(RaceActivity.this, raceCanadarBean);
                adapter.setRaceCanadar(raceCanadarBean);
            }
        });

        matchLiveViewModel.matchLiveData.observe(this, new Observer<MatchLive>() {
            @Override
            public void onChanged(@Nullable MatchLive matchInfos) {
                mSwipeRefreshLayout.setRefreshing(false);

                // A null match-live value stops the spinner but does not clear what the adapter
                // already shows.
                if (matchInfos == null) {
                    return;
                }

                adapter.setMatchLive(matchInfos);
            }
        });

        articleViewModel.getArticlesLiveData().observe(this, new Observer<List<TalkItem>>() {
            @Override
            public void onChanged(@Nullable List<TalkItem> friends) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setTalkItems(friends);
            }
        });
        matchViewModel.getMatchesLiveData().observe(this, result -> onEventResult(result));
    }
}
