/*
 * Shows online marathons from OLMarathonPresenter in a SwipeRefreshListView, which falls back to
 * an empty view with a link to the marathon list. The first load is posted once the list is set
 * up, and each pull-down refresh resets page to 0 and loads again. The presenter answers through
 * onMarathonsLoaded, which replaces the rows when page is 0. cancel stops both the refresh and the
 * load spinners.
 */
package co.evterix.app.view.my_event.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.app.bean.olmarathon.OLMarathonV2;

import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView;

import app.core.common.presenter.marathon.OLMarathonPresenter;
import app.core.common.presenter.marathon.OLMarathonPresenterImpl;
import app.marathon.callback.MarathonListListener;
import app.util2.ResourceUtils;
import app.match.adapter.OlMarathonAdapter;

import java.util.List;

/**
 * 线上马拉松 fragment
 */
public class MyEventOnlineMarathonFragment extends AbstractLevel1Fragment implements MarathonListListener {
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.list)
    public SwipeRefreshListView list;
    /**
     * Zero-based page index. A value of 0 marks a fresh load whose results replace the current
     * rows.
     */
    public int page;

    public Unbinder unbinder;
    /**
     * Created in onViewCreated with this fragment as both arguments, and unsubscribed in
     * onDestroyView.
     */
    private OLMarathonPresenter presenter;
    private OlMarathonAdapter adapter;

    private View emptyView;//空视图

    /**
     * 检索比赛的结果返回
     */
    @Override
    public void onMarathonsLoaded(List<OLMarathonV2> olMarathons) {
        // A result for page 0 clears the old rows first, so a refresh does not stack duplicates.
        if (page == 0) {
            adapter.clearMarathons();
        }
        adapter.addMarathons(olMarathons);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onMoreMarathonsLoaded(List<OLMarathonV2> histories) {

    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The only place page is assigned, so the field stays 0 throughout.
            page = 0;
            loadPage(page);
        }
    };

    private PullUpSwipeRefreshLayout.OnLoadListener loadListener = new PullUpSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {

        }
    };

    @Override
    public void cancel() {
        // The list is null once the views are unbound, so a late cancel does nothing.
        if (list == null) return;

        list.setRefreshing(false);
        list.setLoading(false);
    }

    /**
     * 空视图
     */
    private void createEmptyView() {
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.my_event_empty, null);

        TextView btn_leave = emptyView.findViewById(R.id.btn_leave);
        TextView tv_empty_txt = emptyView.findViewById(R.id.tv_empty);

        // The empty text comes from a string resource, while the button routes to the marathon
        // list.
        tv_empty_txt.setText(ResourceUtils.getString(R.string.find_marathon));

        btn_leave.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                GRouter.getInstance().startActivity(getActivity(), "priradex://olMarathonList");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swipe_refresh_load_layout_list, null);
        // The empty view is added to the root before binding and fills its parent. The cast on
        // addView requires the inflated root to be a ViewGroup.
        createEmptyView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) view).addView(emptyView, params);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter before the views are unbound.
        presenter.unsubscribe();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new OLMarathonPresenterImpl(this, this);

        list.getRootListView().setListEmptyView(emptyView);

        adapter = new OlMarathonAdapter(getContext());
        adapter.setShowOperation(true);
        list.getRootListView().setAdapter(adapter);

        list.setOnRefreshListener(refreshListener);
        list.setOnLoadListener(loadListener);
        // A transparent selector hides the highlight shown when a row is pressed.
        list.getRootListView().setSelector(android.R.color.transparent);

        // Posted so that the list is attached before the refresh spinner turns on. Nothing sets
        // page to anything but 0, so this always loads the first page.
        list.post(new Runnable() {
            @Override
            public void run() {
                list.setRefreshing(true);
                loadPage(page);
            }
        });
    }

    /**
     * Takes the page as an argument, and callers pass the page field.
     */
    public void loadPage(int page) {
        presenter.loadMarathons(page);
    }
}
