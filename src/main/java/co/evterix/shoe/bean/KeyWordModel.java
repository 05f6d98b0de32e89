package co.evterix.shoe.bean;

import java.io.Serializable;

/** One tag of a shoe's comments: its word, how many comments carry it, and the id that filters them. */
public class KeyWordModel implements Serializable {
    public int count;
    public String keyWord;
    public int keywordStatId;

    public KeyWordModel(int count, String keyWord, int keywordStatId) {
        this.count = count;
        this.keyWord = keyWord;
        this.keywordStatId = keywordStatId;
    }
}
