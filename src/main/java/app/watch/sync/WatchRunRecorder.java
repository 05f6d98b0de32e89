/*
 * Collects decoded FIT record messages for one activity into a RunRecord. addRecord turns each
 * message into a distance sample, a position fix or both, tracking the first and last timestamp.
 * buildRunRecord pads the fixes to the activity's bounds and runs buildKmNodes for kilometre nodes
 * and 5-second step and altitude arrays. It then walks the fixes in 5-second slots to write the
 * track. reset must run between activities, as building adds to the fix list.
 */
package app.watch.sync;

import co.evterix.app.domain.RunRecord;

import com.alibaba.fastjson.JSON;
import com.garmin.fit.RecordMesg;

import app.util2.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WatchRunRecorder {

    private static WatchRunRecorder instance;

    /**
     * Creates the shared instance on first call; every caller then shares its accumulated data.
     */
    public static WatchRunRecorder getInstance() {

        if (instance == null) {
            instance = new WatchRunRecorder();
        }

        return instance;
    }


    private List<TrackPoint> points = new ArrayList<>();
    private List<GpsPoint> locations = new ArrayList<>();
    private int meters = 0;      //米
    /**
     * Epoch seconds of the first and latest message carrying distance or position; 0 marks
     * startTime unset.
     */
    private long startTime = 0;
    private long endTime = 0;


    /**
     * Node times here are seconds since startTime with no pause deduction, and no heart rates are
     * gathered.
     */
    private void buildKmNodes(List<int[]> kmNods, StringBuilder stringStepContent, StringBuilder altitudes) {

        if (points.size() == 0) {
            return;
        }


        int startIndex = 0;

        long lastTime = points.get(startIndex).time;


        stringStepContent.append("[");
        altitudes.append("[");
        int lastMeter = 0;
        int kilonIndex = 0;



        int jughandle = 1000;


        for(int i=0; i<points.size(); i++) {


            TrackPoint point = points.get(i);


            // Each crossing yields a node [mark in meters, seconds since start, two position slots
            // left 0, sample index]. Marks rise by 1000, with 21097 after 21000 and 42195 after
            // 42000.
            if (point.distance >= jughandle) {

                int[] kilon = new int[5];
                kilon[0] = jughandle;
                kilon[1] = (int)(point.time -startTime);
                kilon[4] = kilonIndex;

                kmNods.add(kilon);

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

            kilonIndex ++;



            // Emits one entry and advances lastTime by just 5, so samples each second from 100
            // emit at 101, 106 and 111. A cadence of 180 yields 14 via the 0.08333 factor.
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

    public void addRecord(RecordMesg recordMesg) {

        if (recordMesg.getDistance() != null) {
            int distance = (int) ((double) recordMesg.getDistance());
            meters = distance;
            // Milliseconds of the message timestamp divided down to epoch seconds.
            long time = recordMesg.getTimestamp().getDate().getTime() / 1000L;
            int cadence = 0;
            if (recordMesg.getCadence() != null) {
                // Cadence is doubled, so 85 becomes 170; altitude and heart rate are stored as 0.
                cadence = (int) (recordMesg.getCadence().shortValue() * 2L);
            }

            TrackPoint point = new TrackPoint(time, distance, cadence, 0, 0);
            points.add(point);

            if (startTime == 0) {
                startTime = time;
            }
            endTime = time;
        }


        if (recordMesg.getPositionLat() != null) {
            long time = recordMesg.getTimestamp().getDate().getTime() / 1000L;

            // Converts semicircles to microdegrees as value / 2^31 × 180 × 1e6, so 2^30 gives 90
            // degrees, stored as 90000000.
            int latitude = (int)(
                    (double)recordMesg.getPositionLat().intValue()
                            / Math.pow(2.0D, 31) * 180.0D * 1000000.0D
            );

            int longitude = (int)(
                    (double)recordMesg.getPositionLong().intValue()
                            / Math.pow(2.0D, 31) * 180.0D * 1000000.0D
            );

            GpsPoint loc = new GpsPoint(time, latitude, longitude);
            locations.add(loc);

            if (startTime == 0) {
                startTime = time;
            }
            endTime = time;
        }
    }

    /**
     * Returns null without fixes. With fixes it also needs at least one distance sample, since the
     * last sample's distance is read.
     */
    public RunRecord buildRunRecord() {

        if (locations.size() == 0) {
            return null;
        }


        RunRecord record = new RunRecord();

        record.setStarttime(startTime);
        record.setSecond((int)(endTime - startTime));
        record.setMeter(points.get(points.size() - 1).distance);
        record.setLasttime(endTime);
        // The last seen distance is what the record keeps.
        record.setMeter(meters);


        //轨迹数据

        GpsPoint first, last;
        {
            first = locations.get(0);
            last = locations.get(locations.size() - 1);
        }

        // Prepends a copy of the first fix at startTime when that fix came more than 5 seconds
        // later. It appends one at the end time when the last fix lies less than 5 seconds past
        // it.
        if (first.time - startTime > 5) {
            GpsPoint head = new GpsPoint(startTime, first.latitude, first.longitude);
            locations.add(0, head);
        }

        if (last.time - (startTime + record.getSecond()) < 5) {
            GpsPoint tail = new GpsPoint(startTime + record.getSecond(), last.latitude, last.longitude);
            locations.add(tail);
        }

        StringBuilder sbStepcontent = new StringBuilder();
        StringBuilder sbAltitudes = new StringBuilder();
        List<int[]> kmNodeList = new ArrayList<>();
        buildKmNodes(kmNodeList, sbStepcontent, sbAltitudes);


        StringBuilder sbContent = new StringBuilder();
        {


            long lastTime = locations.get(0).time;
            GpsPoint lastLoc, nextLoc;

            int i = 0;
            while (i < locations.size() - 1) {
                lastLoc = locations.get(i);
                nextLoc = locations.get(i + 1);


                // Stamps the first node still at latitude 0 with this fix once its elapsed time
                // reaches the node time, then stops. Nodes fill in order, at most one per fix.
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




                // Outputs each 5-second slot up to the next fix, exact at a fix or linearly
                // blended between fixes. The blend branch needs nextLoc.time above thatTime, so
                // its divisor is never 0.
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

        if(kmNodeList.size()>0){
            // fastjson's [[...],[...]] becomes [...]-[...], one bracketed node per dash-separated
            // item.
            record.setKilonNodeTime(JSON.toJSONString(kmNodeList).replace("[[","[").replace("]]","]").replace("],[","]-["));
        }else{
            record.setKilonNodeTime("");
        }
        record.setPause("[]");
        record.setStepcontent(sbStepcontent.toString());
        record.setFid(-new Random().nextInt(1000000));
        record.setRunType(1);

        return record;

    }


    /**
     * Clears all samples, fixes and counters so the shared instance can take the next activity.
     */
    public void reset() {
        meters = 0;
        startTime = 0;
        endTime = 0;
        points.clear();
        locations.clear();
    }



}
