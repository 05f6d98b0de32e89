package co.evterix.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A voice pack of the run's prompts, as the kept voice list ("voiceInfo") names it.
 */
public class Voice {
    public String name;
    @SerializedName("display_name")
    public String displayName;
    /** 1 for a voice built into the app, 0 for one to download. */
    public int isLocal;
    public int isMemberVoice;
    public int vpackId;
}
