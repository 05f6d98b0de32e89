/*
 * Shows a non-cancelable guide dialog whose pages have three dot indicators. onCreateView drops
 * the title, inflates and binds the layout. onViewCreated then clears the window background,
 * attaches SolnoLioEditGuideAdapter and keeps the dots in step with the selected page. Reaching
 * the third page stores false under need_show_domain_edit_guide, and only the close icon dismisses
 * the dialog from here. The remaining overrides pass lifecycle and visibility changes to the
 * Sensors Data tracking helper after the usual super call.
 */
package co.evterix.solnolio.ui.edit;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.solnolio.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.util2.PreferenceStore;

public class SolnoLioEditDialog extends DialogFragment {

    @BindView(7468)
    public ViewPager view_pager;
    @BindView(7394)
    public View v_domain_dot1;
    @BindView(7395)
    public View v_domain_dot2;
    @BindView(7396)
    public View v_domain_dot3;
    @BindView(5665)
    public ImageView iv_domain_dialog_cancel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog gets its content once this view is made, so its title is taken off first.
        // 去掉头部
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_solnolio_edit, container, false);
        ButterKnife.bind(this, root);
        // Back presses and outside touches no longer dismiss the dialog. It closes only through
        // the cancel icon's dismiss call.
        setCancelable(false);
        return root;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        if (null != window) {
            // A transparent window background lets only the layout's own shapes show, in place of
            // the dialog's default background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Uses the child fragment manager because the pager's pages live inside this dialog
        // fragment and follow its lifecycle.
        SolnoLioEditGuideAdapter pagerAdapter = new SolnoLioEditGuideAdapter(getChildFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Exactly one dot is white, the one for the selected page. Positions beyond 2
                // change nothing.
                switch (position) {
                    case 0:
                        v_domain_dot1.setBackgroundResource(R.drawable.bg_white_circle);
                        v_domain_dot2.setBackgroundResource(R.drawable.bg_slategrey_circle);
                        v_domain_dot3.setBackgroundResource(R.drawable.bg_slategrey_circle);
                        break;
                    case 1:
                        v_domain_dot1.setBackgroundResource(R.drawable.bg_slategrey_circle);
                        v_domain_dot2.setBackgroundResource(R.drawable.bg_white_circle);
                        v_domain_dot3.setBackgroundResource(R.drawable.bg_slategrey_circle);
                        break;
                    case 2:
                        // The guide counts as seen only when page 2 is reached. Closing on page 0
                        // or 1 leaves the stored flag unchanged.
                        PreferenceStore.getInstance().putBoolean("need_show_domain_edit_guide", false);
                        v_domain_dot1.setBackgroundResource(R.drawable.bg_slategrey_circle);
                        v_domain_dot2.setBackgroundResource(R.drawable.bg_slategrey_circle);
                        v_domain_dot3.setBackgroundResource(R.drawable.bg_white_circle);
                        break;
                    default:
                        break;
                }
            }
        });

        iv_domain_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // Reports the click to Sensors Data after dismissing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
