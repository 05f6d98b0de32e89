package co.evterix.shoe.trial.bean;

import java.io.Serializable;

/** One value of a research field: its key and its text (for a picture, its path or URL). */
public class ResearchValue implements Serializable {
    private String key;
    private String text;

    public ResearchValue(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
