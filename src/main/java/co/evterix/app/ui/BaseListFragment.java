package co.evterix.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.thejoyrun.pullupswiperefreshlayout.list.ListViewV2;
import com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView;

import app.adapter.BaseListAdapter;

import java.util.List;

/**
 * A page holding one pull-to-refresh list: the subclass makes its adapter, header and empty view,
 * loads the data in onRefresh (called once the page shows, and on each pull) and hands it to
 * setListData; a failure goes to showError.
 */
public abstract class BaseListFragment<T> extends Fragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshListView refreshListView;
    private BaseListAdapter<T> adapter;

    public abstract View createEmptyView(LayoutInflater inflater);

    public abstract BaseListAdapter<T> createAdapter();

    public abstract View createHeaderView();

    public abstract boolean isLoadMoreEnabled();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshListView = new SwipeRefreshListView(getContext());
        ListViewV2 listView = refreshListView.getRootListView();
        View header = createHeaderView();
        if (header != null) {
            listView.addHeaderView(header);
        }
        View emptyView = createEmptyView(inflater);
        if (emptyView != null) {
            listView.setListEmptyView(emptyView);
        }
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setLoadEnabled(isLoadMoreEnabled());
        return refreshListView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshListView.setRefreshing(true);
        onRefresh();
    }

    /**
     * Shows the items: a refresh replaces the list, otherwise they are added after it.
     */
    public void setListData(List<T> items, boolean refresh) {
        if (adapter == null) {
            return;
        }
        if (refresh) {
            adapter.clear();
        }
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
        refreshListView.setRefreshing(false);
    }

    /**
     * The item at a position of the list view, whose header rows come first.
     */
    public T getListItem(int position) {
        return adapter.getItem(position - refreshListView.getRootListView().getHeaderViewsCount());
    }

    public void showError(String message) {
        if (refreshListView != null) {
            refreshListView.setRefreshing(false);
        }
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
