/*
 * Shows a run's split table in a RecyclerView, one row per distance segment. newInstance packs the
 * RunRecord and segment length into the arguments, and onViewCreated reads them back and picks a
 * path. An interval of exactly 1000 m is built by KiloNodes.getKiloNodes on the main thread.
 * Longer intervals interpolate between the stored kilometre node times in getPaceNodes. Shorter
 * ones walk the recorded track points in createSplitPaceObservable and average with those
 * interpolated times. Each row starts as an int array of cumulative metres and seconds and is
 * turned into KiloNode objects through JSON before reaching the adapter.
 */
package co.evterix.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.adapter.RecordPaceAdapter;
import co.evterix.app.domain.RunRecord;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.core.base.record.KiloNodes;
import app.api.remote.RunRecordRemote;
import app.shoe.comment.RunRecordWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RecordPaceFragment extends Fragment {
    /**
     * Both views are bound in onCreateView and must be set before onViewCreated or showPaceList
     * touch them.
     */
    private RecyclerView recyclerView;
    private TextView paceTitle;

    /**
     * 创建带跑步记录和分段距离参数的实例
     *
     * @param runRecord        跑步记录
     * @param distanceInterval 分段距离（米）
     */
    public static RecordPaceFragment newInstance(RunRecord runRecord, int distanceInterval) {
        RecordPaceFragment recordPaceFragment = new RecordPaceFragment();

        // Arguments survive fragment re-creation, so the record and interval are read back from
        // them in onViewCreated rather than kept in fields.
        Bundle args = new Bundle();
        args.putSerializable("runRecord", runRecord);
        args.putInt("interval", distanceInterval);
        recordPaceFragment.setArguments(args);

        return recordPaceFragment;
    }

    /**
     * 1000 米及以上按千米节点插值计算，否则结合轨迹点计算
     *
     * @param runRecord        跑步记录
     * @param distanceInterval 分段距离（米）
     */
    private Observable<List<KiloNodes.KiloNode>> getPaceObservable(RunRecord runRecord, int distanceInterval) {
        // onViewCreated handles exactly 1000 itself, so from there this branch serves intervals
        // above 1000. Below 1000 the track walk is used, and it also calls getPaceNodes for the
        // times it averages with.
        if (distanceInterval >= 1000) {
            return getPaceNodes(runRecord, distanceInterval);
        }
        return createSplitPaceObservable(runRecord, distanceInterval);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_record_pace, container, false);
        paceTitle = root.findViewById(R.id.tv_pace_title);
        // The list id is taken from the co.evterix.im R class, not this app's R.
        recyclerView = root.findViewById(co.evterix.im.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return root;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments or a record nothing is loaded, but the analytics callback is still
        // made, so every exit path reports the view creation.
        Bundle args = getArguments();
        if (args == null) {
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }

        RunRecord runRecord = (RunRecord) args.getSerializable("runRecord");

        if (runRecord == null) {
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }

        // Bundle.getInt returns 0 when the key is missing.
        int distanceInterval = args.getInt("interval");

        // The 1000 m case is built synchronously and does not go through showPaceList, so no
        // progress dialog is dismissed on this path.
        if (distanceInterval == 1000) {
            List<KiloNodes.KiloNode> kiloNodes = KiloNodes.getKiloNodes(runRecord);
            recyclerView.setAdapter(new RecordPaceAdapter(getContext(), kiloNodes, distanceInterval));
        } else {
            paceTitle.setText("圈速");
            // Subscribed with only an onNext handler. The list arrives on the main thread, where
            // the adapter may be set.
            getPaceObservable(runRecord, distanceInterval)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stepNodes -> showPaceList(distanceInterval, stepNodes));
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Replaces any existing adapter with one for the new rows. Closes the host's progress dialog
     * only when the host is an AppCompactBaseActivity.
     */
    private void showPaceList(int distanceInterval, List<KiloNodes.KiloNode> stepNodeList) {
        RecordPaceAdapter recordPaceAdapter = new RecordPaceAdapter(getContext(), stepNodeList, distanceInterval);
        recyclerView.setAdapter(recordPaceAdapter);
        if (getActivity() instanceof AppCompactBaseActivity) {
            ((AppCompactBaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    /**
     * 按轨迹点计算分段配速数据
     *
     * @param record           跑步记录
     * @param distanceInterval 分段距离（米）
     */
    private Observable<List<KiloNodes.KiloNode>> createSplitPaceObservable(RunRecord record, int distanceInterval) {
        // Waits for getPaceNodes rows for the same interval and measures the track inside that
        // inner subscriber. Because that result is observed on the main thread, the track walk
        // runs there.
        return Observable.<List<KiloNodes.KiloNode>>create(subscriber -> {
            Observable<List<KiloNodes.KiloNode>> paceObservable = getPaceNodes(record, distanceInterval);
            paceObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stepNodeList -> {
                        List<double[]> points;
                        List<Integer> breaks;
                        int recordTime;

                        // Each track entry is read as [0] latitude and [1] longitude for LatLng.
                        // The pause list holds track indices to skip.
                        RunRecordWrapper stats = new RunRecordWrapper(record);
                        points = stats.getTracks();
                        breaks = stats.getPauses();

                        // With no track points an empty list is emitted, so the table shows no
                        // rows.
                        if (points.size() == 0) {
                            subscriber.onNext(new ArrayList<>());
                            return;
                        }

                        List<int[]> stepNodes = new ArrayList<>();
                        double[] pcurrent = points.get(0);
                        double[] ncurrent;

                        // nMeter and nodesTime are cumulative from the start of the run. Row k,
                        // counting from 1, is emitted once nMeter reaches k times the interval.
                        int nMeter = 0;
                        int nodesTime = 0;
                        int kilomTime = 0;
                        for (int i = 1; i < points.size(); i++) {
                            // The continue also skips the pcurrent update at the loop end. So
                            // after a pause index the next distance is measured from the last
                            // point before it.
                            if (breaks.contains(i)) {
                                ncurrent = pcurrent;
                                continue;
                            }

                            ncurrent = points.get(i);
                            // The compound assignment narrows the float distance to int on every
                            // step, dropping each segment's fraction of a metre.
                            nMeter += AMapUtils.calculateLineDistance(new LatLng(ncurrent[0], ncurrent[1]), new LatLng(pcurrent[0], pcurrent[1]));
                            // Each counted point adds 5 seconds; no time is read from the track.
                            nodesTime += 5;

                            // At most one row is added per track point, even when one step passes
                            // more than one boundary.
                            if (nMeter >= (stepNodes.size() + 1) * distanceInterval) {
                                int stepMeter = (stepNodes.size() + 1) * distanceInterval;
                                // A boundary past the record's total is clamped to it. For
                                // example, interval 400 with record.meter 1150 turns boundary 1200
                                // into 1150.
                                if (stepMeter > record.meter) {
                                    stepMeter = record.meter;
                                }

                                //与插值节点的时间取平均修正
                                for (KiloNodes.KiloNode node : stepNodeList) {
                                    if (node.meter == stepMeter) {
                                        // The average replaces nodesTime itself, so later rows
                                        // keep accumulating from the corrected value. For example,
                                        // 310 s on the track and a 300 s interpolated row give
                                        // 305.
                                        nodesTime = (nodesTime + node.duration) / 2;
                                        break;
                                    }
                                }
                                stepNodes.add(new int[]{stepMeter, nodesTime, 0, 0, 0});

                                // Reaching the record's total ends the walk, so no row beyond it
                                // is added.
                                if (stepMeter == record.meter) {
                                    break;
                                }
                            } else if (i == points.size() - 1) {
                                //最后一个轨迹点，补充剩余距离的分段

                                if (stepNodes.size() > 0) {
                                    // On the last point, if more than one interval is still
                                    // missing, one extrapolated row is added at the next boundary.
                                    // For example, last row 1200 m at 300 s, record 2050 m in 700
                                    // s, interval 400: scale 400/850 ≈ 0.47 s per metre gives 300
                                    // + 188 = 488 s at 1600 m. That time is then averaged with any
                                    // 1600 m interpolated row.
                                    int[] lastNode = stepNodes.get(stepNodes.size() - 1);
                                    int last2nMeter = lastNode[0];
                                    if ((record.meter - last2nMeter) > distanceInterval) {
                                        nMeter = (stepNodes.size() + 1) * distanceInterval;
                                        int last2nTime = lastNode[1];

                                        float scale = (float) (record.second - last2nTime) / (record.meter - last2nMeter);
                                        kilomTime = last2nTime + (int) (scale * distanceInterval);

                                        for (KiloNodes.KiloNode node : stepNodeList) {
                                            if (node.meter == nMeter) {
                                                kilomTime = (kilomTime + node.duration) / 2;
                                                break;
                                            }
                                        }

                                        stepNodes.add(new int[]{nMeter, kilomTime, 0, 0, 0});
                                    }
                                }

                                // The record's own total closes the table only when it lies more
                                // than 10 m past a boundary. With 2050 m and interval 400 the
                                // remainder 50 adds a 2050 m row at record.second, while 2000 m
                                // would add none.
                                nMeter = record.meter;
                                if (nMeter % distanceInterval > 10) {
                                    recordTime = record.second;
                                    stepNodes.add(new int[]{nMeter, recordTime, 0, 0, 0});
                                }
                            }
                            pcurrent = ncurrent;
                        }

                        // The int arrays are serialised to JSON and parsed back into KiloNode
                        // objects.
                        subscriber.onNext(KiloNodes.KiloNode.fromJson(JSON.toJSONString(stepNodes)));
                    });
        });
    }

    /**
     * Builds a row at every whole multiple of the interval up to the record's distance, starting
     * from 0 m at 0 s. A node with exactly that meter gives its time directly. Otherwise the time
     * is interpolated linearly between the nodes on either side. The scan stops at the first node
     * beyond the boundary, so it expects nodes in ascending meter order.
     */
    public Observable<List<KiloNodes.KiloNode>> getPaceNodes(RunRecord record, int distanceInterval) {
        return Observable.create(subscriber -> {
            List<int[]> nodes;
            String jsonStr = record.getKilonNodeTime();
            nodes = RunRecordRemote.parseKilonNodes(jsonStr);
            int rtime = record.getSecond();
            int rnode = record.getMeter();
            List<int[]> stepNodes = new ArrayList<>();
            int meanSecond;

            // The record's own end is appended as a final node, so boundaries after the last
            // stored node can still be interpolated.
            nodes.add(new int[]{rnode, rtime, 0, 0, 0});

            int[] pcurrent;
            int[] ncurrent;

            // For example, with interval 1500 and nodes at 1000 m/300 s and 2000 m/610 s, boundary
            // 1500 gets 300 + 0.31 × 500 = 455 s.
            for (int i = distanceInterval; i <= rnode; i += distanceInterval) {
                pcurrent = new int[]{0, 0};
                for (int j = 0; j < nodes.size(); j++) {
                    ncurrent = nodes.get(j);
                    if (ncurrent[0] == i) {
                        stepNodes.add(new int[]{i, ncurrent[1], 0, 0, 0});
                        break;
                    } else if (ncurrent[0] > i) {
                        //计算该节点时间
                        double scale = (ncurrent[1] - pcurrent[1]) / (double) (ncurrent[0] - pcurrent[0]);
                        // pcurrent only advances to nodes below i and ncurrent lies above i, so
                        // the divisor in the scale above is never 0.
                        meanSecond = (int) (pcurrent[1] + scale * (i - pcurrent[0]));

                        // Keeps the interpolated time no later than the following node's time.
                        if (meanSecond > ncurrent[1]) {
                            meanSecond = ncurrent[1];
                        }

                        stepNodes.add(new int[]{i, meanSecond, 0, 0, 0});
                        break;
                    } else {
                        pcurrent = ncurrent;
                    }
                }
            }
            // There are no rows when the record's distance is shorter than distanceInterval.
            int[] lastNode = stepNodes.isEmpty() ? null : stepNodes.get(stepNodes.size() - 1);

            // The closing row is added when there are no rows or the distance is not an exact
            // multiple of the interval.
            if (lastNode == null || lastNode[0] != rnode) {
                stepNodes.add(new int[]{rnode, rtime, 0, 0, 0});
            }

            subscriber.onNext(KiloNodes.KiloNode.fromJson(JSON.toJSONString(stepNodes)));
        });
    }

    /**
     * Each lifecycle override below calls super and then forwards the event to FragmentTrackHelper
     * for analytics.
     */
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
