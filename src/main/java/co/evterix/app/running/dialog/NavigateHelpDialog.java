/*
 * Shows the navigation help layout as a dialog that the back key and outside touches can't close,
 * so its confirm view is the way out. onCreateView drops the window title and inflates the layout.
 * onViewCreated then clears the window background and wires the confirm click. Each lifecycle
 * override runs the fragment's own behavior and then reports the same event to the Sensors Data
 * fragment tracker.
 */
package co.evterix.app.running.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import co.evterix.app.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

//导航说明弹窗
public class NavigateHelpDialog extends DialogFragment {

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window can be null, so the background is set only when one exists.
        Window window = getDialog().getWindow();
        if (window != null) {
            // An ARGB value of zero is fully transparent, so only the inflated layout's own
            // drawing shows instead of the dialog's default frame.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        // The confirm view is the one button in this dialog, and it closes it.
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(this::onCloseClick);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog gets its content once this view is made, so its title is taken off first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_navigate_help, container, false);
        ButterKnife.bind(this, view);
        // Not cancelable, so back presses and taps outside the dialog are ignored.
        setCancelable(false);
        return view;
    }

@SensorsDataInstrumented
    private void onCloseClick(View v) {
        // The dialog is dismissed before the click event is handed to the tracker.
        dismiss();
  SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {

        // Each tracked override calls super first and then passes the same state to the tracker.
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
