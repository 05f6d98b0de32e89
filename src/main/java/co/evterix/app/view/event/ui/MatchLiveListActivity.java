/*
 * Shows the race lives list: on create it fetches page 1 of up to 20 MatchLive entries from
 * LiveService on the io scheduler, then hands them to a MatchLiveAdapter on the main thread. No
 * further page is requested.
 */
package co.evterix.app.view.event.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.RouterActivity;

import java.util.List;

import app.api.misc.ApiFactory;
import app.network.service.LiveService;
import app.rx.SimpleSubscriber;
import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.view.adapter.MatchLiveAdapter;
import co.evterix.middleware.bean.MatchLive;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The race lives (route "match_live_list", the events page's "recent starts"): the live host's
 * races (live/races, one page) in MatchLiveAdapter; a tapped one opens its live page.
 */
@RouterActivity("match_live_list")
public class MatchLiveListActivity extends AppCompactBaseActivity {
    /**
     * Only the first page is requested, so this sets how many entries the server may return.
     */
    private static final int PAGE_SIZE = 20;

    public MatchLiveAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_live_list);
        setTitle(R.string.race_live);
        adapter = new MatchLiveAdapter(this);
        RecyclerView list = findViewById(R.id.rv_match_live);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The request starts as soon as onCreate runs; the subscriber's callbacks run on the main
        // thread because of observeOn.
        ApiFactory.create(LiveService.class).getMatchLiveList(1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<MatchLive>>() {
                    @Override
                    public void onNext(List<MatchLive> matchLives) {
                        // A null result leaves the adapter as it was.
                        if (matchLives != null) {
                            adapter.setMatchLives(matchLives);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure only shows the error's message as a toast.
                        showToast(e.getMessage());
                    }
                });
    }
}
