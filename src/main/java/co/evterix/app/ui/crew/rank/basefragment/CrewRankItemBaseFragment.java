/*
 * Abstract base fragment that inflates a layout chosen by the subclass, keeps the created view in
 * the public rootView field, and reports its lifecycle and visibility changes to the Sensors Data
 * fragment tracker. Subclasses supply getLayoutId and the three init hooks; nothing in this class
 * calls initView, initData or initFragment, so each subclass decides when and in what order they
 * run.
 */
package co.evterix.app.ui.crew.rank.basefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public abstract class CrewRankItemBaseFragment extends Fragment {
    
    public View rootView;
    
    public abstract int getLayoutId();
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout params are not resolved
        // against the container, and the view is not attached here; the fragment manager attaches
        // the returned view itself.
        return inflater.inflate(getLayoutId(), null);
    }
    
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView stays null until this callback runs, so subclass code that reads it must run
        // after onViewCreated.
        this.rootView = view;
        // The tracking call follows super so the tracker sees a fragment whose view is already set
        // up.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
    
    public abstract void initView();
    
    public abstract void initData();
    
    public abstract void initFragment();

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
