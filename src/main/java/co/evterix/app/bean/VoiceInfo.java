package co.evterix.app.bean;

import java.util.List;

/**
 * The voice packs on offer, as kept under "voiceInfo": {"data": [voice, ...]}.
 */
public class VoiceInfo {
    public List<Voice> data;
}
