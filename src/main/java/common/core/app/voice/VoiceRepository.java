package common.core.app.voice;

import java.io.File;

import app.core.AppBootstrap;
import app.core.common.util.gson.GsonProvider;
import app.util2.PreferenceStore;
import co.evterix.app.bean.Voice;
import co.evterix.app.bean.VoiceInfo;

/**
 * The voice packs: the list kept under "voiceInfo" and the packs downloaded on the phone, one
 * folder a pack under files/voice. The standard man's voice ("man") is built in.
 */
public class VoiceRepository {
    public static final String DEFAULT_VOICE = "man";

    public static VoiceInfo getVoiceInfo() {
        String json = PreferenceStore.getInstance().getString("voiceInfo", null);
        return json == null ? null : GsonProvider.getGson().fromJson(json, VoiceInfo.class);
    }

    public static Voice getVoice(String name) {
        VoiceInfo info = getVoiceInfo();
        if (info != null && info.data != null) {
            for (Voice voice : info.data) {
                if (voice.name != null && voice.name.equals(name)) {
                    return voice;
                }
            }
        }
        if (DEFAULT_VOICE.equals(name)) {
            Voice voice = new Voice();
            voice.name = DEFAULT_VOICE;
            voice.displayName = "标准男声";
            voice.isLocal = 1;
            return voice;
        }
        return null;
    }

    /** The folder of a downloaded pack, or null when it is not on the phone. */
    public static String getVoicePath(String name) {
        File dir = new File(new File(AppBootstrap.getContext().getFilesDir(), "voice"), name);
        return dir.isDirectory() ? dir.getAbsolutePath() : null;
    }

    public static boolean isDownloaded(String name) {
        return getVoicePath(name) != null;
    }
}
