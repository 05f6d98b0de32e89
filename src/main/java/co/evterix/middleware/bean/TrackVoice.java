package co.evterix.middleware.bean;

/**
 * A voice clip of a live race's track, played near its place: location is "longitude,latitude",
 * voiceId the clip's raw resource, play whether it has been played in this run.
 */
public class TrackVoice {
    private int id;
    private int raceId;
    private String name;
    private String location;
    private int voiceId;
    private boolean play;

    public void setId(int id) {
        this.id = id;
    }

    public void setRaceId(int raceId) {
        this.raceId = raceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public boolean isPlay() {
        return play;
    }

    public double getLongitude() {
        return coordinate(0);
    }

    public double getLatitude() {
        return coordinate(1);
    }

    private double coordinate(int index) {
        String[] parts = location == null ? new String[0] : location.split(",");
        return parts.length > index ? Double.parseDouble(parts[index].trim()) : 0;
    }
}
