/*
 * Shows a fixed set of four running metrics in one of three presets, chosen by the targetType
 * argument given to newInstance. initView reads the argument once the views are bound and writes
 * the preset's unit labels. bindRunItem then fills the main value and three secondary values in
 * the same order, switching the time unit for longer durations. Preset 0 leads with distance,
 * preset 1 with time and preset 2 with calories; in all three, pace is the first secondary value.
 */
package co.evterix.app.running.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.app.bean.RunItem;
import co.evterix.base.utils.PriradexExtention;

import java.util.Arrays;

public class RunningDataMainFragment extends BaseRunningDataFragment {
    /**
     * Preset index read from the arguments in initView. It stays 0 when there are no arguments;
     * the unit labels then remain as the layout defines them, while bindRunItem still fills values
     * in preset 0's order.
     */
    private int targetType = 0;
    private Unbinder unbinder;

    @BindView(R.id.tv_running_main)
    public TextView tv_running_main;
    @BindView(R.id.tv_running_main_unit)
    public TextView tv_running_main_unit;
    @BindView(R.id.tv_running_data1)
    public TextView tv_running_data1;
    @BindView(R.id.tv_running_data1_unit)
    public TextView tv_running_data1_unit;
    @BindView(R.id.tv_running_data2)
    public TextView tv_running_data2;
    @BindView(R.id.tv_running_data2_unit)
    public TextView tv_running_data2_unit;
    @BindView(R.id.tv_running_data3)
    public TextView tv_running_data3;
    @BindView(R.id.tv_running_data3_unit)
    public TextView tv_running_data3_unit;

    /**
     * Stores the preset in the arguments Bundle, which the framework restores with the fragment,
     * so the preset survives recreation.
     */
    public static RunningDataMainFragment newInstance(int type) {
        RunningDataMainFragment fragment = new RunningDataMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("targetType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        targetType = bundle.getInt("targetType", 0);
        // A value outside 0–2 leaves the unit labels unchanged, and bindRunItem then writes no
        // values either.
        switch (targetType) {
            case 0:
                tv_running_main_unit.setText(R.string.running_map_km);
                tv_running_data1_unit.setText(R.string.running_map_pace);
                tv_running_data2_unit.setText(R.string.running_map_time);
                tv_running_data3_unit.setText(R.string.running_map_kcal);
                break;
            case 1:
                tv_running_main_unit.setText(R.string.running_map_time);
                tv_running_data1_unit.setText(R.string.running_map_pace);
                tv_running_data2_unit.setText(R.string.running_map_km);
                tv_running_data3_unit.setText(R.string.running_map_kcal);
                break;
            case 2:
                tv_running_main_unit.setText(R.string.running_map_kcal);
                tv_running_data1_unit.setText(R.string.running_map_pace);
                tv_running_data2_unit.setText(R.string.running_map_time);
                tv_running_data3_unit.setText(R.string.running_map_km);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_running_data_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void bindRunItem(RunItem runItem) {
        // The views are used without null checks, so this must be called only while the view is
        // bound and after initView has read the preset.
        switch (targetType) {
            case 0:
                tv_running_main.setText(runItem.getDistanceString());
                tv_running_data1.setText(runItem.getPaceInstantValue());
                tv_running_data2.setText(runItem.getSecondString());
                 // A formatted time longer than five characters switches to the hour unit. For
                 // example, "12:34" keeps the minute unit, while "1:02:03" (seven characters) uses
                 // the hour unit.
                 if (runItem.getSecondString().length() > 5) {
                    tv_running_data2_unit.setText(R.string.running_map_time_hour);
                } else {
                    tv_running_data2_unit.setText(R.string.running_map_time);
                }
                tv_running_data3.setText(runItem.getCalorieValue());
                break;
            case 1:
                tv_running_main.setText(runItem.getSecondString());
                // In preset 1 time is the main value, so the main unit label switches rather than
                // the second row's.
                if (runItem.getSecondString().length() > 5) {
                    tv_running_main_unit.setText(R.string.running_map_time_hour);
                } else {
                    tv_running_main_unit.setText(R.string.running_map_time);
                }
                tv_running_data1.setText(runItem.getPaceInstantValue());
                tv_running_data2.setText(runItem.getDistanceString());
                tv_running_data3.setText(runItem.getCalorieValue());
                break;
            case 2:
                tv_running_main.setText(runItem.getCalorieValue());
                tv_running_data1.setText(runItem.getPaceInstantValue());
                tv_running_data2.setText(runItem.getSecondString());
                 if (runItem.getSecondString().length() > 5) {
                    tv_running_data2_unit.setText(R.string.running_map_time_hour);
                } else {
                    tv_running_data2_unit.setText(R.string.running_map_time);
                }
                tv_running_data3.setText(runItem.getDistanceString());
                break;
        }
    }

    @Override
    public void onTrackVisibilityChanged(boolean lock) {
        Context context = getContext();
        // Follows the same rule as the custom fragment: secondary text colour while locked,
        // primary otherwise, skipping views already released by unbind.
        TextView[] tvTrackList = new TextView[]{tv_running_main, tv_running_data1, tv_running_data2, tv_running_data3};
        for (TextView tvTrack : Arrays.asList(tvTrackList)) {
            if (tvTrack == null) {
                continue;
            }
            if (lock) {
                tvTrack.setTextColor(PriradexExtention.getAttrColor(context, R.attr.TextSecondary));
            } else {
                tvTrack.setTextColor(PriradexExtention.getAttrColor(context, R.attr.TextPrimary));
            }
        }
    }
}
