/*
 * Shows four user-chosen running metrics, one main slot and three secondary rows, and lets the
 * user change what each slot shows. A list of four integer type codes, loaded from and saved
 * through FirstPauseTip, decides which RunItem value and unit label each slot displays. initView
 * renders the unit labels and bindRunItem fills in the values. Tapping a slot opens a shared
 * SetCustomDataDialog and shifts the host activity's content by a measured offset while the dialog
 * is open. A selection is saved and broadcast as a DataCustomEvent, so each registered instance
 * with sync enabled reloads the list; a one-time guidance bubble points at the main slot.
 */
package co.evterix.app.running.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evterix.app.R;
import co.evterix.app.bean.RunItem;
import co.evterix.app.eventbus.DataCustomEvent;
import co.evterix.app.running.activity.RunningDataActivity;
import co.evterix.app.running.activity.SetCustomDataActivity;
import co.evterix.app.running.widget.SetCustomDataDialog;
import co.evterix.app.widget.GuidanceIndicatorView;
import co.evterix.base.utils.PriradexExtention;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.AppContext;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;
import app.core.storage.prefs.running.FirstPauseTip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跑步界面-自定义
 */
public class RunningDataCustomFragment extends BaseRunningDataFragment {

    /**
     * Type codes for the four slots: index 0 is the main value and 1–3 are the secondary rows.
     * Codes 0–10 select a metric, and any other value (the code uses -1) shows an unset slot. The
     * list is null until initView first loads it.
     */
    private List<Integer> dataTypes;
    @BindView(R.id.ll_running_data)
    public LinearLayout ll_running_data;
    @BindView(R.id.tv_running_data_main)
    public TextView tv_running_data_main;
    @BindView(R.id.tv_running_data_main_unit)
    public TextView tv_running_data_main_unit;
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
    @BindView(R.id.fl_container)
    public FrameLayout fl_container;
    @BindView(R.id.ll_running_data1)
    public LinearLayout ll_running_data1;

    /**
     * Created by showGuidance and hidden either by its own click or when any slot is tapped.
     */
    private GuidanceIndicatorView guidanceView;
    /**
     * Last item passed to bindRunItem, kept so initView can refill the values after the slot types
     * change.
     */
    private RunItem runItem;
    /**
     * Created on the first slot tap and reused afterwards; its item listener is attached only at
     * creation.
     */
    private SetCustomDataDialog dataDialog;
    /**
     * Shift applied to the host activity's content while the dialog is open: firstTopOffset for
     * the main slot and secondTopOffset for the others. It is read again on dismiss, so the latest
     * tap's value is used.
     */
    public int targetOffset;
    /**
     * Measured once in initView's posted runnable; both being zero means they have not been
     * measured yet.
     */
    public int firstTopOffset, secondTopOffset;
    /**
     * When false, slot edits stay in memory without being saved, and this instance ignores
     * DataCustomEvent broadcasts.
     */
    private boolean syncEnabled = true;
    private Unbinder unbinder;

    /**
     * Builds the guidance bubble anchored to the main value inside fl_container. It needs a
     * laid-out target view, hence the post in showGuidanceIfNeeded.
     */
    private void showGuidance() {
        GuidanceIndicatorView.GuidanceBuilder builder = new GuidanceIndicatorView.GuidanceBuilder();
        guidanceView = builder
                .setType(1)
                .setPosition(4)
                .setText("点击设置自己偏好的数据表盘~")
                .setTargetView(tv_running_data_main)
                .setContainer(fl_container)
                .build(getContext());

        guidanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                guidanceView.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void showGuidanceIfNeeded() {
        // The preference key is the simple class name plus "hint". The flag is written before the
        // bubble is shown, so the bubble appears at most once per stored preference.
        if (!PreferenceStore.getInstance().getBoolean(RunningDataCustomFragment.class.getSimpleName() + "hint", false)) {
            PreferenceStore.getInstance().putBoolean(RunningDataCustomFragment.class.getSimpleName() + "hint", true);
            if (tv_running_data_main != null) {
                // Posted so the bubble is built after the target view has been laid out and has a
                // position on screen.
                tv_running_data_main.post(() -> {
                    showGuidance();
                });
            }
        }
    }

    /**
     * Loads the types from FirstPauseTip on first use and replaces any list whose size is not
     * four. It then renders the unit labels and, if an item was bound, the values. It runs again
     * after every type change, so repeated calls must leave the same result.
     */
    public void initView() {
        // Posted so the row has been measured; its screen location and height are zero before
        // layout.
        ll_running_data1.post(new Runnable() {
            @Override
            public void run() {
                // Offsets are computed only on the first run that finds both still zero; later
                // initView calls reuse them.
                if (firstTopOffset ==0 && secondTopOffset == 0){
                    int[] location=new int[2];
                    ll_running_data1.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
                    int d1Height = ll_running_data1.getHeight();
                    // The snap point is five-eighths of the real screen height, capped at 350dp,
                    // and emptySpace is the height that remains above it. Example: on a 2000px
                    // screen where 350dp is 1050px, min(1250, 1050) = 1050, so emptySpace is 950.
                    int fixedSnapPointsTop = ScreenUtils.getRealScreenHeight(AppContext.getContext()) * 5 / 8;
                    fixedSnapPointsTop = fixedSnapPointsTop > ScreenUtils.dpToPx(350) ? ScreenUtils.dpToPx(350) : fixedSnapPointsTop;
                    int emptySpace = ScreenUtils.getRealScreenHeight(AppContext.getContext()) - fixedSnapPointsTop;

                    // Continuing the example, with the row at y = 1200, a 60px status bar and 90px
                    // for 30dp: firstTopOffset = 1200 - 950 + 60 + 90 = 400. With a 150px row
                    // height, secondTopOffset = 550. A result of zero or less disables the content
                    // shift in setCustomDataMain.
                    firstTopOffset = Math.abs(location[1]) - Math.abs(emptySpace) + (ScreenUtils.getStatusBarHeight()) + (ScreenUtils.dpToPx(30));
                    secondTopOffset = Math.abs(location[1]) - Math.abs(emptySpace) + d1Height + (ScreenUtils.getStatusBarHeight()) + (ScreenUtils.dpToPx(30));
                }
            }
        });

        if (dataTypes == null) {
            FirstPauseTip pref = new FirstPauseTip();
            dataTypes = pref.load();
        }

        ll_running_data.setVisibility(View.VISIBLE);
        // A stored list without exactly four entries, including an empty one, is replaced by four
        // unset slots, because bindRunItem and the click handler index positions 0–3.
        if (dataTypes.size() != 4) {
            dataTypes.clear();
            dataTypes.add(-1);
            dataTypes.add(-1);
            dataTypes.add(-1);
            dataTypes.add(-1);
        }
        // Unit labels are set here even when no item has been bound; the values come from
        // bindRunItem.
        for (int i = 0; i < dataTypes.size(); i++) {
            bindUnitText(i, dataTypes.get(i));
        }
        if (runItem != null) {
            bindRunItem(runItem);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_running_data_custom, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so each view lifetime holds exactly
        // one registration; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 跑步界面数据有变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataCustomChange(DataCustomEvent dataCustomEvent) {
        // Reloads from the store instead of taking another instance's list, so all synced
        // instances end up showing the saved value. This instance also receives its own post from
        // the dialog listener and reloads what it just saved.
        if (syncEnabled) {
            dataTypes = new FirstPauseTip().load();
            initView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so the type list exists. The empty RunItem then replaces any
        // previously stored item, so a fresh view shows values from an empty item.
        initView();
        bindRunItem(new RunItem());
    }

    @OnClick({R.id.ll_running_data, R.id.ll_running_data1, R.id.ll_running_data2, R.id.ll_running_data3})
    public void setCustomDataMain(View v) {
        if (guidanceView != null) guidanceView.setVisibility(View.GONE);

        // All secondary rows use secondTopOffset; only the main row switches to firstTopOffset
        // below.
        targetOffset = secondTopOffset;

        // Here type is the slot index 0–3, not a metric code; the slot's current metric code is
        // passed separately through setSelectedPosition.
        int type = 0;
        if (v.getId() == R.id.ll_running_data) {
            type = 0;
            targetOffset = firstTopOffset;
        }else if (v.getId() == R.id.ll_running_data1) {
            type = 1;
        } else if (v.getId() == R.id.ll_running_data2) {
            type = 2;
        } else if (v.getId() == R.id.ll_running_data3) {
            type = 3;
        }

        if (dataDialog == null) {
            dataDialog = new SetCustomDataDialog(getContext());
            // position is the slot index and type1 the chosen metric code. The list is updated in
            // place, saved only when sync is on, re-rendered, and then broadcast so other
            // instances can reload it.
            dataDialog.setOnItemClickListener((position, type1) -> {
                dataTypes.set(position, type1);
                if (syncEnabled) {
                    new FirstPauseTip().save(dataTypes);
                }
                initView();
                EventBus.getDefault().post(new DataCustomEvent());
            });
        }

        dataDialog.setDataType(type);
        dataDialog.setSelectedPosition(dataTypes.get(type));
        dataDialog.show();

        // On dismiss, reverses the shift applied below on open, using whichever targetOffset the
        // latest tap set. Host activities of any other type get no shift.
        dataDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getActivity() instanceof RunningDataActivity) {
                    RunningDataActivity activity = (RunningDataActivity) getActivity();
                    if (targetOffset > 0) {
                        activity.animateContentUp(targetOffset);
                    }
                } else if (getActivity() instanceof SetCustomDataActivity) {
                    SetCustomDataActivity activity = (SetCustomDataActivity) getActivity();
                    if (targetOffset > 0) {
                        activity.slideContentIn(targetOffset);
                    }
                }
            }
        });

        // Shifts the host content by targetOffset while the dialog is open. The shift is skipped
        // when the offset is zero or negative, for example when the measurement has not run yet.
        if (getActivity() instanceof RunningDataActivity) {
            RunningDataActivity activity = (RunningDataActivity) getActivity();
            if (targetOffset > 0) {
                activity.animateContentDown(targetOffset);
            }
        } else if (getActivity() instanceof SetCustomDataActivity) {
            SetCustomDataActivity activity = (SetCustomDataActivity) getActivity();
            if (targetOffset > 0) {
                activity.slideContentOut(targetOffset);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Triggers the one-time guidance each time the page becomes visible to the user.
        if (isVisibleToUser) {
            showGuidanceIfNeeded();
        }
    }

    /**
     * Picks the value and unit views for a slot, where 0 and any unexpected index map to the main
     * slot. It then writes the RunItem value and unit label for the metric code; unknown codes
     * such as -1 show "--" with the not-set unit.
     */
    private void bindMainValue(int position, int type, RunItem runItem) {
        TextView tvValue;
        TextView tvUnit;
        switch (position) {
            case 1:
                tvValue = tv_running_data1;
                tvUnit = tv_running_data1_unit;
                break;
            case 2:
                tvValue = tv_running_data2;
                tvUnit = tv_running_data2_unit;
                break;
            case 3:
                tvValue = tv_running_data3;
                tvUnit = tv_running_data3_unit;
                break;

            default:
                tvValue = tv_running_data_main;
                tvUnit = tv_running_data_main_unit;
                break;
        }
        switch (type) {
            case 0:
                tvValue.setText(runItem.getDistanceString());
                tvUnit.setText(R.string.running_map_km);
                break;
            case 1:
                tvValue.setText(runItem.getSecondString());
                tvUnit.setText(R.string.running_map_time);
                break;
            case 2:
                tvValue.setText(runItem.getPaceInstantValue());
                tvUnit.setText(R.string.running_map_pace);
                break;
            case 3:
                tvValue.setText(runItem.getPaceAvgValue());
                tvUnit.setText(R.string.run_record_avg_pace);
                break;
            case 4:
                tvValue.setText(runItem.getSpeedInstantValue());
                tvUnit.setText(R.string.run_record_instant_speed);
                break;
            case 5:
                tvValue.setText(runItem.getSpeedAvgValue());
                tvUnit.setText(R.string.speed_avg);
                break;
            case 6:
                tvValue.setText(runItem.getCalorieValue());
                tvUnit.setText(R.string.running_map_kcal);
                break;
            case 7:
                tvValue.setText(runItem.getHeartRateValue());
                tvUnit.setText(R.string.heart_beat_tip);
                break;
            case 8:
                tvValue.setText(runItem.getAltitudeInstantValue());
                tvUnit.setText(R.string.record_data_altitude);
                break;
            case 9:
                tvValue.setText(runItem.getStepCountValue());
                tvUnit.setText(R.string.record_data_total_steps);
                break;
            case 10:
                tvValue.setText(runItem.getStrideAvgString());
                tvUnit.setText(R.string.run_record_step_frequency);
                break;

            default:
                tvValue.setText("--");
                tvUnit.setText(R.string.running_map_no_set);
        }
    }

    /**
     * Uses the same slot and code mapping as bindMainValue but writes only the unit label, so
     * labels can be set before any item is bound. The two switches must be kept in step.
     */
    private void bindUnitText(int position, int type) {
        TextView tvUnit;
        switch (position) {
            case 1:
                tvUnit = tv_running_data1_unit;
                break;
            case 2:
                tvUnit = tv_running_data2_unit;
                break;
            case 3:
                tvUnit = tv_running_data3_unit;
                break;
            default:
                tvUnit = tv_running_data_main_unit;
                break;
        }
        switch (type) {
            case 0:
                tvUnit.setText(R.string.running_map_km);
                break;
            case 1:
                tvUnit.setText(R.string.running_map_time);
                break;
            case 2:
                tvUnit.setText(R.string.running_map_pace);
                break;
            case 3:
                tvUnit.setText(R.string.run_record_avg_pace);
                break;
            case 4:
                tvUnit.setText(R.string.run_record_instant_speed);
                break;
            case 5:
                tvUnit.setText(R.string.speed_avg);
                break;
            case 6:
                tvUnit.setText(R.string.running_map_kcal);
                break;
            case 7:
                tvUnit.setText(R.string.heart_beat_tip);
                break;
            case 8:
                tvUnit.setText(R.string.record_data_altitude);
                break;
            case 9:
                tvUnit.setText(R.string.record_data_total_steps);
                break;
            case 10:
                tvUnit.setText(R.string.run_record_step_frequency);
                break;
            default:
                tvUnit.setText(R.string.running_map_no_set);
        }
    }

    /**
     * Clears all four slots to unset in memory only; nothing is saved. It then shows an empty item
     * and re-renders the labels.
     */
    public void resetData() {
        dataTypes = new ArrayList<>();
        dataTypes.add(-1);
        dataTypes.add(-1);
        dataTypes.add(-1);
        dataTypes.add(-1);
        bindRunItem(new RunItem());
        initView();
    }

    /**
     * Returns the live list, so a caller's changes show up in the slots on the next initView.
     */
    public List<Integer> getDataTypes() {
        return dataTypes;
    }

    /**
     * Turns saving of edits and handling of DataCustomEvent on or off for this instance only.
     */
    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    @Override
    public void onTrackVisibilityChanged(boolean lock) {
        Context context = getContext();
        // Dims the four values to the secondary text colour while lock is true and restores the
        // primary colour otherwise. Null views are skipped, which happens before binding or after
        // unbind.
        TextView[] tvTrackList = new TextView[]{tv_running_data_main, tv_running_data1, tv_running_data2, tv_running_data3};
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

    @Override
    public void bindRunItem(RunItem runItem) {
        // Stored before the size check so initView can fill in the values once a valid type list
        // exists.
        this.runItem = runItem;
        if (dataTypes == null || dataTypes.size() != 4) {
            return;
        }
        for (int i = 0; i < dataTypes.size(); i++) {
            bindMainValue(i, dataTypes.get(i), runItem);
        }
    }
}
