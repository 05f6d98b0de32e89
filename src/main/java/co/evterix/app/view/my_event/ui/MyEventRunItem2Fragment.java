/*
 * Lists the crew events the user joined, a page at a time: pulling up loads the next page and
 * pulling down starts again from page 1. The view asks CrewEventPresenterImpl for a page, and the
 * presenter answers with showCrewEvents, showToast or cancel. page is the last page shown and
 * requestedPage the one in flight, so a failed load does not move the position.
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

import app.match.adapter.CrewEventAdapter;
import co.evterix.app.R;
import co.evterix.crew.domain.CrewEventV3;
import crew.event.presenter.CrewEventPresenter;
import crew.event.presenter.CrewEventPresenterImpl;
import crew.event.view.CrewEventView;

/**
 * My events' crew tab: the crew events the user joined, a page at a time (pull up for the next,
 * pull down to start again from the first).
 */
public class MyEventRunItem2Fragment extends AbstractLevel1Fragment implements CrewEventView {
    public SwipeRefreshListView list;
    public CrewEventAdapter adapter;
    private CrewEventPresenter presenter;
    /**
     * The last page whose events were appended.
     */
    private int page = 1;
    /**
     * The page of the load in flight; it becomes page only when that load succeeds.
     */
    private int requestedPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swipe_refresh_load_layout_list, container, false);
        list = view.findViewById(R.id.list);
        View emptyView = inflater.inflate(R.layout.my_event_empty, (ViewGroup) view, false);
        ((ViewGroup) view).addView(emptyView);
        emptyView.findViewById(R.id.btn_leave).setVisibility(View.GONE);
        list.getRootListView().setListEmptyView(emptyView);
        adapter = new CrewEventAdapter(getContext());
        list.getRootListView().setAdapter(adapter);
        presenter = new CrewEventPresenterImpl(this, this);
        list.setOnRefreshListener(() -> {
            // A pull down resets both counters and empties the adapter before asking for page 1
            // again.
            page = requestedPage = 1;
            adapter.clearEvents();
            presenter.loadPage(page);
        });
        // Asks for the page after the last one shown. Example: with page 2 shown, requestedPage
        // becomes 3; on success page becomes 3, while on failure page stays 2 and the next pull
        // asks for 3 again.
        list.setOnLoadListener(() -> presenter.loadPage(requestedPage = page + 1));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner is shown by hand, because the first load is started from code.
        list.setRefreshing(true);
        presenter.loadPage(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing keeps a late result from reaching the destroyed views.
        presenter.unsubscribe();
    }

    @Override
    public void showCrewEvents(List<CrewEventV3> crewEventList) {
        // Stops both the refresh and the load-more spinner before the new rows are added.
        cancel();
        page = requestedPage;
        // Rows are appended, so a fresh start relies on the clearEvents call made in the refresh
        // listener.
        adapter.addEvents(crewEventList);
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
        // list is null before onCreateView; both spinners are stopped, since either kind of load
        // may have started this call.
        if (list != null) {
            list.setRefreshing(false);
            list.setLoading(false);
        }
    }
}
