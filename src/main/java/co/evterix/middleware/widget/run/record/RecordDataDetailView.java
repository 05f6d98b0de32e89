/*
 * Shows one run record's statistics in an inflated card. setRecord fills time, distance, pace,
 * calories, climb, steps, cadence, start time, source and heart rate, and colours the speed bar.
 * It also decides whether the dynamic-trajectory button appears and what a tap on it opens.
 * setUser and setRouteName fill the header. setTrackRoute and setCompletedVirtualTrack must be
 * called before the button is tapped, because the click handler reads those flags at that moment.
 * setScreenShootMode hides the interactive parts around a screenshot and later restores them,
 * using playHidden to remember whether the play button was showing, and help taps go to the
 * listener set through setOnDetailHelpClick.
 */
package co.evterix.middleware.widget.run.record;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.User;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.rx.SimpleSubscriber;
import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.core.UserInfo2;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.TimeFormatter;
import app.util2.DecimalFormatter;
import app.util2.DistanceUtils;
import app.util2.DateFormatter;
import app.util2.ServerConfig;
import app.util2.ScreenUtils;
import app.util2.PreferenceStore;
import app.shoe.comment.RunRecordWrapper;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 跑步数据线上统计详情
 */

public class RecordDataDetailView extends FrameLayout {

    /**
     * The views below are assigned by ButterKnife.bind in the constructor from the inflated
     * layout; ButterKnife needs them non-private so the binding class can write and later clear
     * them.
     */
    @BindView(R2.id.iv_detail_avatar)
    public SimpleDraweeView iv_detail_avatar;

    @BindView(R2.id.tv_detail_nickname)
    public VipUserNickNameView tv_detail_nickname;

    @BindView(R2.id.tv_detail_overtime)
    public TextView tv_detail_overtime;

    @BindView(R2.id.tv_detail_time)
    public TextView tv_detail_time;

    @BindView(R2.id.tv_detail_play)
    public TextView tv_detail_play;

    @BindView(R2.id.tv_detail_dis)
    public TextView tv_detail_dis;

    @BindView(R2.id.v_detail_speed_line)
    public View v_detail_speed_line;

    @BindView(R2.id.v_detail_speed_line_slow)
    public View v_detail_speed_line_slow;

    @BindView(R2.id.tv_detail_speed_slow)
    public TextView tv_detail_speed_slow;

    @BindView(R2.id.v_detail_speed_line_fast)
    public View v_detail_speed_line_fast;

    @BindView(R2.id.tv_detail_speed_fast)
    public TextView tv_detail_speed_fast;

    @BindView(R2.id.tv_detail_pace)
    public TextView tv_detail_pace;

    @BindView(R2.id.tv_detail_fuel)
    public TextView tv_detail_fuel;

    @BindView(R2.id.tv_detail_climb)
    public TextView tv_detail_climb;

    @BindView(R2.id.tv_detail_steps)
    public TextView tv_detail_steps;

    @BindView(R2.id.tv_detail_frequency)
    public TextView tv_detail_frequency;

    @BindView(R2.id.tv_detail_begin_time)
    public TextView tv_detail_begin_time;

    @BindView(R2.id.tv_detail_source)
    public TextView tv_detail_source;

    @BindView(R2.id.iv_detail_help)
    public ImageView iv_detail_help;

    @BindView(R2.id.ll_heartbeat)
    public LinearLayout ll_heartbeat;

    @BindView(R2.id.tv_heartbeat_max)
    public TextView tv_heartbeat_max;

    @BindView(R2.id.tv_heartbeat_min)
    public TextView tv_heartbeat_min;

    @BindView(R2.id.tv_heartbeat_ave)
    public TextView tv_heartbeat_ave;

    @BindView(R2.id.layout_line0)
    public ViewGroup layout_line0;

    @BindView(R2.id.ll_detail_data_more)
    public LinearLayout ll_detail_data_more;

    @BindView(R2.id.layout_statistics_info)
    public View layout_statistics_info;

    @BindView(R2.id.tv_dynamic_trajectory_tip)
    public TextView tv_dynamic_trajectory_tip;

    /**
     * Receives help taps; while it is null, onDetailHelp does nothing, not even the analytics
     * event.
     */
    private OnDetailHelpClickListener helpListener;

    /**
     * Wrapper over the last record passed to setRecord; null until that first call.
     */
    public RunRecordWrapper runStats;
    /**
     * Looked up directly in the constructor rather than through an annotation; setRouteName writes
     * to it.
     */
    public TextView routeNameView;
    /**
     * When true, the trajectory choice opens the virtual-track screens if virtualTrackCompleted is
     * also true, and otherwise asks before opening the real route.
     */
    private boolean trackRoute;
    /**
     * Set only when screenshot mode hid a play button that was visible, so leaving that mode
     * restores the button only in that case.
     */
    private boolean playHidden;
    private boolean virtualTrackCompleted;


    public RecordDataDetailView(Context context) {
        this(context, null);
    }

    public RecordDataDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before ButterKnife.bind, since binding looks up the annotated children
     * inside this view and fails on a missing required one.
     */
    public RecordDataDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_record_data_detail, this);
        ButterKnife.bind(this);
        routeNameView= (TextView) findViewById(R.id.tv_detail_route_name);
    }

    private boolean hasRunStats() {
        return runStats != null && runStats.hasHeartRate();
    }

    /**
     * Fills the heart-rate row. The row is hidden when the wrapper reports no heart rate.
     * Otherwise max and min come from the non-zero samples, and the average comes from samples at
     * or above that minimum, with the raw JSON average as a fallback.
     */
    private void bindHeartRate(RunRecord record){
        RunRecordWrapper stats = new RunRecordWrapper(record);
        if (!stats.hasHeartRate()) {
            ll_heartbeat.setVisibility(GONE);
            return;
        }

        ll_heartbeat.setVisibility(VISIBLE);

        int ave = 0;
        // Any parse failure leaves this fallback average at 0.
        try {
            // 原始心率数据求平均
            List<Float> list = JSON.parseArray(record.getHeartRate(), Float.class);
            if (list.size() > 0) {
                float[] floats = new float[list.size()];
                float sum = 0f;
                for (int i = 0; i < list.size(); i++) {
                    floats[i] = list.get(i);
                    sum += floats[i];
                }
                ave = (int) (sum / floats.length);
            }
        } catch (Exception ignored) {
        }
        // With no samples the method returns before writing the three labels, so they keep their
        // previous text while the row stays visible.
        List<Integer> list = stats.getHeartRates();
        if (list.size() == 0) {
            return;
        }
        // Zeros are skipped, so for [0, 120, 140, 160] max is 160 and min is 120; if every sample
        // is 0, min stays Integer.MAX_VALUE and the next loop counts nothing.
        int max = 0;
        int min = Integer.MAX_VALUE;
        for (Integer t : list) {
            if (t != 0) {
                if (t > max) {
                    max = t;
                }
                if (t < min) {
                    min = t;
                }
            }
        }
        // Because min is the smallest non-zero value, this averages exactly the non-zero samples:
        // (120 + 140 + 160) / 3 = 140 in the example.
        int avg2 = 0;
        int count = 0;
        for (Integer t : list) {
            if (t >= min) {
                avg2 += t;
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        avg2 /= count;
        // A zero integer average falls back to the raw JSON average. An average not above the
        // minimum is replaced by the midpoint of max and min, e.g. (160 + 120) / 2 = 140.
        ave = (avg2 != 0 ? avg2 : ave);
        if (ave <= min) {
            ave = (max + min) / 2;
        }
        tv_heartbeat_max.setText(String.valueOf(max));
        tv_heartbeat_min.setText(String.valueOf(min));
        tv_heartbeat_ave.setText(String.valueOf(ave));
    }

    /**
     * While a screenshot is taken, the extra data block is hidden only for startPathType 0, and
     * the play and help controls are hidden. Leaving the mode shows the data and help again, and
     * re-checks the server flag for the play button only if this method hid it.
     */
    public void setScreenShootMode(int startPathType, boolean isStartScreenShoot) {
        if (isStartScreenShoot) {
            if (startPathType == 0) {
                ll_detail_data_more.setVisibility(GONE);
            } else {
                ll_detail_data_more.setVisibility(VISIBLE);
            }
            if (tv_detail_play.getVisibility() == VISIBLE) {
                playHidden = true;
                tv_detail_play.setVisibility(GONE);
            }
            iv_detail_help.setVisibility(GONE);
        } else {
            ll_detail_data_more.setVisibility(VISIBLE);
            if (playHidden) {
                playHidden = false;

                if (NotifyParams.getInstance().getFinalParamsOrDefault().showDynamicTrajectory == 1) {
                    tv_detail_play.setVisibility(VISIBLE);
                } else {
                    tv_detail_play.setVisibility(GONE);
                }
            }
            iv_detail_help.setVisibility(VISIBLE);
        }
    }

    public void setTrackRoute(boolean trackRoute) {
        this.trackRoute = trackRoute;
    }

    public SimpleDraweeView getAvatarView() {
        return iv_detail_avatar;
    }

    /**
     * A fixed 262 dp converted to pixels; it does not measure the view.
     */
    public int getRecorDetailShowHeight() {
        return ScreenUtils.dpToPx(262f);
    }

    /**
     * Logs an analytics event and forwards the tap only when a listener is set.
     */
    @OnClick(R2.id.iv_detail_help)
    public void onDetailHelp(View view) {
        if (helpListener != null) {
            new AnalyticsManager.Builder()
                    .buildTrack("跑步详情页-帮助");
            helpListener.onHelpClick();
        }
    }

    public void setCompletedVirtualTrack(boolean completedVirtualTrack) {
        this.virtualTrackCompleted = completedVirtualTrack;
    }

    public void setOnDetailHelpClick(OnDetailHelpClickListener onDetailHelpClick) {
        helpListener = onDetailHelpClick;
    }

    /**
     * Fills all statistics from the record and stores runStats; it may also set the play button's
     * visibility and click handler.
     */
    public void setRecord(final RunRecord record) {

        // A lasttime of 0 or less leaves the end-time label unchanged; otherwise the seconds are
        // multiplied by 1000 for the millisecond formatter.
        if (record.getLasttime() > 0) {
            String overTime = DateFormatter.formatDateTime(record.getLasttime() * 1000L);
            tv_detail_overtime.setText(overTime);
        }
        runStats = new RunRecordWrapper(record);
        String timeText = TimeFormatter.formatDuration(record.getSecond());
        String distanceText = DistanceUtils.formatDistance(record.getMeter());
        String paceText = DistanceUtils.formatPace(record.getMeter(), record.getSecond());
        String calorieText = String.valueOf(record.getDaka());
        tv_detail_time.setText(timeText);
        tv_detail_dis.setText(distanceText);

        // Default slow, middle and fast colours. They are replaced as a set when NotifyParams
        // returns a path colour for this record's end time, and those strings go through
        // Color.parseColor, which throws on an unknown format.
        int[] color = new int[]{
                ContextCompat.getColor(getContext(), R.color.color_FF2244),
                ContextCompat.getColor(getContext(), R.color.color_FFBB22),
                ContextCompat.getColor(getContext(), R.color.color_00CC22)
        };

        NotifyParams.RecordPathColor recordPathColor = NotifyParams.getInstance().getRecordPathColor(record.getLasttime());
        if (recordPathColor != null) {
            color[0] = Color.parseColor(recordPathColor.startColor);
            color[1] = Color.parseColor(recordPathColor.centerColor);
            color[2] = Color.parseColor(recordPathColor.endColor);
        }

        int[] colors = color;

        // The middle bar runs left to right from the slow colour through the centre colour to the
        // fast colour.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        v_detail_speed_line.setBackground(drawable);

        GradientDrawable drawableSlow = new GradientDrawable();
        drawableSlow.setColor(colors[0]);
        // Radii go in x/y pairs clockwise from top-left, so the slow cap rounds its left corners
        // and the fast cap below rounds its right corners, giving rounded ends on either side of
        // the gradient.
        drawableSlow.setCornerRadii(new float[]{100, 100, 0, 0, 0, 0, 100, 100});
        v_detail_speed_line_slow.setBackground(drawableSlow);
        tv_detail_speed_slow.setTextColor(colors[0]);
        GradientDrawable drawableFast = new GradientDrawable();
        drawableFast.setColor(colors[2]);
        drawableFast.setCornerRadii(new float[]{0, 0, 100, 100, 100, 100, 0, 0});
        v_detail_speed_line_fast.setBackground(drawableFast);
        tv_detail_speed_fast.setTextColor(colors[2]);

        tv_detail_pace.setText(paceText);

        // 当卡路里数值为0时
        if (calorieText.equals("0")) {
            // A stored value of 0 is replaced by an estimate. The user's weight is read on an io
            // thread, defaulting to 66 when it is 0 and gender is 1 and to 57 otherwise, and the
            // label is written back on the main thread.
            Observable
                    // 切换到异步线程读取体重
                    .just("")
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, Integer>() {
                        @Override
                        public Integer call(String s) {
                            UserInfo2 user = ProviderRegistry.getUser().getMyInfo();
                            int weight = user.getWeight();
                            if (weight == 0) {
                                if (user.getGender() == 1) {
                                    weight = 66;
                                } else {
                                    weight = 57; // 默认体重
                                }
                            }
                            return weight;
                        }
                    })

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Integer>() {
                        // Example: 60 kg over 5000 m gives 60 × 5 × 1.036 = 310.8, shown as 310
                        // after the int cast.
                        @Override
                        public void onNext(Integer weight) {
                            // 消耗的卡路里=体重*公里数*1.036
                            tv_detail_fuel.setText((int) (weight * record.getMeter() / 1000.0f * 1.036) + ""); // 判断为0，再次计算卡路里数值
                        }
                    });
        } else {
            tv_detail_fuel.setText(calorieText);
        }

        // An ascent of -1 or run type 7 shows a dash instead of a number; otherwise two decimals
        // are shown, e.g. 12.5 as 12.50.
        float climb = runStats.getTotalAscent();
        if (climb == -1 || record.runType == 7) tv_detail_climb.setText("-");
        else tv_detail_climb.setText(new DecimalFormatter("#0.00").format(climb));

        String frequency = runStats.getFreqAverage();
        tv_detail_frequency.setText(frequency);

        tv_detail_steps.setText(runStats.getTotalSteps() + "");
        tv_detail_begin_time.setText(runStats.getStartTimeText());

        // The source label is made visible only when the record carries one; this method never
        // hides it.
        if (!TextUtils.isEmpty(record.source)) {
            tv_detail_source.setText(record.source);
            tv_detail_source.setVisibility(VISIBLE);
        }

        // 加载心跳率视图
        bindHeartRate(record);

        // The replay button is configured only for the signed-in user's own records or when the
        // server allows replays, and only for run type 1 with route content, an is_fraud of 0 and
        // at least 1000 m. Otherwise the method returns and leaves the button's visibility and
        // listener as they were.
        if ((record.uid != LoginUserHolder.getInstance().getUid() && !ServerConfig.getInstance().isShowReplay())
                || record.runType != 1
                || TextUtils.isEmpty(record.getContent())
                || record.getIs_fraud() != 0
                || record.getMeter() < 1000) {
            return;
        }

        // 判断轨迹首、中、尾点是否相同（原地未移动）
        String content = record.getContent();
        // Points are separated by '-'. The flag stays false only when there are at least two
        // points and the first equals both the last and the middle one, so 'a-a-a' leaves it false
        // while 'a-b-a' or a single point sets it true.
        String[] point = content.split("-");
        boolean isGoAndBack = false;
        if (!(point.length > 1 && point[0].equals(point[point.length - 1]) && point[0].equals(point[point.length / 2]))) {
            isGoAndBack = true;
        }

        // 显示动态轨迹按钮
        if (NotifyParams.getInstance().getFinalParamsOrDefault().showDynamicTrajectory == 1 && isGoAndBack) {
            tv_detail_play.setVisibility(VISIBLE);

            if (PreferenceStore.getInstance().getBoolean("showNewTrajectory", true)) {
                tv_dynamic_trajectory_tip.setVisibility(View.VISIBLE);
            } else {
                tv_dynamic_trajectory_tip.setVisibility(View.GONE);
            }
        } else {
            tv_detail_play.setVisibility(GONE);
        }

        // 动态轨迹按钮点击事件
        tv_detail_play.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                AnalyticsManager.appClick("跑步详情页-动态轨迹", "", "", 0, "");
                PreferenceStore.getInstance().putBoolean("showNewTrajectory", false);
                tv_dynamic_trajectory_tip.setVisibility(View.GONE);

                new MyMaterialDialog.Builder(getContext())
                        .title(R.string.mid_choice)
                        .items("3D跑过瞬间", "2D动态轨迹")
                        .itemsCallback((dialog, itemView, which, text) -> onTrajectoryChosen(record, dialog, itemView, which, text))
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            // Reads trackRoute and virtualTrackCompleted at tap time. Both true opens the chosen
            // screen in virtual mode; trackRoute alone first asks for confirmation and then opens
            // the real route; otherwise the real route opens directly.
            private void onTrajectoryChosen(RunRecord runRecord, MaterialDialog dialog, View itemView, int which, CharSequence text) {
                if (trackRoute) {
                    if (virtualTrackCompleted) {
                        if (which == 0) {
                            GActivityCenter.UnityPlayerActivity()
                                    .fid(runRecord.fid)
                                    .virtual(true)
                                    .start(RecordDataDetailView.this.getContext());
                        } else {
                            GActivityCenter.RecordReplayActivity()
                                    .fid(runRecord.fid)
                                    .virtual(true)
                                    .start(RecordDataDetailView.this.getContext());
                        }
                    } else {
                        new MyMaterialDialog.Builder(RecordDataDetailView.this.getContext())
                                .title(R.string.tips)
                                .content("此次挑战尚未完成，是否跳转到实景轨迹?")
                                .positiveText(R.string.ok)
                                .negativeText(R.string.cancel)
                                .cancelable(false)
                                .onPositive((confirmDialog, action) -> openTrajectory(which, runRecord, confirmDialog, action))
                                .show();
                    }
                } else {
                    if (which == 0) {
                        GActivityCenter.UnityPlayerActivity()
                                .fid(runRecord.fid)
                                .virtual(false)
                                .start(RecordDataDetailView.this.getContext());
                    } else {
                        GActivityCenter.RecordReplayActivity()
                                .fid(runRecord.fid)
                                .virtual(false)
                                .start(RecordDataDetailView.this.getContext());
                    }
                }
            }

            // Runs only from the positive button of the confirmation dialog and always opens the
            // non-virtual screen for the chosen item.
            private void openTrajectory(int which, RunRecord runRecord, MaterialDialog confirmDialog, DialogAction action) {
                if (which == 0) {
                    GActivityCenter.UnityPlayerActivity()
                            .fid(runRecord.fid)
                            .virtual(false)
                            .start(RecordDataDetailView.this.getContext());
                } else {
                    GActivityCenter.RecordReplayActivity()
                            .fid(runRecord.fid)
                            .virtual(false)
                            .start(RecordDataDetailView.this.getContext());
                }
            }
        });
    }

    public void setRouteName(String routeName) {
        routeNameView.setText(routeName);
    }

    /**
     * A null user leaves the header unchanged. A uid of 0 or below gets the guest label instead of
     * the nickname view's user binding, while the avatar is loaded in both cases.
     */
    public void setUser(User user) {
        if (user != null) {
            // The thumbnail URL is built from the face URL and gender, with a suffix asking for a
            // 200x200 compressed webp image.
            String faceUrl = ImageUrlUtils.avatarThumbUrl(user.getFaceurl(), user.getGender(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90");
            ImageLoader.display(faceUrl, iv_detail_avatar);
            if (user.getUid() <= 0) {
                tv_detail_nickname.setText("游客");
            } else {
                tv_detail_nickname.bindUser(user, ScreenUtils.dpToPx(16));
            }
        }
    }

    /**
     * Implemented by the host to react to the help icon; onDetailHelp calls it after logging the
     * tap.
     */
    public interface OnDetailHelpClickListener {
        void onHelpClick();
    }
}
