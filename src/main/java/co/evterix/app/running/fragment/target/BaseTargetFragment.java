/*
 * Base for fragments that let the user pick a running target from a row of preset views or enter a
 * custom value. setTarget sends preset values to selectIndex, which highlights the matching view.
 * Other values are stored as they are. Both paths refresh the text through updateTargetText and
 * may notify the listener. Subclasses supply views and values that match by position. A custom
 * value comes back through onActivityResult, and posting to targetLiveData resets the target to 0.
 */
package co.evterix.app.running.fragment.target;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import co.evterix.app.running.activity.InputTargetActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.List;

public abstract class BaseTargetFragment extends Fragment {

    /**
     * Filled while the base class is still being constructed, before subclass fields exist, so
     * getTargetValues overrides must not read subclass fields.
     */
    public List<Integer> targets = getTargetValues();
    /**
     * Current target. A value of 0 clears all highlights and sends no listener call.
     */
    public int target;
    public MutableLiveData<Integer> targetLiveData = new MutableLiveData<>();

    public TargetChangeListener listener;

    public BaseTargetFragment() {
        // The fragment is the lifecycle owner, so a posted value arrives only while the fragment
        // is at least started. The posted number itself is ignored: onLiveDataChanged always
        // resets to 0.
        targetLiveData.observe(this, integer -> {
            onLiveDataChanged(integer);
        });
    }

    private void onLiveDataChanged(Integer integer) {
        resetTarget();
    }

    public void resetTarget(){
        setTarget(0);
    }

    /**
     * index must be valid for both getTargetViews and targets, which pair up by position. For
     * example, index 1 highlights the second view and takes the second preset value. Every view is
     * deselected first, so only one stays highlighted.
     */
    public void selectIndex(int index) {
        List<View> views = getTargetViews();
        for (View view : views) {
            view.setSelected(false);
        }
        views.get(index).setSelected(true);
        target = targets.get(index);
        updateTargetText();
        if (listener != null) {
            listener.onTargetChanged();
        }

    }


    public void setTargetChangeListener(TargetChangeListener listener) {
        this.listener = listener;
    }

    public abstract List<View> getTargetViews();

    public abstract List<Integer> getTargetValues();

    public abstract void updateTargetText();

    public void saveTarget() {

    }

    public void startInputTargetActivity(int type, int current, int code) {
        InputTargetActivity.start(this, type, current, code);
    }

    @CallSuper
    public void setTarget(int target) {
        if (targets.indexOf(target) >= 0) {
            selectIndex(targets.indexOf(target));
            return;
        }
        this.target = target;
        updateTargetText();
        // Only a zero target clears the highlights. The listener hears about custom values only
        // when they are positive.
        if (target == 0) {
            for (View view : getTargetViews()) {
                view.setSelected(false);
            }
        }
        if (listener != null && target > 0) {
            listener.onTargetChanged();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled result or one with no data leaves the target unchanged. A result without a
        // "target" extra gives 0, which resets it.
        if(resultCode != Activity.RESULT_OK || data==null){
            return;
        }

        data.getIntExtra("type", 0);
        int target = data.getIntExtra("target", 0);
        setTarget(target);
    }

    /**
     * Resets through the observer, not directly. postValue may be called from any thread, and
     * delivery happens on the main thread.
     */
    public void postDefaultTarget(){
        targetLiveData.postValue(0);
    }

    public int getTarget() {
        return target;
    }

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

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public interface TargetChangeListener {
        /**
         * target change
         */
        void onTargetChanged();
    }
}
