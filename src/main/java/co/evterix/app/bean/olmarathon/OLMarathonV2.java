package co.evterix.app.bean.olmarathon;

import java.io.Serializable;
import java.util.List;

import app.util2.DistanceFormatter;

/**
 * An online marathon: its sign-up and race windows (seconds), sign-up count, type (1 is an online
 * marathon, others an online run), card colours, medal, link, and the user's sign-up: whether they
 * joined (isApply 1), the distance they chose (applyMeter), its subject name and their result
 * (applyStatus 1 is finished). Each subject (distance) may run on a virtual track.
 */
public class OLMarathonV2 implements Serializable {
    public int marathonId;
    public String marathonName;
    public int raceType;
    public long applyStartTime;
    public long applyEndTime;
    public long raceStartTime;
    public long raceEndTime;
    public int applyNum;
    public int isApply;
    public int applyStatus;
    public Integer applyMeter;
    public String subjectName;
    public String trackId;
    public String prizeIcon;
    public String jumpUrl;
    public String cardColor;
    public String cardChangeColor;
    public String cardFontColor;
    public List<Subject> subjects;

    public int getMarathonId() {
        return marathonId;
    }

    public String getMarathonName() {
        return marathonName;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getRaceStartTime() {
        return raceStartTime;
    }

    public long getRaceEndTime() {
        return raceEndTime;
    }

    public String getCardColor() {
        return cardColor;
    }

    public String getCardChangeColor() {
        return cardChangeColor;
    }

    public String getCardFontColor() {
        return cardFontColor;
    }

    /**
     * The chosen distance in kilometres, e.g. 21097 metres is "21.09公里"; empty with none chosen.
     */
    public String getApplyMeterStr() {
        return applyMeter == null ? "" : DistanceFormatter.format(applyMeter.longValue()) + "公里";
    }

    /**
     * The virtual track of the subject with this distance, or 0 when it has none.
     */
    public int getTrackId(Integer meter) {
        if (meter == null || subjects == null) {
            return 0;
        }
        for (Subject subject : subjects) {
            if (subject.meter == meter) {
                return subject.trackId;
            }
        }
        return 0;
    }

    public boolean isApplyStarted() {
        return now() >= applyStartTime;
    }

    public boolean isRaceEnd() {
        return now() > raceEndTime;
    }

    public boolean isFinish() {
        return isRaceEnd();
    }

    /**
     * Where the marathon stands now: pre_hot, applying, before_race, racing or after_race.
     */
    public String getStatus() {
        long now = now();
        if (now < applyStartTime) {
            return "pre_hot";
        }
        if (now <= applyEndTime) {
            return "applying";
        }
        if (now < raceStartTime) {
            return "before_race";
        }
        if (now <= raceEndTime) {
            return "racing";
        }
        return "after_race";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * One distance of the marathon, with its virtual track.
     */
    public static class Subject implements Serializable {
        public int meter;
        public int trackId;
        public String subjectName;
    }
}
