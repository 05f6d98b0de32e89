/*
 * Searches races by keyword and shows them in a pull-to-refresh list that can load further pages
 * of ten. Each edit that leaves text in the search field resets to page 1 and starts a request. A
 * refresh reloads page 1, and pulling up asks for the next page. Only one request is live at a
 * time: a new search unsubscribes the previous one, and onDestroy cancels the last. Responses
 * arrive on the main thread, where showEvents merges them into the events list and decides whether
 * more pages may be loaded; each result or failure is also reported to analytics.
 */
package co.evterix.app.ui.marathon.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.ui.marathon.adapter.MatchAdappter;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.talk.bean.GlobalEventEntity;

import com.grouter.GRouter;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import app.core.base.util.KeyboardUtils;
import app.util2.ScreenUtils;
import app.network.service.TripRaceService;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarathonRaceSearchActivity extends AppCompactBaseActivity {
    @BindView(R.id.edt_search)
    public EditText edt_search;
    /**
     * Inner list taken from mSwipeRefreshLayout in onCreate rather than bound directly.
     */
    private ListRecyclerView listView;

    @BindView(R.id.text_view_hint)
    public TextView text_view_hint;
    @BindView(R.id.listView)
    public SwipeRefreshRecyclerView mSwipeRefreshLayout;

    private MatchAdappter adapter;
    /**
     * Last non-empty text of the search field; while it is empty, searchEvents does nothing.
     */
    private String keyword = "";
    /**
     * 1-based page number sent with each request; it is advanced before a load-more request and
     * stepped back if that request fails.
     */
    private int page = 1;
    private TripRaceService eventService;
    /**
     * The request in flight, if any; it is cancelled and replaced on every new search.
     */
    private Subscription searchSubscription;
    /**
     * Results collected across pages; this same list instance is handed to the adapter.
     */
    private List<GlobalEventEntity> events = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marathon_race_search);

        // On KitKat and above, the root view's top padding is replaced by the status bar height
        // while the other three paddings are kept, so content starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            View rootView = findViewById(R.id.root_view);
            rootView.setPadding(rootView.getPaddingLeft(), statusBarHeight, rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
        // Binding must follow setContentView, because the binder looks the views up in the
        // window's content; every @BindView field is null before this line.
        ButterKnife.bind(this);
        GRouter.inject(this);

        edt_search.setHint(R.string.marathon_search_hint);
        listView = mSwipeRefreshLayout.getRootListView();
        listView.setLayoutManager(new LinearLayoutManager(mSwipeRefreshLayout.getContext()));
        adapter = new MatchAdappter(this);
        // Removes the list's built-in empty view; the empty state is shown through text_view_hint
        // instead, which stays hidden until a search returns nothing.
        listView.removeEmptyView();
        listView.setRecyclerAdapter(adapter);
        text_view_hint.setVisibility(View.GONE);

        eventService = ApiFactory.create(TripRaceService.class);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text starts no search and leaves keyword unchanged, so after clearing the
                // field a refresh still uses the last keyword. Each edit that leaves text starts a
                // new page-1 search and cancels the one before.
                if (!TextUtils.isEmpty(s)) {
                    keyword = s.toString();
                    page = 1;
                    searchEvents(true);
                }
            }
        });

        edt_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter only hides the keyboard and consumes the key, since searching already
                // happens as the text changes.
                if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {

                    KeyboardUtils.hideKeyboard(edt_search);

                    return true;

                } else {

                    return false;

                }

            }

        });

        mSwipeRefreshLayout.setOnLoadListener(new PullUpSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is advanced first so the request asks for the next one, and onError
                // steps it back on failure. Example: after page 1 returns 10 results, a pull
                // requests page 2.
                page++;
                searchEvents(false);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so showEvents clears the old results before adding
                // the new ones.
                page = 1;
                searchEvents(false);
            }
        });

        // Loading more stays off until showEvents receives a full page.
        mSwipeRefreshLayout.setLoadAutoEnabled(false);
        mSwipeRefreshLayout.setLoadEnabled(false);
    }

    @OnClick(R.id.btn_top_left)
    public void onBack(){
        finish();
    }

    @OnClick(R.id.btn_search_cancel)
    public  void onClearTextClick(){

        // Setting empty text runs afterTextChanged with nothing to search. The adapter is then
        // given the list it already holds, so the previous results stay on screen.
        edt_search.setText("");
        adapter.setData(events);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request so its callbacks do not update the views of a destroyed
        // activity.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void showEvents(List<GlobalEventEntity> loadedEvents) {

        // Stops both the refresh and the load spinner, whichever one started the request.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoading(false);

        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            events.clear();
        }

        this.events.addAll(loadedEvents);
        adapter.setData(events);
        // A full page of 10 means more results may follow
        if (loadedEvents.size() == 10) {
            // Example: 10 results enable pulling and show the footer, while 7 disable both and end
            // paging. A last page of exactly 10 keeps loading on, so the next pull returns an
            // empty page.
            mSwipeRefreshLayout.setLoadEnabled(true);
            mSwipeRefreshLayout.setFooterViewShow(true);
        } else {
            mSwipeRefreshLayout.setLoadEnabled(false);
            mSwipeRefreshLayout.setFooterViewShow(false);

        }
    }

    private void searchEvents(boolean isUpEvent) {

        // Guards refresh and load-more, which can call this before any text has been typed.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Cancels the previous request so that an older, slower response cannot overwrite newer
        // results.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // Requests a page size of 10, the same number showEvents compares against. The call runs
        // on the io scheduler, and callbacks arrive on the main thread, where views may be
        // touched.
        searchSubscription = eventService.searchVisitRankRaces(keyword, page, 10, "","",0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<GlobalEventEntity>>() {
                    @Override
                    public void onError(Throwable e) {

                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setLoading(false);
                        // Undoes the page increment from onLoad so the next pull retries the same
                        // page; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        MarathonRaceSearchActivity.this.showToast(e.getMessage());

                        // The failure is tracked with the same fixed source and position labels as
                        // a success, with is_success false and no result flag set.
                        AnalyticsProperty.SEARCH search = new AnalyticsProperty.SEARCH();
                        search.setSearch_source("赛事日历");
                        search.setResult_type(new ArrayList<String>());
                        search.setSearch_content(keyword);
                        search.setSearch_position("自定义搜索");
                        search.setIs_success(false);
                        new AnalyticsManager.Builder(search).buildTrackV2("search");

                    }
                    @Override
                    public void onNext(List<GlobalEventEntity> userrelations) {
                        // Lists the results first, then updates the hint and analytics.
                        showEvents(userrelations);

                        AnalyticsProperty.SEARCH search = new AnalyticsProperty.SEARCH();
                        search.setSearch_source("赛事日历");
                        search.setResult_type(new ArrayList<String>());
                        search.setSearch_content(keyword);
                        search.setSearch_position("自定义搜索");
                        search.setIs_success(true);
                        // The hint and is_result depend only on the page just received, not on the
                        // whole list.
                        if (userrelations.size() == 0) {
                            text_view_hint.setVisibility(View.VISIBLE);
                            search.setIs_result(false);
                        } else {
                            text_view_hint.setVisibility(View.GONE);
                            search.setIs_result(true);
                        }

                        new AnalyticsManager.Builder(search).buildTrackV2("search");
                    }

                });
    }

}
