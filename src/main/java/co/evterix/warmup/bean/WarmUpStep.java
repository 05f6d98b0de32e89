package co.evterix.warmup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a warm-up: its title and purpose, its length in seconds, the second from which it
 * counts towards the session's progress, its video, sound and subtitles.
 */
public class WarmUpStep {
    private String stepTitle;
    private String stepSubTitle;
    private double duration;
    private double countingBeginTime;
    private WarmUpVideoBean video;
    private WarmUpAudioBean audio;
    private WarmUpSubtitleBean subtitle;

    public String getStepTitle() { return stepTitle; }
    public void setStepTitle(String stepTitle) { this.stepTitle = stepTitle; }
    public String getStepSubTitle() { return stepSubTitle; }
    public void setStepSubTitle(String stepSubTitle) { this.stepSubTitle = stepSubTitle; }
    public double getDuration() { return duration; }
    public void setDuration(double duration) { this.duration = duration; }
    public double getCountingBeginTime() { return countingBeginTime; }
    public void setCountingBeginTime(double countingBeginTime) { this.countingBeginTime = countingBeginTime; }
    public WarmUpVideoBean getVideo() { return video; }
    public WarmUpAudioBean getAudio() { return audio; }
    public WarmUpSubtitleBean getSubtitle() { return subtitle; }

    /**
     * The subtitles of a step.
     */
    public static class WarmUpSubtitleBean {
        private List<ContentBean> content = new ArrayList<>();

        public List<ContentBean> getContent() { return content; }
        public void setContent(List<ContentBean> content) { this.content = content; }

        /**
         * One line of subtitle: its text, colour (#RRGGBB) and size as a multiple of the base size.
         */
        public static class ContentBean {
            private String text;
            private String color;
            private float sizeTimes = 1;

            public String getText() { return text; }
            public void setText(String text) { this.text = text; }
            public String getColor() { return color; }
            public void setColor(String color) { this.color = color; }
            public float getSizeTimes() { return sizeTimes; }
            public void setSizeTimes(float sizeTimes) { this.sizeTimes = sizeTimes; }
        }
    }
}
