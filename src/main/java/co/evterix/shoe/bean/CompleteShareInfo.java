package co.evterix.shoe.bean;

import java.io.Serializable;

/** What a finished trial shares: its words and its picture. */
public class CompleteShareInfo implements Serializable {
    private String shareContent;
    private String completeShareImgUrl;

    public String getShareContent() {
        return shareContent;
    }

    public String getCompleteShareImgUrl() {
        return completeShareImgUrl;
    }
}
