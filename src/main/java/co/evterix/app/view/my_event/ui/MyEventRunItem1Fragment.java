/*
 * Lists the user's events in a single pull-to-refresh list that has paging turned off. The view
 * asks MyEventPresenterImpl to load, and the presenter reports back through showMyEvents,
 * showToast or cancel. The first load starts in onViewCreated, and the presenter is unsubscribed
 * in onDestroyView.
 */
package co.evterix.app.view.my_event.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView;

import java.util.List;

import app.event.adapter.EventListAdapter;
import co.evterix.app.R;
import co.evterix.middleware.bean.Event;
import crew.event.presenter.MyEventPresenter;
import crew.event.presenter.MyEventPresenterImpl;
import crew.event.view.MyEventView;

/**
 * My events' first tab: the events the user took part in, all in one list; pull to load again.
 */
public class MyEventRunItem1Fragment extends AbstractLevel1Fragment implements MyEventView {
    public SwipeRefreshListView list;
    public EventListAdapter adapter;
    private MyEventPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swipe_refresh_load_layout_list, container, false);
        list = view.findViewById(R.id.list);
        // The empty view is added to the root, which is cast to a ViewGroup, and the list shows it
        // whenever the adapter has no rows; its leave button is hidden here.
        View emptyView = inflater.inflate(R.layout.my_event_empty, (ViewGroup) view, false);
        ((ViewGroup) view).addView(emptyView);
        emptyView.findViewById(R.id.btn_leave).setVisibility(View.GONE);
        list.getRootListView().setListEmptyView(emptyView);
        adapter = new EventListAdapter(getContext());
        list.getRootListView().setAdapter(adapter);
        // Pulling up to load more is turned off, since every load returns the whole list.
        list.setLoadEnabled(false);
        presenter = new MyEventPresenterImpl(this, this);
        // Each pull down asks the presenter for the full list again; showMyEvents then replaces
        // the rows.
        list.setOnRefreshListener(() -> presenter.loadMyEvents());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner is shown by hand, because the first load starts in code rather than from a
        // pull.
        list.setRefreshing(true);
        presenter.loadMyEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops a pending result from reaching views that have been torn down.
        presenter.unsubscribe();
    }

    @Override
    public void showMyEvents(List<Event> events) {
        list.setRefreshing(false);
        adapter.setEvents(events);
    }

    @Override
    public void showToast(String msg) {
        // A result can arrive after the fragment has lost its activity, so the toast is skipped
        // then.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void cancel() {
        // list is null before onCreateView, so the check covers a call that comes that early.
        if (list != null) {
            list.setRefreshing(false);
        }
    }
}
