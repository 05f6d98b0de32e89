package co.evterix.warmup.bean;

/**
 * The sound of a step: its file's address and the audio track to play.
 */
public class WarmUpAudioBean {
    private String url;
    private int track;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getTrack() { return track; }
    public void setTrack(int track) { this.track = track; }
}
