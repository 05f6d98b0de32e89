/*
 * Plays at most one prerecorded track voice per call: the first unplayed one within 150 meters of
 * the runner's current location. playNearbyVoice returns early unless a run is active with voice
 * enabled, match-live data exists, the race has voices, and the prefs report a live match. The
 * prefs object is created once with the singleton and reused across calls.
 */
package app.match.live.helper;

import android.content.Context;

import app.core.AppBootstrap;
import running.service.RunRecordFacade;
import running.service.RunRecordManagerImpl;
import running.service.RunningServiceManager;
import app.core.main.util.DistanceUtils;
import app.cache.prefs.MatchLivePrefs;
import app.core.middleware.voice.VoicePlayer;

import co.evterix.middleware.bean.TrackVoice;

import com.amap.api.location.AMapLocation;

import java.util.List;

public class TrackVoicePlayer {

    private static volatile TrackVoicePlayer instance;
    private MatchLivePrefs matchLivePrefs = new MatchLivePrefs();

    /**
     * Lazy singleton created by double-checked locking on the volatile field.
     */
    public static TrackVoicePlayer getInstance() {
        if (instance == null) {
            synchronized (TrackVoicePlayer.class) {
                if (instance == null) {
                    instance = new TrackVoicePlayer();
                }
            }
        }

        return instance;
    }

    public void playNearbyVoice(Context context, int raceId) {
        //运行状态不符 或者没有开启语音 不自动播放
        if (RunRecordFacade.getInstance().getStatus() != RunRecordFacade.STATUS_RUNNING
                || !RunRecordManagerImpl.getInstance(context).getRunInfo().isVoiceEnable()
                ) {
            return;
        }

        if (!matchLivePrefs.hasMatchLiveData()) {
            return;
        }


        List<TrackVoice> voices = matchLivePrefs.loadTrackVoices(context, raceId);
        if (voices.size() < 1) {
            return;
        }

        // Voices are loaded before this check, so the load happens even when the check then
        // returns.
        if (!matchLivePrefs.isMatchLive()) {
            return;
        }


        RunningServiceManager audioController = RunRecordFacade.getInstance().getAudioController();
        AMapLocation amapLoc = audioController.getLocation();
        // With no location fix, distances are measured from coordinates 0, 0.
        double nLongitude = 0;
        double nLatitude = 0;
        //获取定位点
        if (amapLoc != null) {
            nLongitude = amapLoc.getLongitude();
            nLatitude = amapLoc.getLatitude();

        }

        //遍历音频数据 播放第一个150米内未播放的音频
        for (TrackVoice voice : voices) {
            if (voice.isPlay()) {
                //播放过则不播放
                continue;
            }
            double longitude = voice.getLongitude();
            double latitude = voice.getLatitude();
            double m = DistanceUtils.distance(nLongitude, nLatitude, longitude, latitude);
            //限制150米
            if (m > 150) {
                continue;
            }

            // Only the first qualifying voice plays; break ends the loop, so other nearby voices
            // wait for a later call.
            VoicePlayer.getInstance(AppBootstrap.getContext()).playVoice(voice);
            break;
        }
    }
}
