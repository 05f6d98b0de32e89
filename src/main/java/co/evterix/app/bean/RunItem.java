/*
 * Holds each live figure of a run as a ready-made string, plus a track id. The running screens
 * format the values, set the strings, then read them back to show them. Every field starts at its
 * resting text, so a screen can show a new item before the first update comes. Nothing here parses
 * or checks what a setter is given.
 */
package co.evterix.app.bean;

/**
 * The live figures of a run, formatted for the running screens: distance (km), time, pace
 * (min'sec"), speed (km/h), calories (kcal), heart rate, steps, altitude (m) and stride (cm).
 * A new item shows the values of a run that has not moved yet.
 */
public class RunItem {
    /**
     * Two decimals, as in 0.00 km. Both speed strings use the same form.
     */
    private String distanceString = "0.00";
    /**
     * Minutes and seconds, as in 00:00.
     */
    private String secondString = "00:00";
    /**
     * Pace starts as a dash pair, not a number, because pace is time over distance and there is no
     * distance yet. Heart rate also starts as dashes until a reading comes in.
     */
    private String paceInstantValue = "--";
    private String paceAvgValue = "--";
    private String speedInstantValue = "0.00";
    private String speedAvgValue = "0.00";
    private String calorieValue = "0";
    private String heartRateValue = "--";
    private String stepCountValue = "0";
    /**
     * Both the current altitude and the total climb start at a whole 0.
     */
    private String altitudeInstantValue = "0";
    private String altitudeTotalValue = "0";
    private String strideAvgString = "0";
    /**
     * Stays 0 until setTrackId is called; no string field refers to it.
     */
    private int trackId;

    public String getDistanceString() {
        return distanceString;
    }

    public void setDistanceString(String distanceString) {
        // Stores the text as it is given, so the caller must format it to two decimals to match
        // the starting value.
        this.distanceString = distanceString;
    }

    public String getSecondString() {
        return secondString;
    }

    public void setSecondString(String secondString) {
        this.secondString = secondString;
    }

    public String getPaceInstantValue() {
        return paceInstantValue;
    }

    public void setPaceInstantValue(String paceInstantValue) {
        this.paceInstantValue = paceInstantValue;
    }

    public String getPaceAvgValue() {
        return paceAvgValue;
    }

    public void setPaceAvgValue(String paceAvgValue) {
        this.paceAvgValue = paceAvgValue;
    }

    public String getSpeedInstantValue() {
        return speedInstantValue;
    }

    public void setSpeedInstantValue(String speedInstantValue) {
        this.speedInstantValue = speedInstantValue;
    }

    public String getSpeedAvgValue() {
        return speedAvgValue;
    }

    public void setSpeedAvgValue(String speedAvgValue) {
        this.speedAvgValue = speedAvgValue;
    }

    public String getCalorieValue() {
        return calorieValue;
    }

    public void setCalorieValue(String calorieValue) {
        this.calorieValue = calorieValue;
    }

    public String getHeartRateValue() {
        return heartRateValue;
    }

    public void setHeartRateValue(String heartRateValue) {
        // Setting this back to "--" makes the screen show no reading again.
        this.heartRateValue = heartRateValue;
    }

    public String getStepCountValue() {
        return stepCountValue;
    }

    public void setStepCountValue(String stepCountValue) {
        this.stepCountValue = stepCountValue;
    }

    public String getAltitudeInstantValue() {
        return altitudeInstantValue;
    }

    public void setAltitudeInstantValue(String altitudeInstantValue) {
        this.altitudeInstantValue = altitudeInstantValue;
    }

    public String getAltitudeTotalValue() {
        return altitudeTotalValue;
    }

    public void setAltitudeTotalValue(String altitudeTotalValue) {
        this.altitudeTotalValue = altitudeTotalValue;
    }

    public String getStrideAvgString() {
        return strideAvgString;
    }

    public void setStrideAvgString(String strideAvgString) {
        this.strideAvgString = strideAvgString;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }
}
