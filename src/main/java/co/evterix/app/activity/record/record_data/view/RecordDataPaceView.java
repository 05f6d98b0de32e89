/*
 * Shows a run's pace card, filled from one RunRecord by setRecord: average, slowest and fastest
 * pace, half and full marathon split times, and a per-kilometre list. The constructor inflates the
 * layout, binds the annotated fields, then gives the list a layout manager, and setRecord writes
 * to those bound views. The expand row toggles an expanded flag that RunRecordStats keeps rather
 * than this view, updates its own arrow and label, then notifies the registered
 * OnExpandClickListener. When the record passes the access checks, taps on the card or on the list
 * open RecordPaceDetailActivity for that record.
 */
package co.evterix.app.activity.record.record_data.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.record.RecordPaceDetailActivity;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.util.analytics.AnalyticsManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.base.record.KiloNodes;
import app.core.LoginUserHolder;
import app.util2.TimeFormatter;
import app.util2.ServerConfig;
import app.base.middleware.data.pace.RunRecordStats;

import java.util.ArrayList;
import java.util.List;

public class RecordDataPaceView extends FrameLayout  {
    @BindView(R.id.ll_detail_pace)
    public LinearLayout llRoot;

    @BindView(R.id.ll_detail_speed)
    public LinearLayout llSpeed;
    @BindView(R.id.tv_detail_speed_slowest)
    public TextView tvSpeedSlowest;
    @BindView(R.id.tv_detail_speed_normal)
    public TextView tvSpeedNormal;
    @BindView(R.id.tv_detail_speed_fastest)
    public TextView tvSpeedFastest;

    @BindView(R.id.ll_detail_pace_unit)
    public ViewGroup llPaceUnit;
    @BindView(R.id.rv_detail_pace)
    public RecyclerView rvPace;
    @BindView(R.id.ll_detail_expand)
    public LinearLayout llExpand;
    @BindView(R.id.tv_expand_or_packup)
    public TextView tv_expand_or_packup;
    @BindView(R.id.iv_expand_or_packup)
    public View iv_expand_or_packup;

    @BindView(R.id.layout_marathon_duration)
    public View layout_marathon_duration;
    @BindView(R.id.layout_full_marathon_duration)
    public View layout_full_marathon_duration;
    @BindView(R.id.tv_full_marathon_duration)
    public TextView tv_full_marathon_duration;
    @BindView(R.id.tv_half_marathon_duration)
    public TextView tv_half_marathon_duration;

    private OnExpandClickListener expandListener;
    /**
     * Rebuilt on each setRecord call from the node list and the first and third entries of the
     * colour array.
     */
    private PaceAdapter paceAdapter;
    
    public RecordDataPaceView(Context context) {
        this(context, null);
    }

    public RecordDataPaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDataPaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        // Inflation must come before ButterKnife.bind, which finds the annotated views among the
        // children attached here; initPaceList then needs rvPace to be bound.
        inflate(context, R.layout.view_record_data_pace, this);

        ButterKnife.bind(this);
        initPaceList();
    }

    private void initPaceList() {
        // Returning false from canScrollVertically stops the list from scrolling vertically under
        // touch.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPace.setLayoutManager(linearLayoutManager);
    }

    @OnClick({R.id.ll_detail_expand})
    public void onExpandOrPackup(View view) {
        // The flag is read from RunRecordStats, so the arrow and label follow its state; the
        // analytics event is sent only on expand, never on collapse.
        if (!RunRecordStats.isExpanded()) {
            AnalyticsManager.appClick("跑步详情页-展开数据卡", "", "", 0, "");
            RunRecordStats.expand();
            // Rotation 180 turns the arrow over for the expanded state and 0 restores it, while
            // the label switches between "收起" and "查看全部".
            iv_expand_or_packup.setRotation(180);
            tv_expand_or_packup.setText("收起");
        } else {
            RunRecordStats.collapse();
            iv_expand_or_packup.setRotation(0);
            tv_expand_or_packup.setText("查看全部");
        }
        
        // The listener is told after the flag and views have changed, so it sees the new state;
        // with no listener set, the toggle still happens.
        if (expandListener != null) {
            expandListener.onExpandToggled();
        }
    }

    public void setOnExpandClickListener(OnExpandClickListener listener) {
        expandListener = listener;
    }

    @SensorsDataInstrumented
    private void openPaceDetail(RunRecord record, View view) {
        RecordPaceDetailActivity.P6(getContext(), record.fid, record.postRunId);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the detail screen when the finger lifts, and returns false so the RecyclerView still
     * receives and handles the whole touch stream itself.
     */
    private boolean onPaceTouch(RunRecord record, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RecordPaceDetailActivity.P6(getContext(), record.fid, record.postRunId);
        }

        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setRecord(RunRecord record) {
        RunRecordStats stats = new RunRecordStats(record);

        List<KiloNodes.KiloNode> nodes = KiloNodes.getKiloNodes(record);
        // A null node list is treated as empty, which hides the whole card below.
        if (nodes == null) nodes = new ArrayList<>();
        // The three colours are read in resource order, and only the first and third are passed to
        // the adapter.
        int[] colors = new int[] {ContextCompat.getColor(getContext(), R.color.color_FF2244),
                ContextCompat.getColor(getContext(), R.color.color_FFBB22),
                ContextCompat.getColor(getContext(), R.color.color_00CC22)};

        if (nodes.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // The summary row needs at least two kilometre nodes; with a single node only the list
            // is shown and llSpeed is hidden.
            if (nodes.size() >= 2) {
                String nSpeed = stats.getAveragePace();
                // A pace string shorter than six characters gets one leading "0", so a
                // five-character value becomes six; a four-character value only reaches five,
                // since the zero is added once.
                if (nSpeed.length() < 6) {
                    nSpeed = "0" + nSpeed;
                }
                tvSpeedNormal.setText(nSpeed);
                // Slowest and fastest paces appear only for runs over 2000 metres. A 2000-metre
                // run shows "-" for both, and a 2001-metre run shows the computed paces.
                if (record.meter > 2000) {
                    String sSpeed = KiloNodes.getExtremePace(stats, false);
                    if (sSpeed.length() < 6) {
                        sSpeed = "0" + sSpeed;
                    }
                    tvSpeedSlowest.setText(sSpeed);

                    String fSpeed = KiloNodes.getExtremePace(stats, true);
                    if (fSpeed.length() < 6) {
                        fSpeed = "0" + fSpeed;
                    }
                    tvSpeedFastest.setText(fSpeed);
                } else {
                    tvSpeedSlowest.setText("-");
                    tvSpeedFastest.setText("-");
                }
                llSpeed.setVisibility(View.VISIBLE);

                // 半马（21097 米）与全马（42195 米）的用时
                int halfMarathonDuration = 0;
                int fullMarathonDuration = 0;
                // Each node is matched on its exact distance, so if several nodes share a distance
                // the last one wins, and a run with no node at exactly 21097 or 42195 keeps 0.
                for (KiloNodes.KiloNode node : nodes) {
                    if (node.meter == 21097) {
                        halfMarathonDuration = node.duration;
                    } else if (node.meter == 42195) {
                        fullMarathonDuration = node.duration;
                    }
                }

                // A zero duration hides the row, so a node whose duration is 0 counts as absent.
                if (halfMarathonDuration > 0) {
                    layout_marathon_duration.setVisibility(View.VISIBLE);
                    tv_half_marathon_duration.setText(TimeFormatter.formatDuration(halfMarathonDuration));
                } else {
                    layout_marathon_duration.setVisibility(View.GONE);
                }
                if (fullMarathonDuration > 0) {
                    layout_full_marathon_duration.setVisibility(View.VISIBLE);
                    tv_full_marathon_duration.setText(TimeFormatter.formatDuration(fullMarathonDuration));
                } else {
                    layout_full_marathon_duration.setVisibility(View.GONE);
                }
            } else {
                llSpeed.setVisibility(View.GONE);
            }
        }

        if (nodes.size() > 0) {
            llPaceUnit.setVisibility(View.VISIBLE);
            rvPace.setVisibility(View.VISIBLE);
            paceAdapter = new PaceAdapter(nodes, colors[0], colors[2]);
            rvPace.setAdapter(paceAdapter);

            // The expand row is made visible for runs of 21000 metres or more; for shorter runs
            // its visibility is not changed here.
            if (record.getMeter() >= 21000) {
                llExpand.setVisibility(View.VISIBLE);
            }
        } else {
            llPaceUnit.setVisibility(View.GONE);
            rvPace.setVisibility(View.GONE);
        }

        // Detail access needs every one of these: the record is the logged-in user's or the server
        // config enables replays, runType is 1, content is non-empty, is_fraud is 0, and the
        // distance is at least 1000 metres. Example: another user's 5000-metre run with replays
        // off gets no listeners.
        if ((record.uid == LoginUserHolder.getUser().getUid() || ServerConfig.getInstance().isShowReplay())
                && record.runType == 1 && !TextUtils.isEmpty(record.getContent())
                && record.getIs_fraud() == 0 && record.getMeter() >= 1000) {
            llRoot.setOnClickListener(v -> openPaceDetail(record, v));
            // Touches on the list are handled by the RecyclerView itself, so a separate touch
            // listener opens the detail screen when the finger lifts.
            rvPace.setOnTouchListener((v, e) -> onPaceTouch(record, v, e));
        }
    }

    public interface OnExpandClickListener {
        void onExpandToggled();
    }
}
