/*
 * Turns run progress (distance in meters, elapsed seconds) into spoken prompts in one of two
 * styles: text lines built by VoiceScriptBuilder and played with playTexts when the member or
 * track voice applies, or lists of sound-id pairs assembled here and played with playSounds
 * otherwise. onProgressUpdate is the main entry point. It rounds the distance, compares it and a
 * five-second-rounded time against the previous values, and queues prompts for distance steps,
 * milestones, halfway points and goals. Goal and halfway flags are stored in the RecordManager's
 * run settings, so once set they stop those prompts from being queued again. The VoicePlayer is
 * created lazily and shared by every playback method.
 */
package app.voice.broadcast;

import android.content.Context;

import app.middleware.provider.ProviderRegistry;
import app.util2.PreferenceStore;
import app.voice.event.RunConfigCenter;
import app.voice.event.VoiceEvent;
import app.core2.VoicePlayer;

import co.evterix.app.jni.RecordManager;

import com.grouter.GComponentCenter;

import app.util2.BackgroundExecutor;
import app.running.support.ErrorLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Voice prompter for a run. lastMeter and lastSecond make onProgressUpdate stateful, and
 * resetProgress, which playStartVoice calls, clears them before a new start.
 */
public class RunVoicePrompter extends BaseVoicePrompter {
    public static final int MARATHON_METERS = 42195;
    public static final int HALF_MARATHON_METERS = 21097;
    private static final int VOICE_TYPE_FIRST_START = 1;
    private static final int VOICE_TYPE_RESTART = 2;
    private static final int VOICE_TYPE_SPECIAL = 3;
    /**
     * Distance in meters read once from the run settings at construction. A track-finish prompt
     * fires when progress first crosses it.
     */
    private final int trackLength;
    /**
     * Created on the first getPlayer call, which every playback method goes through.
     */
    private VoicePlayer player;
    /**
     * Timing value paired with most sound ids as the second slot of each Integer[] pair.
     */
    private int voicePauseMs = 1500;
    /**
     * Each inner list is one prompt made of {sound id, timing} pairs. onProgressUpdate plays only
     * the last list and then clears the whole queue.
     */
    private List<List<Integer[]>> voiceQueue = new ArrayList<>();
    /**
     * Text prompts collected during one onProgressUpdate call and cleared as soon as they are
     * played.
     */
    private List<String> pendingVoices = new ArrayList<>();
    /**
     * Raw meters from the previous onProgressUpdate call; zero means the field has not been seeded
     * yet.
     */
    private int lastMeter = 0;
    /**
     * Last five-second mark already handled; zero means the field has not been seeded yet.
     */
    private int lastSecond = 0;
    private VoiceScriptBuilder textBuilder;

    public RunVoicePrompter(Context context, RecordManager runMaster) {
        super(context, runMaster);
        textBuilder = VoiceScriptBuilder.getInstance(context);
        // setVoiceFilePath goes through getPlayer, so the player is already created here inside
        // the constructor, using the path from getVoiceFile.
        setVoiceFilePath(runMaster.getRunSettings().getVoiceFilePath());
        trackLength = runMaster.getRunSettings().getTrackLength();
    }

    /**
     * 获取播放器
     */
    private VoicePlayer getPlayer() {
        // Built once from the current voice file path; later path changes reach the player only
        // through setVoiceFilePath.
        if (player == null) {
            player = VoicePlayer.getInstance(getContext(), getVoiceFile());
        }
        return player;
    }

    private String getVoiceFile() {
        return getVoiceSettings().getVoiceFilePath();
    }

    /**
     * Only exact matches of the two marathon distances queue anything. onProgressUpdate snaps
     * readings up to 49 m above either distance to the exact value, so these equality checks can
     * match. Returns true when a prompt was queued.
     */
    private boolean queueMilestoneVoice(int meters, int seconds) {
        if (meters == HALF_MARATHON_METERS) {
            List<Integer[]> voices = new ArrayList<>();
            voices.add(new Integer[]{1041, 3000});
            voiceQueue.add(voices);
            return true;

        } else if (meters == MARATHON_METERS) {
            List<Integer[]> voices = new ArrayList<>();
            voices.add(new Integer[]{1009, 3500});
            voiceQueue.add(voices);
            return true;
        }
        return false;
    }

    private boolean isGoalFinished() {
        return getRecordManager().getRunSettings().isGoalFinish();
    }

    /**
     * True when the member voice flag is 1, or when a track id above zero comes with a non-null
     * track voice path. This choice picks text prompts or sound-id prompts throughout the class.
     */
    private boolean isMemberOrTrackVoice() {
        return getRecordManager().getRunSettings().getIsMemberVoice() == 1 ||
                (getRecordManager().getRunSettings().getTrackId() > 0 && getRecordManager().getRunSettings().getTnfVoicePath() != null);
    }

    private void playWarmupSound() {
        getPlayer().playSound(1001);
    }

    /**
     * Queues the halfway prompt at most once, because after it fires the half-goal flag in the run
     * settings makes later calls return at once.
     */
    private void queueSplitPrompt(int meters, int seconds) {
        if (isHalfGoalFinished()) {
            return;
        }

        List<Integer[]> voices = null;
        // Distance goal: the split is half the goal, with fixed split values for the two marathon
        // goals. For a 10000 m goal the prompt fires for rounded distances from 5000 up to 5199.
        if (getRecordManager().getGoalMeter() != 0) {
            int goalM = getRecordManager().getGoalMeter();
            int splitMeters = HALF_MARATHON_METERS;

            if (goalM == HALF_MARATHON_METERS) {
                splitMeters = 10500;
            } else if (getRecordManager().getGoalMeter() != MARATHON_METERS) {
                splitMeters = getRecordManager().getGoalMeter() / 2;
            }
            // The 200 m window lets a late first reading past the split still trigger the prompt,
            // while the half flag prevents repeats.
            if (meters >= splitMeters && meters - splitMeters < 200) {
                if (getRecordManager().getGoalMeter() == MARATHON_METERS) {
                    voices = new ArrayList<>();
                    voices.add(new Integer[]{1041, 3500});
                } else {
                    voices = appendMeterAndTime(new ArrayList<>(), splitMeters, seconds);
                }
            }
        } else if (getRecordManager().getGoalSecond() != 0 && (float) seconds >= getRecordManager().getGoalSecond() / 2) {// 到半时
            voices = appendMeterAndTime(new ArrayList<>(), meters, seconds);
        }
        // The trailing pairs and the flag are set only when something was built; enqueueVoices
        // ignores a null list.
        if (voices != null) {
            voices.add(new Integer[]{1044, 2200});
            voices.add(new Integer[]{1018, voicePauseMs});
            setHalfGoalFinished(true);
        }
        enqueueVoices(voices);
    }

    private void markGoalFinished() {
        getRecordManager().getRunSettings().setGoalFinish(true);
    }

    /**
     * 拼凑语音，播报距离和用时
     */
    private List<Integer[]> appendMeterAndTime(List<Integer[]> voices, int meters, int seconds) {
        // Layout is lead sound, distance, joining sound, then time. The method returns the list it
        // was given, so callers can pass a fresh list and use the result.
        voices.add(new Integer[]{1000, voicePauseMs});
        appendMeterVoices(voices, meters);
        voices.add(new Integer[]{1037, 1000});
        appendTimeVoices(voices, seconds);
        return voices;
    }

    /**
     * Spells a distance as sound ids, using the numeric count itself as the id for kilometres,
     * hundreds and tens. For example, 13200 gives {13,1000}, {1025,750}, {2,750}, {1019,1000}.
     * Anything below 10 m is not spoken.
     */
    private void appendMeterVoices(List<Integer[]> voices, int meters) {
        // eg 13200
        int kilo = meters / 1000;// 13
        int hundred /*百米*/ = meters % 1000 / 100;//2
        int ten = meters % 100 / 10;// 0

        //处理km
        // 公里数<100, 如果<10, 显示x公里><, 如果>10, 显示x公里><
        if (kilo <= 100) {
            // Up to 100 km the kilometre count is a single id. Under 1 km this adds id 0: 500
            // gives {0,750}, {1025,750}, {5,750}, {1019,1000}.
            voices.add(new Integer[]{kilo, kilo > 10 ? 1000 : 750});
        }
        // 公里数>100，<200，显示x百 <0/> 公 里<>
        else if (kilo < 200) {
            // From 101 to 199 km, a hundred id comes first and then the remainder. For example,
            // 115200 gives {100,1000}, {1,300}, {15,1000}, followed by the hundred-meter part.
            voices.add(new Integer[]{100, 1000});
            kilo -= 100;
            if (kilo < 10) {
                voices.add(new Integer[]{0, 750});
                voices.add(new Integer[]{kilo, 750});
            } else if (kilo < 20) {
                voices.add(new Integer[]{1, 300});
                voices.add(new Integer[]{kilo, kilo <= 10 ? 500 : 1000});
            } else {
                voices.add(new Integer[]{kilo, kilo > 10 ? 1000 : 750});
            }
        }

        //处理百米 和 十米
        if (hundred > 0 || ten > 0) {
            // The hundred id is added even when it is zero if tens exist, so 2030 gives
            // {1025,750}, {0,750}, {3,750}.
            voices.add(new Integer[]{1025, 750});
            voices.add(new Integer[]{hundred, 750});
            if (ten > 0) {
                voices.add(new Integer[]{ten, 750});
            }
        }

        //处理'米工'
        voices.add(new Integer[]{1019, 1000});
    }

    //拼凑语音，播报时间
    private void appendTimeVoices(List<Integer[]> voices, int seconds) {
        // For 3725 s, hour is 1, minute 2 and second 5, giving {1,750}, {1016,1000}, {2,750},
        // {1023,1000}, {5,750}, {1028,750}. Zero parts are skipped, so 0 s adds nothing. Values
        // above 10 get timing 1000; the rest get 750.
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;

        if (hour != 0) {
            voices.add(new Integer[]{hour, hour > 10 ? 1000 : 750});
            voices.add(new Integer[]{1016, 1000});
        }
        if (minute != 0) {
            voices.add(new Integer[]{minute, minute > 10 ? 1000 : 750});
            voices.add(new Integer[]{1023, 1000});
        }
        if (second != 0) {
            voices.add(new Integer[]{second, second > 10 ? 1000 : 750});
            voices.add(new Integer[]{1028, 750});
        }
    }

    private void enqueueVoices(List<Integer[]> voices) {
        // Null or empty lists never enter the queue, so onProgressUpdate plays only non-empty
        // prompts.
        if (voices != null && voices.size() > 0) {
            voiceQueue.add(voices);
        }
    }

    private void addCheckpointVoice(List<Integer[]> voices, int meters, int seconds) {
        // Adds an extra sound for exact checkpoint distances. Callers pass the rounded distance,
        // so only readings snapped onto these values match. The seconds argument is not used.
        switch (meters) {
            case 5000:
                voices.add(new Integer[]{1005, voicePauseMs});
                break;
            case 10000:
                voices.add(new Integer[]{1018, voicePauseMs});
                break;
            case 15000:
            case 20000:
            case 30000:
            case 40000:
                voices.add(new Integer[]{1018, voicePauseMs});
                break;
            case 42000:
                voices.add(new Integer[]{1004, voicePauseMs});
                break;
            default:
                break;
        }
    }

    private void addRemainingDistanceVoice(List<Integer[]> voices, int meters, final int seconds) {
        // The remaining-distance part is added only when a distance goal exists, is not yet
        // reached, and at least 1000 m remain. With a 10000 m goal at 9500 m, 500/1000 is 0, so
        // nothing is added.
        if (getRecordManager().getGoalMeter() != 0 && meters < getRecordManager().getGoalMeter() && (getRecordManager().getGoalMeter() - meters) / 1000 != 0) {
            voices.add(new Integer[]{1038, voicePauseMs});
            appendMeterVoices(voices, getRecordManager().getGoalMeter() - meters);
        }
    }

    private void queueKilometerVoices(int meters, int seconds) {

        // Builds the regular distance prompt: distance and time, pace at whole kilometres,
        // remaining distance, and checkpoint and track-finish sounds, all queued as one list.
        int runModel = RunConfigCenter.Companion.getInstance().getRunModel();

        int convertFrequencyMeters = getRecordManager().getRunSettings().getVoiceFrequencyMeter();
        // The custom frequency applies only when runModel is -1. In any other model, or when the
        // frequency is unset, the step is 1000 m. Distances off the step return without queuing
        // anything.
        if ((convertFrequencyMeters == 0) || (runModel != -1)) {
            convertFrequencyMeters = 1000;
        }
        List<Integer[]> voices = new ArrayList<>();
        // 不逢 米数整数倍不报
        if (meters % convertFrequencyMeters != 0) {
            return;
        }

        // Time is snapped to the last kilometre node when it is within 60 s, so a node at 300 s
        // with 320 s elapsed reports 300. Exceptions while reading the nodes are logged and the
        // unsnapped time is used.
        if (convertFrequencyMeters % 1000 == 0) {
            int[][] kmNodes = getRecordManager().getKmNodes();
            try {
                if (kmNodes.length > 0 && convertFrequencyMeters >= 1000) {
                    int lastNodeSeconds = kmNodes[kmNodes.length - 1][1];
                    if (Math.abs(seconds - lastNodeSeconds) < 60) {
                        seconds = lastNodeSeconds;
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        // 播报豪米数
        appendMeterAndTime(voices, meters, seconds);

        // 只播报整公里的配速
        if (meters > 1000 && meters % 1000 == 0) {
            int pace = getRecordManager().getLastKmPace();
            if (pace > 0) {
                voices.add(new Integer[]{1021, voicePauseMs});
                appendTimeVoices(voices, pace);
            }
        }

        addRemainingDistanceVoice(voices, meters, seconds);
        addCheckpointVoice(voices, meters, seconds);
        // The track-finish sound is added only on the call that first crosses trackLength, because
        // lastMeter still holds the previous reading here.
        if (meters >= trackLength && lastMeter < trackLength) {
            if (getRecordManager().getRunSettings().getTrackId() > 0) {
                voices.add(new Integer[]{1063, voicePauseMs});
            }
        }
        enqueueVoices(voices);
    }

    private List<String> buildVoiceTexts(int meters, int seconds) {
        // Text counterpart of the distance-and-time step, with the same step test and node
        // snapping. Unlike queueKilometerVoices, a nonzero frequency applies whatever the
        // runModel. Off-step distances return an empty list, so the caller's addAll adds nothing.
        int conversionMeters = getRecordManager().getRunSettings().getVoiceFrequencyMeter();
        if (conversionMeters == 0) {
            conversionMeters = 1000;
        }
        if (meters % conversionMeters != 0) {
            return new ArrayList<>();
        }

        // 与上一公里节点时间相差不到60秒时，使用节点时间
        if (conversionMeters % 1000 == 0) {
            int[][] kmNodes = getRecordManager().getKmNodes();
            try {
                if (kmNodes.length > 0 && conversionMeters >= 1000) {
                    int lastNodeSeconds = kmNodes[kmNodes.length - 1][1];
                    if (Math.abs(seconds - lastNodeSeconds) < 60) {
                        seconds = lastNodeSeconds;
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        return textBuilder.buildDistanceTexts(meters, seconds);
    }

    private List<Integer[]> appendRelayVoices(List<Integer[]> voices, int relayLapIndex, int meters) {
        voices.add(voices.size(), new Integer[]{1160, voicePauseMs});
        final int gladgeLength = 10000;
        // Counts each completed leg as 10000 m: lap 3 at 2500 m gives 2*10000+2500 = 22500 m
        // spoken.
        int lengthForMeters = (relayLapIndex - 1) * gladgeLength + meters;
        appendMeterVoices(voices, lengthForMeters);
        return voices;
    }

    private int getMemberVoiceFlag() {
        return getVoiceSettings().getIsMemberVoice();
    }

    private List<Integer[]> appendStartMeter(List<Integer[]> voices, int startMeter) {
        // Lead sound followed by the distance, appended to the given list, which is also returned.
        voices.add(new Integer[]{1000, voicePauseMs});
        appendMeterVoices(voices, startMeter);
        return voices;
    }

    public boolean isPlaying() {
        return getPlayer().isPlaying();
    }

    public boolean isHalfGoalFinished() {
        return getRecordManager().getRunSettings().isGoalFinishHalf();
    }

    /**
     * Returns true only when a sound-id prompt was played. Text prompts are played, but the method
     * still returns false for them.
     */
    public boolean onProgressUpdate(int meters, int seconds) {
        // Seeds both fields when either is zero, so the first call cannot trigger a distance
        // prompt: the rounded distance never exceeds the raw one.
        if (lastMeter == 0 || lastSecond == 0) {
            lastMeter = meters;
            lastSecond = seconds;
        }

        // 10s内不播报
        if (seconds <= 10) {
            return false;
        }

        //更新补偿后的距离
        int conversionMeters;
        // Readings up to 49 m past either marathon distance snap to that distance. Otherwise,
        // readings less than 40 m past a 500 m boundary snap to the boundary and the rest round
        // down to 10 m: 2013 gives 2000, and 2047 gives 2040.
        if (meters >= HALF_MARATHON_METERS && meters < HALF_MARATHON_METERS + 50) {
            conversionMeters = HALF_MARATHON_METERS;
        } else if (meters >= MARATHON_METERS && meters < MARATHON_METERS + 50) {
            conversionMeters = MARATHON_METERS;
        } else {
            int lefts = meters % 500;
            conversionMeters = meters - (lefts >= 40 ? meters % 10 : lefts);
        }

        // With voice disabled the method returns here, so lastMeter and lastSecond keep only their
        // seeded values.
        if (!getVoiceSettings().isVoiceEnable()) return false;
        if (isMemberOrTrackVoice()) {
            // Distance-based texts are built only when the rounded distance passes the previous
            // raw reading. Each builder also receives lastMeter so it can detect its own
            // crossings.
            if (conversionMeters > lastMeter) {
                pendingVoices.addAll(buildVoiceTexts(conversionMeters, seconds));
                pendingVoices.addAll(textBuilder.buildMilestoneTexts(conversionMeters, seconds, lastMeter));
                pendingVoices.addAll(textBuilder.buildDakaTexts(getRecordManager().getRunSettings().getGoalDaka(), meters, seconds, lastMeter));
                pendingVoices.addAll(textBuilder.buildSplitTexts(conversionMeters, seconds, lastMeter));
                pendingVoices.addAll(textBuilder.buildCheckpointTexts(conversionMeters, seconds, lastMeter));

                if (conversionMeters >= trackLength && lastMeter < trackLength) {
                    if (getRecordManager().getRunSettings().getTrackId() > 0) {
                        pendingVoices.add(textBuilder.buildTrackFinishText());
                    }
                }
                if (getRecordManager().getGoalMeter() != 0) {
                    pendingVoices.addAll(textBuilder.buildGoalMeterTexts(conversionMeters, getRecordManager().getGoalMeter(), seconds, lastMeter));
                }
            }

            // 5秒才播报一次
            int converSeconds = seconds - seconds % 5;
            if (converSeconds > lastSecond) {
                pendingVoices.addAll(textBuilder.buildTimeTexts(meters, converSeconds));
                pendingVoices.addAll(textBuilder.buildExtraTexts());
            }
            if (getRecordManager().getGoalSecond() != 0) {
                if (converSeconds > lastSecond) {
                    pendingVoices.addAll(textBuilder.buildGoalSecondTexts(meters, getRecordManager().getGoalSecond(), converSeconds));
                    if (!isGoalFinished() && queueGoalVoices(meters, converSeconds)) {
                        markGoalFinished();
                    }
                    lastSecond = converSeconds;
                }
            }

            // lastSecond advances even without a time goal, so later comparisons use the newest
            // mark. lastMeter stores the raw reading, not the rounded one.
            lastSecond = Math.max(lastSecond, converSeconds);
            lastMeter = meters;
            // Collected texts are played together in the order they were added, then cleared so
            // they are not repeated.
            if (pendingVoices.size() > 0) {
                getPlayer().playTexts(pendingVoices);
                pendingVoices.clear();
            }
        } else {
            // Distance prompts here use the rounded distance. The time-goal branch below passes
            // raw meters instead.
            if (conversionMeters > lastMeter) {
                queueKilometerVoices(conversionMeters, seconds);
                queueMilestoneVoice(conversionMeters, seconds);
                if (getRecordManager().getGoalMeter() != 0) {
                    queueSplitPrompt(conversionMeters, seconds);
                    if (!isGoalFinished() && queueGoalVoices(conversionMeters, seconds)) {
                        markGoalFinished();
                    }
                }
            }

            // 5秒才播报一次
            int converSeconds = seconds - seconds % 5;
            if (getRecordManager().getGoalSecond() != 0) {
                if (converSeconds > lastSecond) {
                    queueSplitPrompt(meters, converSeconds);
                    // A true result from queueGoalVoices means the goal prompt was queued, and
                    // markGoalFinished then stops later calls from queuing it again.
                    if (!isGoalFinished() && queueGoalVoices(meters, converSeconds)) {
                        markGoalFinished();
                    }
                    lastSecond = converSeconds;
                }
            }

            lastMeter = meters;
            int runModel = RunConfigCenter.Companion.getInstance().getRunModel();
            // A VoiceEvent with the current run model is posted on every call that gets this far,
            // whether or not anything plays.
            EventBus.getDefault().post(new VoiceEvent(runModel, 1));
            // Only the last queued list is played, with a leading cue inserted at index 0. Earlier
            // lists from the same call are discarded by clear.
            if (voiceQueue.size() > 0) {
                List<Integer[]> voices = voiceQueue.get(voiceQueue.size() - 1);
                voices.add(0, new Integer[]{1029, voicePauseMs});
                getPlayer().playSounds(voices);
                voiceQueue.clear();

                GComponentCenter.MatchLiveServiceImpl().onVoicePlayed();

                return true;
            }
        }
        return false;
    }

    public void announceStatus() {
        if (!getVoiceSettings().isVoiceEnable()) {
            return;
        }
        // Text style plays the built status lines; sound style plays a single fixed sound.
        if (isMemberOrTrackVoice()) {
            getPlayer().playTexts(textBuilder.buildStatusTexts());
        } else

        {
            getPlayer().playSound(1024);
        }
    }

    public void setMetronomeLoop(boolean enable, int times, float interval) {
        // When disabling, the player stops current playback and then the loop; times and interval
        // are ignored in that case.
        if (enable) {
            getPlayer().startLoop(times, interval);
        } else {
            getPlayer().stop();
            getPlayer().stopLoop();
        }
    }

    public void playSound(int audioId) {
        getPlayer().playSound(audioId);
    }

    public void playPauseCue() {
        if (!getVoiceSettings().isVoiceEnable()) {
            return;
        }
        getPlayer().playSound(1029);
    }

    public void playVoiceType(int voiceType) {
        // Any other voiceType plays nothing.
        if (voiceType == VOICE_TYPE_FIRST_START) {
            playStartCue(true);
        } else if (voiceType == VOICE_TYPE_RESTART) {
            playStartCue(false);
        } else if (voiceType == VOICE_TYPE_SPECIAL) {
            playWarmupSound();
        }
    }

    public void playStartCue(boolean firstTime) {
        if (!getVoiceSettings().isVoiceEnable()) {
            return;
        }
        // Separate cues for the first start and later restarts; both are skipped when voice is
        // off.
        if (firstTime) {
            getPlayer().playSound(1013);
        } else {
            getPlayer().playSound(1051);
        }
    }

    public void resetProgress() {
        // With both values back at zero, the next onProgressUpdate call seeds them again.
        lastMeter = 0;
        lastSecond = 0;
    }

    public void setOnlineCall(boolean onlineCall) {
        getPlayer().setCallOnline(onlineCall);
    }

    public void setHalfGoalFinished(boolean isSplitFinished) {
        // Writes the flag into the run settings, where queueSplitPrompt reads it through
        // isHalfGoalFinished.
        getRecordManager().getRunSettings().setGoalFinishHalf(isSplitFinished);
    }

    public void setVoiceFilePath(String filePath) {
        getPlayer().setVoiceFilePath(filePath);
    }

    public void playRandomEncouragement(final int meters, int seconds) {
        if (!getVoiceSettings().isVoiceEnable()) {
            return;
        }
        // Text style needs at least 100 m. Sound style plays fixed sounds from 18000 to 21096 m
        // and from 25000 to 42194 m. Any other distance picks one of three sounds at random, using
        // a new Random on each call.
        if (isMemberOrTrackVoice()) {
            if (meters >= 100) {
                getPlayer().playTexts(textBuilder.buildEncourageTexts(meters, seconds));
            }
        } else {
            // 半马鼓励
            if (meters >= 18000 && meters < HALF_MARATHON_METERS) {
                getPlayer().playSound(1006);
            } else if (meters >= 25000 && meters < MARATHON_METERS) {
                getPlayer().playSound(1007);
            } else {
                Random random = new Random();
                switch (random.nextInt(3)) {
                    case 0:
                    default:
                        getPlayer().playSound(1012);
                        break;
                    case 1:
                        getPlayer().playSound(1010);
                        break;
                    case 2:
                        getPlayer().playSound(1011);
                        break;
                }
            }
        }
    }

    public boolean queueGoalVoices(int meters, int seconds) {
        int goalM = getRecordManager().getGoalMeter();
        int goalS = getRecordManager().getGoalSecond();

        List<Integer[]> voices = new ArrayList<>();
        // The distance goal is checked first. The time goal applies only when the distance goal is
        // unset or not yet met, and then the current distance is reported. Returns true whenever a
        // prompt was queued; the caller records completion.
        if (goalM != 0 && meters >= goalM) {
            if (goalM == HALF_MARATHON_METERS) {
                voices.add(new Integer[]{1041, 3500});
                voices.add(new Integer[]{1037, 1000});
                appendTimeVoices(voices, seconds);
            } else if (goalM == MARATHON_METERS) {
                voices.add(new Integer[]{1009, 3500});
                voices.add(new Integer[]{1037, 1000});
                appendTimeVoices(voices, seconds);
            } else {
                appendMeterAndTime(voices, goalM, seconds);
            }
            voices.add(new Integer[]{10343, voicePauseMs});
            enqueueVoices(voices);
            return true;
        } else if (goalS != 0 && seconds >= goalS) {
            appendMeterAndTime(voices, meters, seconds);
            voices.add(new Integer[]{10343, voicePauseMs});
            enqueueVoices(voices);
            return true;
        }
        return false;
    }

    @Override
    public void releaseDelayed() {
        // 开启线程20秒后释放播放器
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 停止播放
                getPlayer().release();
                getPlayer().stop();

                // The middleware may be absent, so its UI stop is called only when the registry
                // returns one.
                if (ProviderRegistry.getMiddleware() != null) {
                    ProviderRegistry.getMiddleware().getSafeUi().stop();
                }
            }
        }).start();
    }

    @Override
    public void playStopVoice() {
        //运动暂停语音
        if (isMemberOrTrackVoice()) {
            getPlayer().playTexts(textBuilder.buildStopTexts());
            return;
        }
        getPlayer().playSound(1027);
    }

    @Override
    public void playStartVoice() {
        if (!getVoiceSettings().isVoiceEnable()) {
            return;
        }
        // Progress is reset on the calling thread before the greeting is built and played on
        // BackgroundExecutor, so the caller does not wait for playback.
        resetProgress();

        // 开始播放移至线程
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (isMemberOrTrackVoice()) {
                    List<String> voices = textBuilder.buildStartTexts();
                    // The first-run text is added only while the preference flag is false. The
                    // flag is set before playing, so later starts skip it.
                    if (getRecordManager().getRunSettings().getTrackId() > 0
                            && getRecordManager().getRunSettings().getTnfVoicePath() != null
                            && !PreferenceStore.getInstance().getBoolean("first_run_start", false)) {
                        PreferenceStore.getInstance().putBoolean("first_run_start", true);
                        voices.add(textBuilder.buildFirstRunText());
                    }
                    getPlayer().playTexts(voices);
                } else {
                    // Two fixed time windows for each kind of greeting. A start inside one of them
                    // plays the matching seasonal sound instead of the goal greeting.
                    final long proposedTimeStart = 1485446400000L;// 春节
                    final long proposedTimeEnd = 1486137600000L;
                    final long proposedTimeLanternStart = 1486742400000L;// 元宵节
                    final long proposedTimeLanternEnd = 1486828800000L;

                    final long proposedTimeStart1 = 1518624000000L;// 春节
                    final long proposedTimeEnd1 = 1519315200000L;
                    final long proposedTimeLanternStart1 = 1519920000000L;// 元宵节
                    final long proposedTimeLanternEnd1 = 1520006400000L;

                    final long currentTime = System.currentTimeMillis();
                    if (currentTime > proposedTimeStart && currentTime < proposedTimeEnd ||
                            currentTime > proposedTimeStart1 && currentTime < proposedTimeEnd1) {// 除夕到年初7
                        getPlayer().playSound(1032);
                    } else if (currentTime > proposedTimeLanternStart && currentTime < proposedTimeLanternEnd |
                            currentTime > proposedTimeLanternStart1 && currentTime < proposedTimeLanternEnd1
                            ) {// 元宵节
                        getPlayer().playSound(1035);
                    } else {
                        // Goal greeting: a distance goal is spoken as one sound for the two
                        // marathon distances and spelled out for any other value; otherwise a time
                        // goal is spelled out.
                        if (getRecordManager().getGoalMeter() != 0) {
                            List<Integer[]> voices = new ArrayList<>();
                            final int targetMeters = getRecordManager().getGoalMeter();
                            if (HALF_MARATHON_METERS == targetMeters) {
                                voices.add(new Integer[]{1045, voicePauseMs});
                            } else if (MARATHON_METERS == targetMeters) {
                                voices.add(new Integer[]{1042, voicePauseMs});
                            } else {
                                appendMeterVoices(voices, targetMeters);
                            }
                            voices.add(new Integer[]{1033, voicePauseMs});
                            getPlayer().playSounds(voices);
                        }
                        // 目标时间
                        else if (getRecordManager().getGoalSecond() != 0) {
                            final int targetSeconds = getRecordManager().getGoalSecond();
                            List<Integer[]> voices = new ArrayList<>();
                            appendTimeVoices(voices, targetSeconds);
                            voices.add(new Integer[]{1033, voicePauseMs});
                            getPlayer().playSounds(voices);
                        } else {
                            RunConfigCenter.Companion.getInstance().getRunModel();
                            // With no goal, a local hour from 4 through 8 selects a different
                            // greeting sound.
                            Date date = new Date();
                            if (date.getHours() >= 4 && date.getHours() < 9) {
                                getPlayer().playSound(1031);
                            } else {
                                getPlayer().playSound(1033);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void stopVoice() {
        if (!getVoiceSettings().isVoiceEnable()) {
            return;
        }
        // Skipped when voice is disabled; otherwise stops the player and, if present, the
        // middleware UI.
        getPlayer().stop();

        if (ProviderRegistry.getMiddleware() != null) {
            ProviderRegistry.getMiddleware().getSafeUi().stop();
        }
    }

    public void updateMetronome() {
        // The loop is stopped when the run is not running or the metronome is off. A zero
        // metronome value returns before any division happens.
        if (!getRecordManager().isRunning() || !getVoiceSettings().isMetronomeOpen()) {
            setMetronomeLoop(false, 0, 0);
        } else {
            int gcadence = getVoiceSettings().getMetronomeValue();
            int interval = getVoiceSettings().getMetronomeInterval();
            if (gcadence == 0) return;
            // With value 180 and interval 1, 60/180*1000 gives 333 after the int cast, and
            // 500f/333 ≈ 1.5 is the loop interval. With interval 2 the value is halved first (90
            // gives 666, about 0.75).
            int cadence = (int) (60f / (interval > 1 ? gcadence / interval : gcadence) * 1000);
            setMetronomeLoop(true, -1, 500f / cadence);
        }
    }


}
