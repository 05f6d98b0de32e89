/*
 * Builds one-sentence Chinese texts from the current meters and seconds. The builders that take
 * lastMeter return a text only when their mark falls in (lastMeter, meters]. Otherwise they return
 * an immutable empty list. The unconditional builders return a fresh one-item list. Distance is
 * formatted as kilometres with two decimals, and time as hours, minutes and seconds with zero
 * parts left out.
 */
package app.voice.broadcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The texts that member and track voices speak (text to speech), the counterpart of the clip
 * lists that RunVoicePrompter builds for the plain voice pack. A "cross" is a mark passed between
 * the last announced meter and this one.
 */
public class VoiceScriptBuilder {
    private static final int HALF_MARATHON = 21097;
    private static final int MARATHON = 42195;
    /** Kilocalories a kilogram of body weight burns a kilometre of running. */
    private static final double KCAL_PER_KG_KM = 1.036;
    private static final int DEFAULT_WEIGHT_KG = 60;
    private static VoiceScriptBuilder instance;

    /**
     * Created on the first call and shared after that.
     */
    public static synchronized VoiceScriptBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceScriptBuilder();
        }
        return instance;
    }

    private static String distance(int meters) {
        // Locale.CHINA fixes the decimal point. For example, 5230 meters gives 5.23公里.
        return String.format(Locale.CHINA, "%.2f公里", meters / 1000f);
    }

    private static String time(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        // Zero parts are dropped, except that 0 seconds gives 0秒. For example, 3725 gives 1小时2分5秒
        // and 3600 gives 1小时.
        return (h > 0 ? h + "小时" : "") + (m > 0 ? m + "分" : "") + (s > 0 || seconds == 0 ? s + "秒" : "");
    }

    private static boolean crossed(int mark, int meters, int lastMeter) {
        // A mark matches only on the call that first reaches or passes it. For example, meters
        // 5000 with lastMeter 4990 matches 5000; a later call with lastMeter 5000 does not.
        return meters >= mark && lastMeter < mark;
    }

    private static List<String> one(String text) {
        List<String> list = new ArrayList<>();
        list.add(text);
        return list;
    }

    public List<String> buildDistanceTexts(int meters, int seconds) {
        return one("你已经跑了" + distance(meters) + "，用时" + time(seconds));
    }

    public List<String> buildMilestoneTexts(int meters, int seconds, int lastMeter) {
        // The full marathon is checked first, so a jump across both marks announces only the full
        // one.
        if (crossed(MARATHON, meters, lastMeter)) {
            return one("恭喜你完成了全程马拉松，用时" + time(seconds));
        }
        if (crossed(HALF_MARATHON, meters, lastMeter)) {
            return one("恭喜你完成了半程马拉松，用时" + time(seconds));
        }
        return Collections.emptyList();
    }

    public List<String> buildDakaTexts(int goalDaka, int meters, int seconds, int lastMeter) {
        // Calories are estimated from distance at the fixed weight: 1000 meters give 60 × 1.036 =
        // 62.16 kcal. A goal of 300 is therefore crossed between 4826 and 4827 meters.
        if (goalDaka > 0 && kcal(meters) >= goalDaka && kcal(lastMeter) < goalDaka) {
            return one("你已完成" + goalDaka + "千卡的目标，用时" + time(seconds));
        }
        return Collections.emptyList();
    }

    private static double kcal(int meters) {
        return DEFAULT_WEIGHT_KG * meters / 1000.0 * KCAL_PER_KG_KM;
    }

    /**
     * Every fifth kilometre.
     */
    public List<String> buildSplitTexts(int meters, int seconds, int lastMeter) {
        // mark is the highest multiple of 5000 at or below meters. For example, meters 10200 with
        // lastMeter 9900 gives mark 10000 and the text for 10公里.
        int mark = meters / 5000 * 5000;
        if (mark > 0 && crossed(mark, meters, lastMeter)) {
            return one("已完成" + mark / 1000 + "公里，继续加油");
        }
        return Collections.emptyList();
    }

    /**
     * 5, 10, 15, 20, 30 and 40 km.
     */
    public List<String> buildCheckpointTexts(int meters, int seconds, int lastMeter) {
        // Marks are tried in order and the first one crossed wins, so a jump over two marks
        // announces the lower one.
        for (int km : new int[]{5, 10, 15, 20, 30, 40}) {
            if (crossed(km * 1000, meters, lastMeter)) {
                return one("到达" + km + "公里补给点，注意补水");
            }
        }
        return Collections.emptyList();
    }

    public String buildTrackFinishText() {
        return "恭喜你，完成了这条跑道";
    }

    public List<String> buildGoalMeterTexts(int meters, int goalMeter, int seconds, int lastMeter) {
        if (crossed(goalMeter, meters, lastMeter)) {
            return one("恭喜你完成了" + distance(goalMeter) + "的目标，用时" + time(seconds));
        }
        // For example, a goal of 10000 puts the half mark at 5000. The full goal is tested first.
        if (crossed(goalMeter / 2, meters, lastMeter)) {
            return one("你已完成目标的一半");
        }
        return Collections.emptyList();
    }

    /**
     * Every ten minutes.
     */
    public List<String> buildTimeTexts(int meters, int seconds) {
        // Fires only on an exact multiple of 600. A caller that skips that second misses the text.
        // For example, 1200 seconds reads as 20分.
        if (seconds > 0 && seconds % 600 == 0) {
            return one("你已经跑了" + time(seconds) + "，距离" + distance(meters));
        }
        return Collections.emptyList();
    }

    /**
     * Nothing else to say between the marks.
     */
    public List<String> buildExtraTexts() {
        return Collections.emptyList();
    }

    public List<String> buildGoalSecondTexts(int meters, int goalSecond, int seconds) {
        // The goal is rounded down to a multiple of five, so a goal of 1802 is spoken only at
        // second 1800, and the text reads 30分2秒.
        if (seconds == goalSecond - goalSecond % 5) {
            return one("恭喜你完成了" + time(goalSecond) + "的目标，距离" + distance(meters));
        }
        return Collections.emptyList();
    }

    public List<String> buildStatusTexts() {
        return one("运动已暂停");
    }

    public List<String> buildEncourageTexts(int meters, int seconds) {
        return one("你已经跑了" + distance(meters) + "，坚持就是胜利");
    }

    public List<String> buildStopTexts() {
        return one("运动结束，辛苦了");
    }

    public List<String> buildStartTexts() {
        return one("开始跑步");
    }

    public String buildFirstRunText() {
        return "这是你第一次跑这条跑道，祝你跑得愉快";
    }
}
