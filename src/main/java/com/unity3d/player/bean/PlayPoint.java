package com.unity3d.player.bean;

/**
 * What Unity is given to draw a replay, as JSON: the runner's gender, the route's waypoints, the
 * pauses' waypoint indexes and, for a virtual track, the run's time, start and the map picture.
 */
public class PlayPoint {
    private String gender;
    private String duration;
    private String startTimestamp;
    private String waypoints;
    private String mapImg;
    private String pauseIndexes;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setWaypoints(String waypoints) {
        this.waypoints = waypoints;
    }

    public void setMapImg(String mapImg) {
        this.mapImg = mapImg;
    }

    public void setPauseIndexes(String pauseIndexes) {
        this.pauseIndexes = pauseIndexes;
    }
}
