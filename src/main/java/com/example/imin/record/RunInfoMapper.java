/*
 * Builds the RunInfo for a finished run from the recorder's current data. getRunInfo reads the
 * distance, run id, speeds and times, converts the raw arrays to lists with the toList overloads,
 * and adds up the total climb from the altitude series. As a last step, it raises the distance to
 * the last kilometre node if it falls short. A missing run id is replaced by a random UUID and
 * reported through RxJavaPluginUtils.
 */
package com.example.imin.record;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import co.evterix.app.aidl.RunInfo;
import co.evterix.app.jni.RecordManager;
import running.service.RunRecordManagerImpl;
import co.evterix.app.util.RxJavaPluginUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * 得到结果数据
 */
public class RunInfoMapper {

    private Context context;

    public RunInfoMapper(Context context) {
        this.context = context;
    }

    private RecordManager getManager() {
        return RunRecordManagerImpl.getInstance(context);
    }

    public RunInfo getRunInfo() throws RemoteException {
        RunInfo runInfo = new RunInfo();
        Random random = new Random();
        // nextInt(1000000) gives 0 to 999999, so the fid falls between -999999 and 0.
        runInfo.setFid(0 - random.nextInt(1000000));
        runInfo.setMeter(getManager().getMeter());
        runInfo.setRunid(getManager().getRunid());
        runInfo.setMaxSpeed(getManager().getMaxSpeed());

        if (TextUtils.isEmpty(runInfo.getRunid())) {
            // Removing the dashes leaves a 32-character hexadecimal id.
            String runId = UUID.randomUUID().toString().replace("-", "");
            runInfo.setRunid(runId);
            RxJavaPluginUtils.handleException(new Throwable("RUNID缺失"));
        }
        runInfo.setSecond(getManager().getSecond());
        // The end time is the moment of this call in whole seconds, while the start time comes
        // from the recorder.
        runInfo.setEndtime(System.currentTimeMillis() / 1000);//直接取结束时间
        runInfo.setStarttime(getManager().getRealStartTime());//从记录算法中取出真实的开始时间

        //取得时间距离坐标点
        List<Integer> timeDistance = new ArrayList<>();
        List<int[]> content = new ArrayList<>();
        // The full point table is read only when getLatLngs(0) returns at least one point.
        if (getManager().getLatLngs(0).length > 0) {
            int[][] full = getManager().getLatLngsFull();
            for (int[] fullItem : full) {
                // The third value of every point is added, but content takes only points whose
                // first two values are both non-zero, so the two lists can differ in length. Every
                // point must have at least six values.
                timeDistance.add(fullItem[2]);
                if (fullItem[0] != 0 && fullItem[1] != 0) {
                    content.add(new int[]{fullItem[0], fullItem[1], fullItem[2], fullItem[3], fullItem[4], fullItem[5]});
                }
            }
        }

        //原生数据取出
        List<int[]> node = toList(getManager().getKmNodes());
        List<int[]> pause = toList(getManager().getPauses());
        List<Float> altitude = toList(getManager().getAltitudes());
        List<Integer> heartrate = toList(getManager().getHeartRates());

        //累计爬升
        double climb = 0;
        if (altitude.size() != 0) {
            // The climb counts a rise only once it exceeds 1 over the last low point, and a drop
            // lowers that point. For altitudes 10, 10.5, 12, 11, 13, the rises are 12-10=2 and
            // 13-11=2, giving a climb of 4.
            double min = altitude.get(0);
            for (int i = 1; i < altitude.size(); i++) {
                double current = altitude.get(i);
                if (current - min > 1) {
                    climb += current - min;
                    min = current;
                } else if (current - min < 0) {
                    min = current;
                }
            }
        }


        runInfo.setSampleinterval(1);//单个点的采样间距 s
        runInfo.setTimeDistance(timeDistance);
        runInfo.setContent(content);
        runInfo.setAltitude(altitude);
        runInfo.setHeartrate(heartrate);
        runInfo.setNode(node);
        runInfo.setPause(pause);
        // Rounds up, so a climb of 4.2 is stored as 5.
        runInfo.setClimb((int) Math.ceil(climb));
        runInfo.setHeartratesource(getManager().getInfo().getHeartRateDeviceName());

        //处理最后
        handleNodeError(runInfo);

        return runInfo;
    }

    /**
     * 进行一半的采样点
     */
    private void moveHalf(List as) {
        // Removing while the index grows skips the next element, so [a,b,c,d,e] becomes [a,c,e],
        // keeping the items at even original positions.
        for (int i = 1; i < as.size(); i++) {
            as.remove(i);
        }
    }

    /**
     * node中的公里数大于meter是错误的，作为最后的容错机制
     */
    private boolean handleNodeError(RunInfo runInfo) {
        if (runInfo.getNode().size() > 0) {
            int[] node = runInfo.getNode().get(runInfo.getNode().size() - 1);
            // The first value of the last kilometre node is the distance at which it was recorded.
            int nodeMeter = node[0];
            // For example, a meter of 4980 with a last node at 5000 is raised to 5000 and reported
            // as an error.
            if (runInfo.getMeter() < nodeMeter) {
                runInfo.setMeter(nodeMeter);
                //统计错误
                RxJavaPluginUtils.handleException(new Throwable("算法出错，公里数小于公里节点最大值"));
                return true;
            }
        }
        return false;
    }


    private List<float[]> toList(double[][] values) {
        List<float[]> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            double[] items = values[i];
            float[] rst = new float[items.length];
            for (int j = 0; j < items.length; j++) {
                rst[j] = (float) items[j];
            }
            list.add(rst);
        }
        return list;
    }

    private List<int[]> toList(int[][] values) {
        List<int[]> list = new ArrayList<>();

        for (int i = 0; i < values.length; i++) {
            // The inner arrays are added as they are, with no copying.
            list.add(values[i]);
        }
        return list;
    }

    private List<Integer> toList(int[] values) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            list.add(values[i]);
        }

        return list;
    }

    private List<Float> toList(double[] values) {
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            list.add((float) values[i]);
        }

        return list;
    }

    private class RecordError2Exception extends Exception {
        public RecordError2Exception(String detailMessage) {
            super(detailMessage);
        }
    }

    private class RecordError1Exception extends Exception {
        public RecordError1Exception(String detailMessage) {
            super(detailMessage);
        }
    }

}
