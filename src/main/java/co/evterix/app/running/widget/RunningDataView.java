/*
 * Shows four running metrics in four tappable tiles, each with a value text and a label text. A
 * map from slot key "1" to "4" to a metric type name decides what each tile shows. The map is
 * loaded from the view model on an IO thread at construction, filled with defaults, and rendered
 * on the main thread. Values come from the current RunItem when one is set, otherwise from
 * per-metric default strings, which the setters overwrite while no RunItem exists. Tapping tile 2,
 * 3 or 4 opens a picker dialog whose choice rewrites that slot, repaints the tiles and saves the
 * map back through the view model.
 */
package co.evterix.app.running.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.bean.RunItem;
import co.evterix.app.ui.record.DefineRunRecordDataDialog;
import co.evterix.app.ui.record.RunSettingsViewModel;
import co.evterix.app.widget.TransitionView;

import app.core.AppBootstrap;
import app.core.component.RunningComponent;
import app.core.component.RunningComponentBuilder;
import app.core.component.RunningModule;
import running.service.RunRecordFacade;

import app.util2.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Custom LinearLayout that inflates its own tile layout and keeps the slot-to-metric mapping, the
 * current run values and the picker dialog together.
 */
public class RunningDataView extends LinearLayout{

    @BindView(R.id.fl_running_data1)
    public FrameLayout fl_running_data1;

    @BindView(R.id.tv_running_data1)
    public TextView tv_running_data1;
    @BindView(R.id.tv_running_type1)
    public TextView tv_running_type1;

    @BindView(R.id.fl_running_data2)
    public FrameLayout fl_running_data2;

    @BindView(R.id.tv_running_data2)
    public TextView tv_running_data2;
    @BindView(R.id.tv_running_type2)
    public TextView tv_running_type2;

    @BindView(R.id.fl_running_data3)
    public FrameLayout fl_running_data3;

    @BindView(R.id.tv_running_data3)
    public TextView tv_running_data3;
    @BindView(R.id.tv_running_type3)
    public TextView tv_running_type3;

    @BindView(R.id.fl_running_data4)
    public FrameLayout fl_running_data4;

    @BindView(R.id.tv_running_data4)
    public TextView tv_running_data4;
    @BindView(R.id.tv_running_type4)
    public TextView tv_running_type4;

    /**
     * Slot keys are strings so they match the keys of the saved map; the dialog callback builds
     * its key as "" + pos, so pos 3 becomes "3".
     */
    private final String dataKey1 = "1";
    private final String dataKey2 = "2";
    private final String dataKey3 = "3";
    private final String dataKey4 = "4";
    /**
     * Maps slot key to metric type name. It stays empty until the asynchronous load delivers, so
     * the click handlers and setters can find no type for a slot before then.
     */
    private Map<String, String> dataTypes = new HashMap<>();

    /**
     * Created in setUp only outside edit mode, so it stays null in a layout preview.
     */
    private DefineRunRecordDataDialog runRecordDialog;

    public RunSettingsViewModel viewModel;


    /**
     * Default values are shown while runItem is null. setTotalDistance, setTotalSecond and
     * setHeartRate overwrite the matching default while no RunItem exists, so these fields also
     * hold live values until a RunItem is attached.
     */
    private String defaultDistance = "0.00";

    private String defaultSecond = "00:00";

    private String defaultPaceInstant = "0'00''";

    private String defaultPaceAvg = "0'00''";

    private String defaultCalorie = "0";

    private String defaultSpeedInstant = "0.0";

    private String defaultSpeedAvg = "0.0";

    private String defaultHeartRate = "0";

    private String defaultAltitudeInstant = "0.0";

    private String defaultAltitudeTotal = "0.0";

    private String defaultStepCount = "0.0";



    /**
     * The unit string is the label of the distance tile. The other labels stay null until setUp
     * reads them from string resources, and in edit mode they stay null.
     */
    private String distanceUnit = "km";
    private String timeLabel = null;
    private String paceLabel = null;
    private String paceAvgLabel = null;
    private String calorieLabel = null;
    private String speedLabel = null;
    private String speedAvgLabel = null;
    private String heartRateLabel = null;
    private String altitudeLabel = null;
    private String stepCountLabel = null;

    /**
     * Checked only by the handlers of tiles 2 to 4.
     */
    private boolean clickEnabled = true;

    /**
     * Null until setRunItems, setDataShow, getRunDataItem or a tile click supplies one. Once it is
     * non-null, the setters write into it instead of into the default fields.
     */
    @Nullable
    private RunItem runItem;

    public RunningDataView(Context context) {
        this(context, null);
    }

    public RunningDataView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so every construction path runs setUp.
     */
    public RunningDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    /**
     * Inflation and binding come first so the tile fields exist before anything is painted. Edit
     * mode returns early and skips the view model, labels, data load and dialog. Labels are read
     * before the load starts, so the main-thread result finds them set when it renders.
     */
    private void setUp() {
        inflateAndBind();

        if (isInEditMode()) {
            return;
        }

        viewModel = new RunSettingsViewModel();

        timeLabel = getContext().getString(R.string.time);
        paceLabel = getContext().getString(R.string.running_pace);
        paceAvgLabel = getContext().getString(R.string.pace_avg);
        calorieLabel = getContext().getString(R.string.calorie_consume);
        speedLabel = getContext().getString(R.string.speed_tip);
        speedAvgLabel = getContext().getString(R.string.speed_avg);
        heartRateLabel = getContext().getString(R.string.heart_beat_tip);
        altitudeLabel = getContext().getString(R.string.current_al);
        stepCountLabel = getContext().getString(R.string.step_count);

        // The dialog is only created after this call, but the load result arrives asynchronously
        // on the main thread, and the dialog is needed only by the tile click handlers.
        getDefineRunData();

        runRecordDialog = new DefineRunRecordDataDialog(getContext());
        runRecordDialog.setOnSelectListener(new DefineRunRecordDataDialog.OnSelectListener() {
            @Override
            public void onSelect(int pos, String dataType) {
                // Overwrites only the chosen slot, then repaints all mapped tiles and persists the
                // whole map.
                dataTypes.put("" + pos, dataType);
                updateDataViews();

                viewModel.saveDefineRunData(dataTypes);
            }
        });
    }

    /**
     * Only slots present in the map are painted. A missing key leaves that tile's text as it was,
     * and an empty map paints nothing.
     */
    private void updateDataViews() {
        if (dataTypes.containsKey(dataKey1)) {
            bindDataItem(1, dataTypes.get(dataKey1));
        }
        if (dataTypes.containsKey(dataKey2)) {
            bindDataItem(2, dataTypes.get(dataKey2));
        }
        if (dataTypes.containsKey(dataKey3)) {
            bindDataItem(3, dataTypes.get(dataKey3));
        }
        if (dataTypes.containsKey(dataKey4)) {
            bindDataItem(4, dataTypes.get(dataKey4));
        }
    }

    /**
     * Passing this view as parent attaches the layout's children directly to it. ButterKnife then
     * fills the annotated fields and hooks up the click handlers.
     */
    private void inflateAndBind() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_running_data, this);
        ButterKnife.bind(this);
    }

    /**
     * Reads the saved slot mapping on an IO thread and hands a completed map to the main thread.
     */
    private void getDefineRunData() {
        Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(Subscriber<? super Map<String, String>> subscriber) {
                try {
                    Map<String, String> defineRunDataMap = viewModel.loadDefineRunData();

                    // With nothing saved, slots 2 to 4 default to pace_instant, pace_avg and
                    // calorie.
                    if (defineRunDataMap == null || defineRunDataMap.size() == 0) {
                        defineRunDataMap = new HashMap<>();

                        defineRunDataMap.put(dataKey2, "pace_instant");
                        defineRunDataMap.put(dataKey3, "pace_avg");
                        defineRunDataMap.put(dataKey4, "calorie");
                    } else {
                        //容错处理
                        if (!defineRunDataMap.containsKey(dataKey2)) {
                            defineRunDataMap.put(dataKey2, "pace_instant");
                        }

                        if (!defineRunDataMap.containsKey(dataKey3)) {
                            defineRunDataMap.put(dataKey3, "pace_avg");
                        }

                        if (!defineRunDataMap.containsKey(dataKey4)) {
                            defineRunDataMap.put(dataKey4, "calorie");
                        }
                    }

                    // Slot 1 is overwritten whatever was saved: distance mode gives
                    // total_distance, otherwise total_time.
                    if (isDistanceMode()) {
                        defineRunDataMap.put(dataKey1, "total_distance");
                    } else {
                        defineRunDataMap.put(dataKey1, "total_time");
                    }

                    subscriber.onNext(defineRunDataMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions from loading or from the mode check are passed to onError, which
                    // is delivered on the main thread.
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // Fallback defaults apply only while the map is still empty. They use a
                        // different set for slots 2 to 4. Only the map is filled here; painting
                        // waits for the next updateDataViews call, for example from setRunItems.
                        if (dataTypes.size() == 0) {
                            if (isDistanceMode()) {
                                dataTypes.put(dataKey1, "total_distance");
                            } else {
                                dataTypes.put(dataKey1, "total_time");
                            }

                            dataTypes.put(dataKey2, "pace_avg");
                            dataTypes.put(dataKey3, "altitude_instant");
                            dataTypes.put(dataKey4, "heart_rate");
                        }
                    }

                    @Override
                    public void onNext(Map<String, String> defineRunDataMap) {
                        // Replaces the previous mapping instead of merging with it.
                        dataTypes.clear();
                        dataTypes.putAll(defineRunDataMap);

                        updateDataViews();
                    }
                });
    }

    /**
     * Matches the type name exactly and needs it to be non-null, because equals is called on it.
     * heart_rate is handled first through getHeartRate; every other known name selects one getter
     * and one label.
     */
    private void bindDataItem(int dataKey, String dataType) {
        if (dataType.equals("heart_rate")) {
            setDataItemText(dataKey, getHeartRate(), heartRateLabel);
        } else {


            String value = null;
            String label = null;
            if (dataType.equals("total_distance")) {
                value = getTotalDistance();
                label = distanceUnit;
            } else if (dataType.equals("total_time")) {
                value = getTotalSecond();
                label = timeLabel;
            } else if (dataType.equals("pace_instant")) {
                value = getPaceInstantValue();
                label = paceLabel;
            } else if (dataType.equals("pace_avg")) {
                value = getPaceAvgValue();
                label = paceAvgLabel;
            } else if (dataType.equals("calorie")) {
                value = getCalorieValue();
                label = calorieLabel;
            } else if (dataType.equals("speed_instant")) {
                value = getSpeedInstantValue();
                label = speedLabel;
            } else if (dataType.equals("speed_avg")) {
                value = getSpeedAvgValue();
                label = speedAvgLabel;
            } else if (dataType.equals("altitude_instant")) {
                value = getAltitudeInstantValue();
                label = altitudeLabel;
            } else if (dataType.equals("step_count")) {
                value = getStepCountValue();
                label = stepCountLabel;
            } else if (dataType.equals("heart_rate")) {
                value = getHeartRateValue();
                label = heartRateLabel;
            } else {
                // Any type name that is not recognised falls back to a fixed value and label
                // chosen by slot number, so the tile is still overwritten.
                if (dataKey == 1) {
                    value = getPaceInstantValue();
                    label = distanceUnit;
                } else if (dataKey == 2) {
                    value = getTotalSecond();
                    label = timeLabel;
                } else {
                    value = getCalorieValue();
                    label = calorieLabel;
                }
            }

            setDataItemText(dataKey, value, label);
        }

    }

    /**
     * Any key other than 1, 2 or 3 writes tile 4, for example 0 or 5.
     */
    private void setDataItemText(int dataKey, String value, String type) {
        if (dataKey == 1) {
            tv_running_data1.setText(value);
            tv_running_type1.setText(type);
        } else if (dataKey == 2) {
            tv_running_data2.setText(value);
            tv_running_type2.setText(type);
        } else if (dataKey == 3) {
            tv_running_data3.setText(value);
            tv_running_type3.setText(type);
        } else {
            tv_running_data4.setText(value);
            tv_running_type4.setText(type);
        }
    }




    /**
     * Slides the view in from aX pixels to the right of its place while fading it from transparent
     * to opaque. The delayed argument is the duration in milliseconds for both parts, not a start
     * delay. With AnimationSet(false), each part keeps its own interpolator.
     */
    private void playEntranceAnimation(final View animateView, float aX, int delayed) {
        TranslateAnimation animatorX = new TranslateAnimation(aX, 0f, 0f, 0f);
        animatorX.setDuration(delayed);

        AlphaAnimation alpha = new AlphaAnimation(0f, 1.0f);
        alpha.setDuration(delayed);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animatorX);
        animationSet.addAnimation(alpha);
        animationSet.setDuration(delayed);

        animateView.startAnimation(animationSet);
    }

    /**
     * 获取瞬时海拔
     */
    public String getAltitudeInstantValue() {
        // Like the other metric getters here, this returns the RunItem's value when one is
        // attached, else the default string.
        if (runItem == null) {
            return defaultAltitudeInstant;
        } else {
            return runItem.getAltitudeInstantValue();
        }
    }


    /**
     * 获取累计爬升
     */
    public String getAltitudeTotalValue() {
        if (runItem == null) {
            return defaultAltitudeTotal;
        } else {
            return runItem.getAltitudeTotalValue();
        }
    }

    /**
     * 获取卡路里消耗
     */
    public String getCalorieValue() {
        if (runItem == null) {
            return defaultCalorie;
        } else {
            return runItem.getCalorieValue();
        }
    }

    /**
     * 获取组件
     *
     * @return 组件
     */


    public RunningComponent getComponent() {
        // Builds a new component on every call; nothing is cached in this view.
        return RunningComponentBuilder.builder()
                .appComponent(AppBootstrap.getInstance().buildConfig())
                .runningModule(new RunningModule())
                .build();
    }

    /**
     * 运行时心率
     */
    public String getHeartRate() {
        if (runItem == null) {
            return defaultHeartRate;
        } else {
            return runItem.getHeartRateValue();
        }
    }

    /**
     * Returns the same value as getHeartRate.
     */
    public String getHeartRateValue() {
        if (runItem == null) {
            return defaultHeartRate;
        } else {
            return runItem.getHeartRateValue();
        }
    }

    /**
     * 获取平均配速
     */
    public String getPaceAvgValue() {
        if (runItem == null) {
            return defaultPaceAvg;
        } else {
            return runItem.getPaceAvgValue();
        }
    }

    /**
     * 获取瞬时配速
     */
    public String getPaceInstantValue() {
        if (runItem == null) {
            return defaultPaceInstant;
        } else {
            return runItem.getPaceInstantValue();
        }
    }

    /**
     * Creates a RunItem on first use so callers never get null. From then on the getters read the
     * RunItem instead of the default fields.
     */
    public RunItem getRunDataItem() {
        if (runItem == null) {
            runItem = new RunItem();
        }

        return runItem;
    }

    /**
     * 获取平均速度
     */
    public String getSpeedAvgValue() {
        if (runItem == null) {
            return defaultSpeedAvg;
        } else {
            return runItem.getSpeedAvgValue();
        }
    }

    /**
     * 获取瞬时速度
     */
    public String getSpeedInstantValue() {
        if (runItem == null) {
            return defaultSpeedInstant;
        } else {
            return runItem.getSpeedInstantValue();
        }
    }

    /**
     * 获取步数
     */
    public String getStepCountValue() {
        if (runItem == null) {
            return defaultStepCount;
        } else {
            return runItem.getStepCountValue();
        }
    }


    /**
     * 当前距离
     */
    public String getTotalDistance() {
        if (runItem == null) {
            return defaultDistance;
        } else {

            return runItem.getDistanceString();

        }
    }

    public String getTotalSecond() {
        if (runItem == null) {
            return defaultSecond;
        } else {
            return runItem.getSecondString();
        }
    }

    public boolean isDistanceMode() {
        // True when the facade's goal seconds are positive; this selects total_distance for slot 1
        // instead of total_time.
        return RunRecordFacade.getInstance().getGoalSecond() > 0;
    }

    @OnClick(R.id.fl_running_data1)
    public void onRunRecordData1Click() {
    }

    @OnClick(R.id.fl_running_data2)
    public void onRunRecordData2Click() {
        // The tap is ignored when clicks are disabled or when the slot has no type yet, for
        // example before the load has delivered.
        if (!clickEnabled) return;

        String dataType = dataTypes.get(dataKey2);
        if (TextUtils.isEmpty(dataType)) return;

        // The dialog is given a RunItem, so one is created here. This also switches every getter
        // away from the default fields.
        if (runItem == null) {
            runItem = new RunItem();
        }

        runRecordDialog.setRunItem(runItem);
        runRecordDialog.setSelectedData(dataType, 2);

        // The tile's value is hidden when the zoom-in starts and shown again when the zoom-out
        // completes. The dialog is told the direction and whether the transition is starting
        // (true) or finished (false).
        runRecordDialog.showWithTransition(tv_running_data2, new TransitionView.TransitionListener() {
            @Override
            public void onComplete(boolean isZoomIn) {
                if (!isZoomIn) {
                    tv_running_data2.setVisibility(View.VISIBLE);

                    runRecordDialog.updateTransitionState(false, false);
                } else {
                    runRecordDialog.updateTransitionState(true, false);
                }
            }

            @Override
            public void onStart(boolean isZoomIn) {
                if (isZoomIn) {
                    tv_running_data2.setVisibility(View.INVISIBLE);

                    runRecordDialog.updateTransitionState(true, true);
                } else {
                    runRecordDialog.updateTransitionState(false, true);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Same flow as tile 2, for slot 3 and its value view.
     */
    @OnClick(R.id.fl_running_data3)
    public void onRunRecordData3Click() {
        if (!clickEnabled) return;

        String dataType = dataTypes.get(dataKey3);
        if (TextUtils.isEmpty(dataType)) return;

        if (runItem == null) {
            runItem = new RunItem();
        }

        runRecordDialog.setRunItem(runItem);
        runRecordDialog.setSelectedData(dataType, 3);

        runRecordDialog.showWithTransition(tv_running_data3, new TransitionView.TransitionListener() {
            @Override
            public void onComplete(boolean isZoomIn) {
                String logTag = ">>>>onComplete" + isZoomIn;
                if (!isZoomIn) {
                    tv_running_data3.setVisibility(View.VISIBLE);

                    runRecordDialog.updateTransitionState(false, false);
                } else {
                    runRecordDialog.updateTransitionState(true, false);
                }
            }

            @Override
            public void onStart(boolean isZoomIn) {
                if (isZoomIn) {
                    tv_running_data3.setVisibility(View.INVISIBLE);

                    runRecordDialog.updateTransitionState(true, true);
                } else {
                    runRecordDialog.updateTransitionState(false, true);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Same flow as tile 2, for slot 4 and its value view.
     */
    @OnClick(R.id.fl_running_data4)
    public void onRunRecordData4Click() {
        if (!clickEnabled) return;

        String dataType = dataTypes.get(dataKey4);
        if (TextUtils.isEmpty(dataType)) return;

        if (runItem == null) {
            runItem = new RunItem();
        }

        runRecordDialog.setRunItem(runItem);
        runRecordDialog.setSelectedData(dataType, 4);

        runRecordDialog.showWithTransition(tv_running_data4, new TransitionView.TransitionListener() {
            @Override
            public void onComplete(boolean isZoomIn) {
                String logTag = ">>>>onComplete" + isZoomIn;
                if (!isZoomIn) {
                    tv_running_data4.setVisibility(View.VISIBLE);

                    runRecordDialog.updateTransitionState(false, false);
                } else {
                    runRecordDialog.updateTransitionState(true, false);
                }
            }

            @Override
            public void onStart(boolean isZoomIn) {
                if (isZoomIn) {
                    tv_running_data4.setVisibility(View.INVISIBLE);

                    runRecordDialog.updateTransitionState(true, true);
                } else {
                    runRecordDialog.updateTransitionState(false, true);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 设置外部注入数据
     */
    public void setDataShow(RunItem dataItem) {
        // Attaches the given item, which may be null and then leaves the defaults in use. It
        // paints tiles 1 to 3 with fixed types, whatever the map says, and leaves tile 4 alone.
        // The map is unchanged, so the next updateDataViews repaints by it.
        runItem = dataItem;

        bindDataItem(1, "pace_avg");
        setDataItemText(2, getTotalSecond(), timeLabel);
        bindDataItem(3, "calorie");
    }

    /**
     * 设置当前显示屏幕上心率
     */
    public void setHeartRate(String heartRate) {

        // Null or empty input is ignored, so it never blanks a tile.
        if (TextUtils.isEmpty(heartRate)) return;

        if (runItem == null) {
            defaultHeartRate = heartRate;
        } else {
            runItem.setHeartRateValue(heartRate);
        }

        // Only tiles 2 to 4 whose slot type is heart_rate are repainted; slot 1 is not checked.
        if (dataTypes.get(dataKey2) != null && dataTypes.get(dataKey2).equals("heart_rate")) {
            //2:心率
            setDataItemText(2, getHeartRate(), heartRateLabel);
        }

        if (dataTypes.get(dataKey3) != null && dataTypes.get(dataKey3).equals("heart_rate")) {
            //3:心率
            setDataItemText(3, getHeartRate(), heartRateLabel);
        }

        if (dataTypes.get(dataKey4) != null && dataTypes.get(dataKey4).equals("heart_rate")) {
            //4:心率
            setDataItemText(4, getHeartRate(), heartRateLabel);
        }
    }

    /**
     * A null argument is replaced by a new RunItem, so the getters read from an item instead of
     * the defaults. Then all mapped tiles are repainted.
     */
    public void setRunItems(RunItem items) {
        if (items == null) {
            this.runItem = new RunItem();
        } else {
            this.runItem = items;
        }

        updateDataViews();
    }

    /**
     * 设置当前显示屏幕上距离
     */
    public void setTotalDistance(String distance) {
        // Null or empty input is ignored. The value is stored in the RunItem or the default, and
        // tile 1 is repainted only when its slot type is total_distance.
        if (TextUtils.isEmpty(distance)) return;

        if (runItem == null) {
            defaultDistance = distance;
        } else {
            runItem.setDistanceString(distance);
        }

        if (dataTypes.get(dataKey1) != null && dataTypes.get(dataKey1).equals("total_distance")) {
            setDataItemText(1, getTotalDistance(), distanceUnit);
        }
    }

    /**
     * 设置当前显示屏幕上时间
     */
    public void setTotalSecond(String second) {
        // Same as setTotalDistance, for the elapsed time string and slot type total_time.
        if (TextUtils.isEmpty(second)) return;

        if (runItem == null) {
            defaultSecond = second;
        } else {
            runItem.setSecondString(second);
        }

        if (dataTypes.get(dataKey1) != null && dataTypes.get(dataKey1).equals("total_time")) {
            setDataItemText(1, getTotalSecond(), timeLabel);
        }
    }

    /**
     * Staggers the four tiles: tile 1 starts after 100 ms, the others after 200 ms, and each runs
     * for 500 ms. Tiles 1 and 3 slide from a full screen width, tiles 2 and 4 from half. For
     * example, on a 1080 px screen tile 1 starts 1080 px right and tile 2 starts 540 px right.
     */
    public void startEntranceAnimations() {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());

        fl_running_data1.postDelayed(new Runnable() {
            @Override
            public void run() {
                playEntranceAnimation(fl_running_data1, screenWidth, 500);
            }
        }, 100);
        fl_running_data2.postDelayed(new Runnable() {
            @Override
            public void run() {
                playEntranceAnimation(fl_running_data2, screenWidth / 2, 500);
            }
        }, 200);
        fl_running_data3.postDelayed(new Runnable() {
            @Override
            public void run() {
                playEntranceAnimation(fl_running_data3, screenWidth, 500);
            }
        }, 200);
        fl_running_data4.postDelayed(new Runnable() {
            @Override
            public void run() {
                playEntranceAnimation(fl_running_data4, screenWidth / 2, 500);
            }
        }, 200);
    }

    /**
     * 设置是否可以点击
     */
    public void setClickEnable(boolean isClickEnable) {
        // Affects only the tap handlers of tiles 2 to 4; setters and dialog callbacks still run.
        this.clickEnabled = isClickEnable;
    }
}
