/*
 * A list page that fills its rows from one events request on each refresh and sends a tap on a
 * running event to a web view. Data flows from onRefresh through the request to setListData on the
 * main thread. onItemClick then reads the row back from the list and decides between a toast and
 * the web page. Paging is off, so the list holds only what that single call returns.
 */
package co.evterix.middleware.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import co.evterix.app.activity.tools.WebViewActivity;
import co.evterix.app.ui.BaseListFragment;
import co.evterix.middleware.R;
import co.evterix.middleware.bean.Event;

import app.adapter.BaseListAdapter;
import app.api.misc.AdvertHost;
import app.api.misc.ApiFactory;
import app.event.adapter.EventListAdapter;
import app.network.service.EventService;
import app.rx.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Written for RunningEventActivity's first tab (no file held it): the running events of the advert
 * host (EventService.getEvents, all of them at once), unread ones marked new; a tapped event opens its
 * page as the event rows elsewhere do, or says it has ended.
 */
public class RunningActivityFragment extends BaseListFragment<Event> {

    @Override
    public View createEmptyView(LayoutInflater inflater) {
        // The shared empty layout is inflated without a parent, and its btn_leave button is hidden
        // on this page.
        View v = inflater.inflate(R.layout.my_event_empty, null);
        v.findViewById(R.id.btn_leave).setVisibility(View.GONE);
        return v;
    }

    @Override
    public BaseListAdapter<Event> createAdapter() {
        return new EventListAdapter(getContext(), true);
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // With load-more off, nothing asks for a second page, so one getEvents call makes up the
        // whole list.
        return false;
    }

    @Override
    public void onRefresh() {
        // observeOn moves the result to the main thread, because showError and setListData change
        // views; where the request itself runs is left to the service.
        ApiFactory.create(EventService.class)
                .getEvents(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Event>>() {
                    @Override
                    public void onError(Throwable e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<Event> events) {
                        setListData(events, true);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Event event = getListItem(position);
        // An ended event stops here with a short toast and opens no page.
        if (event.isEnd()) {
            Toast.makeText(view.getContext(), "活动已结束", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        // The page address is the advert host's base URL plus the event's hd_id, and the extras
        // name where the web view was opened from.
        intent.putExtra("url", AdvertHost.getBaseUrl() + "/huodong-click?hdid=" + event.hd_id);
        intent.putExtra("FROMACTIVITY", "RunningEventActivity");
        intent.putExtra("openSource", "活动");
        view.getContext().startActivity(intent);
    }
}
