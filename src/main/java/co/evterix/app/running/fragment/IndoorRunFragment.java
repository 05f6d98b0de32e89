/*
 * Indoor run screen: it inflates its layout, then binds views and the phone-tips click through
 * ButterKnife. Once the view exists, it picks a background image from the stored user's gender.
 * onCreateView must run before onViewCreated, because the background step writes to iv_running_bg,
 * which only the binding fills. onDestroyView releases the binding. The remaining overrides
 * forward visibility and lifecycle changes to FragmentTrackHelper after calling super.
 */
package co.evterix.app.running.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.app.db.MyInfo;
import co.evterix.middleware.widget.run.RunHeartView;

import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class IndoorRunFragment extends Fragment {
    @BindView(R.id.iv_running_bg)
    public ImageView iv_running_bg;
    @BindView(R.id.heartView)
    public RunHeartView heartView;

    private Unbinder unbinder;

    @OnClick(R.id.tv_running_phone)
    public void onPhoneClick() {
        // Starts the phone tips screen from this fragment with a bottom-in transition. It is
        // reached through the debounced listener that the binding attaches to tv_running_phone.
        GActivityCenter.WarePhoneTipsActivity().transitionBottomIn().start(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateBackgroundByGender();

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 根据用户性别设置背景图
     */
    private void updateBackgroundByGender() {
        // The gender is read from the MyInfo singleton only at view creation, so a later change
        // appears only after the view is recreated. The value 2 selects the female image; every
        // other value, including 0, selects the male one.
        int gender = MyInfo.getInstance().gender;
        if (gender == 2) {
            // 女性背景
            iv_running_bg.setImageResource(R.drawable.img_indoor_run_female);
        } else {
            // 男性背景
            iv_running_bg.setImageResource(R.drawable.img_indoor_run_male);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indoor_run, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus clearing the field keep unbind from running twice; the binding
        // rejects a second unbind with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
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
}
