/*
 * Stub implementation of FeedListView on a plain Fragment. Every FeedListView method returns a
 * fixed empty value (0, null or an empty string), and refresh does nothing. The lifecycle
 * overrides call the Fragment superclass first and then report the event to the Sensors Data
 * fragment tracker.
 */
package co.evterix.feed.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.feed.ui.FeedListView;

import co.evterix.app.bean.User;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class MockIFeedFragment extends Fragment implements FeedListView {
    @Override
    public void refresh() {

    }

    @Override
    public int getPageType() {
        // Always reports page type 0.
        return 0;
    }

    @Override
    public User getUser() {
        // Callers get null here and from getRecyclerView, so they must handle a missing user and a
        // missing list.
        return null;
    }

    @Override
    public SwipeRefreshRecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // The superclass update runs before tracking, so the tracker sees the fragment after its
        // state has changed; the other lifecycle overrides keep the same order.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
