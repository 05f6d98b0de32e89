/*
 * Turns a run given as distance samples, optional position fixes and a summary into a RunRecord.
 * Callers set the summary and source, feed addPoint and addLocation, then call build. build runs
 * fillSegments for kilometre nodes, 5-second step and altitude arrays and heart rates. Then, if
 * fixes exist, it walks them in 5-second slots to write the track and give each node a position.
 */
package app.watch.sync;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.watch.model.DataInfo;

import com.alibaba.fastjson.JSON;

import app.util2.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RunRecordBuilder {

    /**
     * Summary giving start time, duration, distance and last time; it is read without a null
     * check, so setDataInfo must precede build.
     */
    private DataInfo dataInfo;

    private String source;

    private List<TrackPoint> points = new ArrayList<>();
    private List<GpsPoint> locations = new ArrayList<>();
    /**
     * Time of the first added point; 0 means unset, so a point at time 0 does not fix it.
     */
    private int startTime = 0;


    private void fillSegments(List<int[]> kmNods, StringBuilder stringStepContent, StringBuilder altitudes, List<Integer> heartRates) {

        if (points.size() == 0) {
            return;
        }

        int pauseSecond = 0;

        long lastTime = points.get(0).time;
        TrackPoint lastPoint;

        stringStepContent.append("[");
        altitudes.append("[");
        lastPoint = null;

        int lastMeter = 0;

        // Average seconds per sample by integer division: 3600 seconds over 720 samples gives 5.
        int secondPerPoint = dataInfo.second / points.size();

        int jughandle = 1000;
        int index = 0;

        for(int i=0; i<points.size(); i++) {

            TrackPoint point = points.get(i);

            if (lastPoint != null) {
                // A gap longer than the average plus 5 with unchanged distance counts as pause: at
                // an average of 5, such a 12-second gap adds 12.
                if (point.time - lastPoint.time > secondPerPoint + 5 && point.distance == lastPoint.distance) {
                    pauseSecond += point.time - lastPoint.time;
                }
            }

            // Each crossing yields a node [mark in meters, elapsed seconds minus pause so far,
            // latitude and longitude left 0 for build, sample index]. A sample past two marks
            // yields one node, and the next sample catches up.
            if (point.distance >= jughandle) {

                int[] kilon = new int[5];
                kilon[0] = jughandle;
                kilon[1] = (int)(point.time -startTime) - pauseSecond;
                kilon[4] = index;

                kmNods.add(kilon);

                // Marks rise by 1000, with 21097 inserted after 21000 and 42195 after 42000.
                if (jughandle == 21000) {
                    jughandle = 21097;
                }
                else if (jughandle == 21097) {
                    jughandle = 22000;
                }
                else if (jughandle == 42000) {
                    jughandle = 42195;
                }
                else if (jughandle == 42195) {
                    jughandle = 43000;
                }
                else {
                    jughandle += 1000;
                }


            }

            index++;

            lastPoint = point;

            // Emits one entry per pass and advances lastTime by only 5, so samples each second
            // from 100 emit at 101, 106 and 111, and the first sample never does. Each step entry
            // is [cadence times 0.08333 truncated, meters since the previous entry]: a cadence of
            // 180 gives 14.
            if (lastTime < point.time) {
                //stepcontent
                stringStepContent.append(
                        String.format("[%d,%d],", (int)(point.cadence * 0.08333), point.distance - lastMeter)
                );
                lastTime += 5;
                lastMeter = point.distance;

                //altitudes
                altitudes.append(
                        NumberFormatter.truncateToOneDecimal(point.altitude)
                );
                altitudes.append(',');


                //heartrates
                if (point.heartRate > 0) {
                    heartRates.add((int)point.heartRate);
                }
            }
        }

        if (stringStepContent.length() > 1) {
            stringStepContent.deleteCharAt(stringStepContent.length() - 1);
        }
        stringStepContent.append("]");

        if (altitudes.length() > 1) {
            altitudes.deleteCharAt(altitudes.length() - 1);
        }
        altitudes.append("]");
    }

    public void addPoint(int t, int distance, int cadence, double altitude, double heartRate) {

        if (startTime == 0) {
            startTime = t;
        }

        points.add(new TrackPoint(t, distance, cadence, altitude, heartRate));
    }

    public void addLocation(int t, int latitude, int longitude) {
        locations.add(new GpsPoint(t, latitude, longitude));
    }


    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public RunRecord build() {
        RunRecord record = new RunRecord();

        record.setStarttime(dataInfo.startTime);
        record.setSecond(dataInfo.second);
        record.setMeter(dataInfo.meter);
        record.setLasttime(dataInfo.lastTime);
        record.setSource(source);


        StringBuilder sbStepcontent = new StringBuilder();
        StringBuilder sbAltitudes = new StringBuilder();
        List<int[]> kmNodeList = new ArrayList<>();
        List<Integer> heartrates = new ArrayList<>();
        fillSegments(kmNodeList, sbStepcontent, sbAltitudes, heartrates);


        //有定位数据时生成轨迹
        if (locations.size() > 0) {


            //首尾补齐定位点
            GpsPoint first, last;
            {
                first = locations.get(0);
                last = locations.get(locations.size() - 1);
            }

            // A first fix more than 5 seconds after the start gets a copy at startTime prepended.
            // This edits the builder's own list, so a later build sees the padding.
            if (first.time - startTime > 5) {
                GpsPoint head = new GpsPoint(startTime, first.latitude, first.longitude);
                locations.add(0, head);
            }

            // The tail copy at start plus the record's seconds is added whenever the last fix lies
            // less than 5 seconds past that end, including when it falls before it.
            if (last.time - (startTime + record.getSecond()) < 5) {
                GpsPoint tail = new GpsPoint(startTime + record.getSecond(), last.latitude, last.longitude);
                locations.add(tail);
            }

            StringBuilder sbContent = new StringBuilder();
            {


                long lastTime = locations.get(0).time;
                GpsPoint lastLoc, nextLoc;

                int i = 0;
                while (i < locations.size() - 1) {
                    lastLoc = locations.get(i);
                    nextLoc = locations.get(i + 1);


                    // Stamps the first node still at latitude 0 with this fix once the fix's
                    // elapsed time reaches the node time, then stops. At most one node is stamped
                    // per fix, and nodes fill in order.
                    for (int[] kilonNode:kmNodeList) {
                        if (kilonNode[2] != 0) {
                            continue;
                        }

                        if ((int) (lastLoc.time - startTime) >= kilonNode[1]) {
                            kilonNode[2] = lastLoc.latitude;
                            kilonNode[3] = lastLoc.longitude;
                        }
                        break;
                    }




                    // Outputs each 5-second slot up to the next fix, exact at the fix or linearly
                    // blended. Fixes at 100 (lat 1000) and 112 (lat 1240) give 1100 at 105 and
                    // 1200 at 110, and slot 115 moves on to the next pair.
                    while (true) {
                        long thatTime = lastLoc.time;
                        if (lastTime == thatTime) {
                            sbContent.append(String.format("[%d,%d]-", lastLoc.latitude, lastLoc.longitude));
                            lastTime += 5;
                        } else if (thatTime <= lastTime && lastTime < nextLoc.time) {
                            // linear interpolation between the two fixes
                            float ratio = (float) (lastTime - thatTime)
                                    / (nextLoc.time - thatTime);
                            int lat = (int) (lastLoc.latitude + (nextLoc.latitude - lastLoc.latitude) * ratio);
                            int lng = (int) (lastLoc.longitude + (nextLoc.longitude - lastLoc.longitude) * ratio);
                            sbContent.append(String.format("[%d,%d]-", lat, lng));
                            lastTime += 5;
                        } else {
                            i++;
                            break;
                        }
                    }
                }

                if (sbContent.length() > 0) {
                    sbContent.deleteCharAt(sbContent.length() - 1);
                }
            }

            record.setContent(sbContent.toString());
            record.setRunType(1);

        }
        else {
            //没有定位数据
            record.setRunType(7);
        }



        if(kmNodeList.size()>0){
            // fastjson writes [[1000,300,a,b,12],[2000,...]], which the replacements turn into
            // [1000,300,a,b,12]-[2000,...].
            record.setKilonNodeTime(JSON.toJSONString(kmNodeList).replace("[[","[").replace("]]","]").replace("],[","]-["));
        }else{
            record.setKilonNodeTime("");
        }
        record.setPause("[]");
        record.setStepcontent(sbStepcontent.toString());
        record.setAltitude(sbAltitudes.toString());
        record.setFid(-new Random().nextInt(1000000));

        if (heartrates.size() > 0) {
            record.setHeartRate(JSON.toJSONString(heartrates));
            record.setHeartratesource(source);
        }

        return record;
    }


    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
