package co.evterix.feed.bean;

import java.io.Serializable;

/**
 * The domain (solnoLio) that a run record was run in: its name and id. The record screen hands it
 * back in an Intent extra.
 */
public class FeedSolnoLioInfo implements Serializable {
    private String name;
    private String domainId;

    public FeedSolnoLioInfo() {
    }

    public FeedSolnoLioInfo(String name, String domainId) {
        this.name = name;
        this.domainId = domainId;
    }

    public String getName() {
        return name;
    }

    public String getDomainId() {
        return domainId;
    }
}
