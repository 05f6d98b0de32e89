/*
 * Wraps one RunRecord and turns its raw string fields into values for display: step, cadence and
 * stride averages from the step JSON, total ascent from extras or altitude samples, kilometre
 * splits and paces, pauses, GPS track points with running distances and per-point colours, and
 * date labels. Most getters parse the record's text again on every call. getTotalAscent and
 * getCalendar cache their result in fields. getKmNodes, getPauses and getTracks store their newest
 * result in public fields, which each call replaces. Parse failures are swallowed and give empty
 * or partial lists, -1 or "--".
 */
package app.shoe.comment;

import android.text.TextUtils;

import co.evterix.app.bean.KmNode;
import co.evterix.app.bean.StepNode;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.domain.RunRecordExtras;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.TrainingService;
import app.util2.DateFormatter;
import app.util2.TimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class RunRecordWrapper {
    /**
     * Built lazily by getCalendar from the record's lasttime and then reused, so it does not
     * follow later changes to lasttime.
     */
    private Calendar calendar;
    private RunRecord record;
    /**
     * -1 means not computed yet or no altitude data; getTotalAscent fills it once from the
     * altitude samples and returns it on later calls.
     */
    public float totalAscent = -1.0f;
    /**
     * This field and the next two hold the newest result of getKmNodes, getPauses and getTracks;
     * every call to those getters replaces the list.
     */
    public List<KmNode> kmNodes =  null;
    public List<Integer> pauses =  null;
    public List<double[]> tracks = null;

    public RunRecordWrapper(RunRecord record) {
        this.record = record;
    }

    /**
     * False for null or empty text, whitespace only, the literal text "null" or an empty JSON
     * array "[]"; any other text counts as data, even if getHeartRates later fails to parse it.
     */
    public boolean hasHeartRate() {
        String heartRate = this.record.getHeartRate();
        if ("null".equals(heartRate)) {
            return false;
        }
        if (TextUtils.isEmpty(heartRate) || heartRate.trim().length() == 0 || heartRate.equals("[]")) {
            return false;
        }
        return true;
    }

    /** Whether the record has step samples with steps in them. */
    public boolean hasStepData() {
        return getTotalSteps() > 0;
    }

    /** Average cadence, steps a minute over the sampled time. */
    public String getFreqAverage() {
        List<StepNode> nodes = StepNode.fromJson(this.record.stepcontent);
        int steps = getTotalSteps();
        // Treats each step sample as five seconds: 45 steps over 3 samples give 45*60/(3*5) = 180.
        // Integer division truncates the result, and "--" is shown when there are no samples or no
        // steps.
        return nodes.isEmpty() || steps == 0 ? "--" : String.valueOf(steps * 60 / (nodes.size() * 5));
    }

    /** Average stride, meters a step over the sampled steps. */
    public String getStrideAverage() {
        int steps = getTotalSteps();
        int meters = 0;
        for (StepNode node : StepNode.fromJson(this.record.stepcontent)) {
            meters += node.distance5;
        }
        // Divides the summed distance5 by all steps and prints two decimals with a US locale, so
        // the separator is a dot: 150 m over 180 steps gives "0.83".
        return steps == 0 ? "--" : String.format(java.util.Locale.US, "%.2f", meters / (float) steps);
    }

    /**
     * Adds step5 from every sample parsed out of stepcontent; hasStepData, getFreqAverage and
     * getStrideAverage all build on this total, and each call parses the JSON again.
     */
    public int getTotalSteps() {
        int steps = 0;
        for (StepNode node : StepNode.fromJson(this.record.stepcontent)) {
            steps += node.step5;
        }
        return steps;
    }

    public float getTotalAscent() {
        // A positive totalAscent in the extras JSON takes priority and is returned without
        // touching the cached field; the contains check skips parsing extras that lack the key.
        if (this.record.getExtras() != null && this.record.getExtras().contains("totalAscent")) {
            RunRecordExtras runRecordExtras = JSON.parseObject(this.record.getExtras(), RunRecordExtras.class);
            if (runRecordExtras != null && runRecordExtras.totalAscent != null && runRecordExtras.totalAscent.floatValue() > 0.0f) {
                return runRecordExtras.totalAscent.floatValue();
            }
        }
        // Computes from altitude only while nothing is cached; a cached value of 0 or more is
        // returned directly at the end.
        if (this.totalAscent == -1.0f) {
            if (TextUtils.isEmpty(this.record.getAltitude())) {
                return -1.0f;
            }
            // Reset to 0 before summing so the -1 sentinel is not added into the total.
            this.totalAscent = 0.0f;
            try {
                List<Float> altitudes = JSON.parseArray(this.record.getAltitude(), Float.class);
                double lastAltitude = 0.0d;
                if (altitudes.size() == 0) {
                    this.totalAscent = -1.0f;
                    return -1.0f;
                }
                // Only rises of more than 1 m above the reference altitude are added. A drop moves
                // the reference down; a small rise leaves it in place. For 10, 10.5, 12, 11, 13:
                // 10.5 is skipped, 12 adds 2, 11 lowers the reference and 13 adds 2, for a total
                // of 4.
                for (int i = 0; i < altitudes.size(); i++) {
                    double altitude = (double) altitudes.get(i).floatValue();
                    if (i > 0) {
                        double jAscent = altitude - lastAltitude;
                        if (jAscent > 1.0d) {
                            this.totalAscent = (float) (((double) this.totalAscent) + jAscent);
                        } else if (!(lastAltitude > altitude)) {
                            // small rises keep the previous reference altitude
                            continue;
                        }
                    }
                    lastAltitude = altitude;
                }
            } catch (Exception e) {
                // If the altitude text fails to parse, the cached value stays at whatever was
                // summed before the failure, or 0 if nothing was.
                e.printStackTrace();
            }
        }
        return this.totalAscent;
    }

    public Calendar getCalendar() {
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
            this.calendar.setTimeInMillis(this.record.lasttime * 1000L);
        }
        return this.calendar;
    }

    /**
     * fastjson leaves these three date getters out when the wrapper is serialized; each one reads
     * the calendar built from lasttime.
     */
    @JSONField(serialize = false)
    public int getDayOfMonth() {
        // Field 5 is Calendar.DAY_OF_MONTH.
        return getCalendar().get(5);
    }

    @JSONField(serialize = false)
    public int getMonth() {
        // Field 2 is Calendar.MONTH, which counts from 0, so the +1 gives a month from 1 to 12.
        return getCalendar().get(2) + 1;
    }

    @JSONField(serialize = false)
    public int getYear() {
        // Field 1 is Calendar.YEAR.
        return getCalendar().get(1);
    }

    public String getTimeLabel() {
        long dayEndTimetamp;
        try {
            TrainingService training = ProviderRegistry.getTraining();
            // Asks the training provider for the day boundaries of the start and end times. When
            // they are equal, only the date is shown; otherwise the date and time are shown.
            // Record times are in seconds and are multiplied by 1000 for the formatter.
            long dayStartTimestemp = training.getTrainingDayStart(this.record.getStarttime());
            dayEndTimetamp = training.getTrainingDayEnd(this.record.getLasttime());
            if (dayEndTimetamp == dayStartTimestemp) {
                return DateFormatter.formatDate(this.record.getLasttime() * 1000);
            }
            return DateFormatter.formatDateTime(this.record.getLasttime() * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return DateFormatter.formatDateTime(this.record.getLasttime() * 1000);
        }
    }

    public String getStartTimeText() {
        return DateFormatter.formatDateTime(this.record.getStarttime() * 1000);
    }

    public String getEndTimeText() {
        return DateFormatter.formatDateTime(this.record.getLasttime() * 1000);
    }

    public RunRecord getRecord() {
        return this.record;
    }

    /**
     * Returns the parsed heart rates, or a new empty list when hasHeartRate is false or the text
     * does not parse as integers.
     */
    public List<Integer> getHeartRates() {
        if (hasHeartRate()) {
            try {
                return JSON.parseArray(this.record.getHeartRate(), Integer.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList();
    }

    public List<KmNode> getKmNodes() {
        this.kmNodes = new ArrayList();
        // kilonNodeTime holds arrays joined by '-', such as [1000,300]-[2000,590]; replacing ]-[
        // with ],[ and wrapping the text in brackets turns it into one JSON array of arrays.
        if (!TextUtils.isEmpty(this.record.getKilonNodeTime()) && this.record.getKilonNodeTime().contains("[") && this.record.getKilonNodeTime().contains("]")) {
            // A JSONException stops parsing, and the nodes added before it are returned.
            try {
                JSONArray nodes = new JSONArray("[" + this.record.getKilonNodeTime().replace("]-[", "],[") + "]");
                for (int i = 0; i < nodes.length(); i++) {
                    JSONArray kmArr = nodes.getJSONArray(i);
                    KmNode kmNode = new KmNode();
                    // Item 0 is the distance and item 1 the time; entries longer than two also
                    // carry latitude, longitude and index in items 2 to 4. optInt gives 0 for
                    // items that are missing or not numeric.
                    kmNode.node_dis = kmArr.optInt(0);
                    kmNode.node_time = kmArr.optInt(1);
                    if (kmArr.length() > 2) {
                        kmNode.node_lat = kmArr.optInt(2);
                        kmNode.node_long = kmArr.optInt(3);
                        kmNode.node_index = kmArr.optInt(4);
                    }
                    this.kmNodes.add(kmNode);
                }
            } catch (JSONException e) {
            }
        }
        return this.kmNodes;
    }

    public String getAvgPace() {
        // Seconds per 1000 m: 3000 s over 10000 m gives 300, which TimeFormatter formats; with no
        // distance it formats 0.
        return TimeFormatter.formatDuration(this.record.getMeter() > 0 ? (int) ((((double) this.record.getSecond()) * 1000.0d) / ((double) this.record.getMeter())) : 0);
    }

    /**
     * Picks the fastest split (findMin) or the slowest split between consecutive kilometre nodes,
     * and falls back to the average pace when no split is found.
     */
    public String getKmPace(boolean findMin) {
        List<KmNode> kmNodes = getKmNodes();
        KmNode lastNode = null;
        int minDuration = 0;
        for (KmNode node : kmNodes) {
            int i = node.node_dis;
            // Nodes at 42195 or 21097 are skipped and never become lastNode, so the next split is
            // measured from the last kept node.
            if (!(i == 42195 || i == 21097)) {
                int duration;
                if (lastNode != null) {
                    // node_time is cumulative, so a split is the difference from the previous kept
                    // node, and the first split is its own time: times 300, 590, 900 give splits
                    // 300, 290, 310.
                    duration = node.node_time - lastNode.node_time;
                } else {
                    duration = node.node_time;
                }
                // A minDuration of 0 means nothing has been chosen yet, so the first split is
                // always taken, and a zero split is replaced by the next one. For splits 300, 290,
                // 310, findMin keeps 290; otherwise 310 is kept.
                if ((findMin ? duration < minDuration : duration > minDuration) || minDuration == 0) {
                    minDuration = duration;
                }
                lastNode = node;
            }
        }
        // A remaining 0 means no usable node was found, so the average pace is shown instead.
        return minDuration != 0 ? TimeFormatter.formatDuration(minDuration) : getAvgPace();
    }

    public List<Integer> getPauses() {
        this.pauses = new ArrayList();
        // Any failure, including a number that will not parse, ends the loop and returns the
        // pauses gathered so far; unparsable pause text gives an empty list.
        try {
            // pause is a JSON array of arrays. Only the first item of each inner array is read;
            // its quotes are stripped and it is parsed as an int.
            JSONArray array = new JSONArray(this.record.getPause());
            if (array.length() > 0) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONArray jBean = array.getJSONArray(i);
                    if (!TextUtils.isEmpty(jBean.get(0).toString())) {
                        this.pauses.add(Integer.parseInt(jBean.get(0).toString().replace("\"", "")));
                    }
                }
            }
        } catch (JSONException e) {
        } catch (Throwable e) {
        }
        return this.pauses;
    }

    /** The metres run at each track point, summed along the track. */
    public List<Integer> getDistances() {
        List<Integer> distances = new ArrayList<>();
        List<double[]> points = getTracks();
        float[] result = new float[1];
        // Summed as a double and truncated to int only for each stored entry, so truncation does
        // not build up along the track.
        double meters = 0;
        for (int i = 0; i < points.size(); i++) {
            if (i > 0) {
                // distanceBetween writes the metres between two lat/lng points into result[0]. The
                // first entry is 0, and each later entry adds the leg from the previous point.
                android.location.Location.distanceBetween(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1], result);
                meters += result[0];
            }
            distances.add((int) meters);
        }
        return distances;
    }

    public List<double[]> getTracks() {
        this.tracks = new ArrayList();
        if (!TextUtils.isEmpty(this.record.getContent())) {
            TimeFormatter.log("getRecordTracks");
            try {
                // content holds points such as [31230416,121473701]-[...], which are rejoined into
                // one JSON array of arrays in the same way as in getKmNodes; if the whole string
                // fails to parse, the list stays empty.
                JSONArray points = new JSONArray("[" + this.record.getContent().trim().replace("]-[", "],[") + "]");
                for (int j = 0; j < points.length(); j++) {
                    // A bad point is skipped without dropping the points around it.
                    try {
                        JSONArray point = points.getJSONArray(j);
                        // Coordinates are stored as integers in millionths of a degree, so
                        // 31230416 becomes 31.230416; the division is done in float before the
                        // value is widened to double.
                        float latitude = point.optInt(0) / 1000000.0f;
                        float longitude = point.optInt(1) / 1000000.0f;
                        this.tracks.add(new double[]{latitude, longitude});
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }
        return this.tracks;
    }

    /**
     * One colour a track point for the track's cover: green at the start turning to red at the
     * finish (the track keeps no time a point).
     */
    public List<Integer> getColors() {
        List<Integer> colors = new ArrayList<>();
        // Colours line up index by index with getTracks and getDistances.
        int count = getTracks().size();
        for (int i = 0; i < count; i++) {
            // done runs from 0 at the first point to 1 at the last. Three points give
            // rgb(0,200,60), (115,100,60) and (230,0,60); a single point gets done 0.
            float done = count > 1 ? (float) i / (count - 1) : 0f;
            colors.add(android.graphics.Color.rgb((int) (230 * done), (int) (200 * (1 - done)), 60));
        }
        return colors;
    }

    public static int generateId() {
        // The random 0-99 added to the time-derived value makes two calls close together usually
        // return different ids.
        return Math.abs(((int) System.currentTimeMillis()) / 1000 + new Random().nextInt(100));
    }
}
