/*
 * A Fragment base that satisfies ProgressToastView with empty methods and reports lifecycle and
 * visibility changes to Sensors Analytics through FragmentTrackHelper. Subclasses override only
 * the messaging or progress methods they need. Each lifecycle override runs the Fragment behaviour
 * first and then records the event.
 */
package co.evterix.app.view.my_event.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.progress.ProgressToastView;

public class AbstractLevel1Fragment extends Fragment implements ProgressToastView {
    @Override
    public void showMessageRes(@StringRes int resId) {

    }

    @Override
    public void showDialog(String title, String content) {

    }

    @Override
    public void showProgress(String s, boolean cancelable) {

    }

    @Override
    public void showProgressResCancelable(@StringRes int res, boolean cancelable) {

    }

    @Override
    public void showFormattedMessageRes(@StringRes int resId, Object... args) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void cancel() {

    }

    /**
     * This always returns false, so callers see no progress as showing unless a subclass overrides
     * it.
     */
    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void updateProgressText(String s) {

    }

    @Override
    public void showProgressRes(@StringRes int res) {

    }

    /**
     * This fires when a FragmentTransaction shows or hides the fragment, which the pause and
     * resume hooks do not catch.
     */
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * ViewPager adapters with the legacy behaviour report page switches through this hint, so tab
     * changes are tracked here as well.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
