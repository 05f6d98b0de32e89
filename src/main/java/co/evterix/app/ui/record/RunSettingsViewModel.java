/*
 * Gives the run settings screen read and write access to run settings without holding state of its
 * own. Reads go to the settings of RunRecordFacade's record manager, the voice repository,
 * SettingInfo and PreferenceStore. Writes go through RunRecordFacade or the settings object, and
 * most are followed by saveState. It also formats the voice frequency label, decides whether the
 * new-voice badge shows, and stores a custom run data map as JSON in its own preference store.
 */
package co.evterix.app.ui.record;

import androidx.lifecycle.ViewModel;

import co.evterix.app.R;
import co.evterix.app.bean.SettingInfo;
import co.evterix.app.bean.Voice;
import co.evterix.app.bean.VoiceInfo;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.jni.RecordManager;

import com.alibaba.fastjson.JSON;

import app.core.AppBootstrap;
import common.core.app.voice.VoiceRepository;
import running.service.RunRecordFacade;
import app.util2.ResourceUtils;
import app.util2.PreferenceStore;
import app.core2.VoicePlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 跑步设置的viewModel
public class RunSettingsViewModel extends ViewModel {

    private RecordManager getRecordManager() {
        return RunRecordFacade.getInstance().getRecordManager();
    }

    /**
     * Maps a distance to its km label: 500, 2000 and 5000 give 0.5, 2 and 5. Any other value, 1000
     * or 3000 alike, keeps the default of 1.
     */
    private String formatVoiceFrequency(int distanceMeters) {
        String text = ResourceUtils.getString(R.string.what_km, "1");
        switch (distanceMeters) {
            case 500: {
                text = ResourceUtils.getString(R.string.what_km, "0.5");
                break;
            }
            case 2000: {
                text = ResourceUtils.getString(R.string.what_km, "2");
                break;
            }
            case 5000: {
                text = ResourceUtils.getString(R.string.what_km, "5");
            }
        }
        return text;
    }

    /**
     * Reads the map that saveDefineRunData writes under the same store and key. A parse or cast
     * failure is printed and yields null, so callers must handle null.
     */
    public Map<String, String> loadDefineRunData() {
        PreferenceStore p = PreferenceStore.getInstance("define_run_data");
        String json = p.getString("define_run_data_v2", null);
        Map<String, String> map = null;
        try {
            map = (Map<String, String>) JSON.parse(json);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public int getSensorScreenOffBug() {
        return SettingInfo.shareInstance().getRunSetting().getHasSensorScreenOffBug();
    }

    /**
     * When the stored voice name is not in the repository, this resets to the default voice, saves
     * it, and returns an empty name, so this getter can change stored state.
     */
    public String getVoiceDisplayName() {
        String voiceName = getRecordManager().getSettings().getVoiceName();
        Voice v = VoiceRepository.getVoice(voiceName);
        if (v == null) {
            resetVoice();
            return "";
        }
        return v.displayName;
    }

    public int getVoiceFrequencyMeter() {
        return getRecordManager().getSettings().getVoiceFrequencyMeter();
    }

    public String getVoiceFrequencyText() {
        return formatVoiceFrequency(getRecordManager().getSettings().getVoiceFrequencyMeter());
    }

    public String getVoiceName() {
        return getRecordManager().getSettings().getVoiceName();
    }

    /**
     * Treats a non-null run time text as a connected heart-rate device.
     */
    public boolean isHeartRateConnected() {
        return RunRecordFacade.getInstance().getRunTimeText() != null;
    }

    /**
     * Returns true as soon as one non-local voice (isLocal 0) is found downloaded. A missing voice
     * list or any exception gives false.
     */
    public boolean hasDownloadedVoice() {
        boolean hasDownloaded = false;
        try {
            VoiceInfo voiceInfo = VoiceRepository.getVoiceInfo();
            List<Voice> items = voiceInfo == null ? new ArrayList<>() : voiceInfo.data;
            for (Voice v : items) {
                if (v.isLocal == 0 && VoiceRepository.isDownloaded(v.name)) {
                    hasDownloaded = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasDownloaded;
    }

    public boolean isAutoPause() {
        return getRecordManager().getSettings().isAutoPause();
    }

    public boolean isGpsVoicePrompt() {
        return getRecordManager().getSettings().isGpsVoicePrompt();
    }

    public boolean isLegacyVoiceMode() {
        return false;
    }

    public boolean isVoiceEnabled() {
        return getRecordManager().getSettings().isVoiceEnable();
    }

    /**
     * Pretty-prints the map as JSON. If that throws, an empty string is stored and replaces the
     * earlier value.
     */
    public void saveDefineRunData(Map<String, String> define_run_data_map) {
        String jsonString = "";
        try {
            jsonString = JSON.toJSONString(define_run_data_map, true);
        }catch (Exception e) {
            e.printStackTrace();
        }

        PreferenceStore.getInstance("define_run_data").putString("define_run_data_v2", jsonString);

    }

    /**
     * Every setter here, except setGpsVoicePrompt, saves state right after the change.
     */
    public void setAutoPauseEnabled(boolean open) {
        RunRecordFacade.getInstance().setAutoPause(open);
        RunRecordFacade.getInstance().saveState();
    }

    /**
     * Writes directly on the record manager's settings rather than through RunRecordFacade.
     */
    public void setGpsVoicePrompt(boolean enable) {
       getRecordManager().getSettings().setGpsVoicePrompt(enable);
    }

    public void setHeartRateDevice(String name, String address) {
        RunRecordFacade.getInstance().setHeartRateDevice(name, address);
        RunRecordFacade.getInstance().saveState();
    }

    /**
     * The name "man" selects the default voice through resetVoice. For any other voice, a null
     * path from the repository leaves the setting unchanged and unsaved.
     */
    public void selectVoice(Voice info) {
        if (info.name.equals("man")) {
            resetVoice();
            RunRecordFacade.getInstance().saveState();
            return;
        }
        String path = VoiceRepository.getVoicePath(info.name);
        if (path == null) {
            return;
        }
        RunRecordFacade.getInstance().setVoice(info.name, path, info.isMemberVoice, info.vpackId);
        RunRecordFacade.getInstance().saveState();
    }

    /**
     * The default voice is the name "man" with no path, a zero member flag and a zero pack id.
     */
    public void resetVoice() {
        RunRecordFacade.getInstance().setVoice("man", null, 0, 0);
        RunRecordFacade.getInstance().saveState();
    }

    public void setVoiceFrequency(int meter) {
        RunRecordFacade.getInstance().setVoiceFrequencyMeter(meter);
        RunRecordFacade.getInstance().saveState();
    }

    /**
     * Shows the badge only while notice 1050 exists and the stored voice-row click time, in epoch
     * seconds, is earlier than the notice's startTime. With no stored click, the current time is
     * stored first, so a notice that has already started shows no badge. For example, startTime
     * 1000 and a stored click of 900 give true; after a click at 1200 the result is false.
     */
    public boolean shouldShowVoiceNew() {
        NotifyParams notifyParams = NotifyParams.getInstance();
        NotifyParams.Notify notify = notifyParams.get(1050);
        if (notify == null) {
            return false;
        }
        long clickTime = PreferenceStore.getDefault().getLong("click_voice_type_new", 0L);
        if (clickTime == 0) {
            clickTime = System.currentTimeMillis() / 1000;
            PreferenceStore.getDefault().putLong("click_voice_type_new", clickTime);
        }
        return clickTime < notify.startTime;
    }

    /**
     * Flips and stores the voice-enable flag, stops the voice player when turning voice off,
     * saves, and returns the new value that the caller uses to set the toggle.
     */
    public boolean toggleVoiceEnabled() {
        boolean enabled = !this.isVoiceEnabled();
        this.getRecordManager().getSettings().setVoiceEnable(enabled);
        if (!enabled) {
            VoicePlayer.getInstance(AppBootstrap.getContext(), null).stop();
        }

        RunRecordFacade.getInstance().saveState();
        return enabled;
    }
}
