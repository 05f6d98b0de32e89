/*
 * Base for the record-data pages, each of which inflates its layout once and keeps that rootView
 * when the view is recreated. It takes the activity-scoped RecordViewModel in onCreate. It also
 * observes the record LiveData until a full record arrives, then hands it once to onRecordLoaded.
 * Subclasses supply the layout id and may override initView, onRecordLoaded and getContentLayout.
 */
package co.evterix.app.activity.record.record_data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import co.evterix.app.activity.base.BaseActivity;
import co.evterix.app.activity.record.RecordViewModel;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.ui.BaseFragment;

import app.base.core.resource.Resource;

import java.util.ArrayList;

public abstract class RunDataBaseFragment extends BaseFragment {
    public RecordViewModel viewModel;
    public Activity activity;

    /**
     * Since observing is never reset, this does nothing once a subscription has been made.
     */
    public void onCheckedChanged(boolean isPrivate) {
        observeRecord();
    }

    public void onRecordLoaded(RunRecord runRecord) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so all of its fragments share one RecordViewModel and one record
        // LiveData.
        viewModel = ViewModelProviders.of(getActivity()).get(RecordViewModel.class);
    }

    public BaseActivity getBaseActivity() {
        if (getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        } else {
            return null;
        }
    }

    public abstract int getLayoutId();

    public void processChooseData(ArrayList<String> selectedIds, String chooseType, boolean newSend) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        activity = getActivity();
        // Inflated only once; later calls reuse rootView and do not run initView again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            initView(rootView);
        }
        // A reused rootView may still be attached to the old container, and a view can have only
        // one parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private boolean observing;
    public void initView(View rootView) {
    }

    public final void observeRecord() {
        if (observing) {
            return;
        }
        observing = true;

        // The fragment is the lifecycle owner, so updates arrive only while it is active.
        viewModel.getRunRecordMutableLiveData().observe(this, new Observer<Resource<RunRecord>>() {
            @Override
            public void onChanged(@Nullable Resource<RunRecord> runRecordResource) {
                // Null, empty or partial resources are ignored; the observer is removed before the
                // callback, so each subscription delivers one full record.
                if (runRecordResource != null && runRecordResource.data !=  null && runRecordResource.data.isFull()) {
                    viewModel.getRunRecordMutableLiveData().removeObserver(this);
                    onRecordLoaded(runRecordResource.data);
                    getClass().getSimpleName();
                }
            }
        });
    }

    /** The part of the page that is shown and captured. */
    public View getContentLayout() {
        return rootView;
    }

    public Bitmap captureBitmap() {
        if (rootView != null) {
            // Returns the root's drawing cache, or null when no view was created.
            rootView.setDrawingCacheEnabled(true);
            return rootView.getDrawingCache();
        }
        return null;
    }

}
