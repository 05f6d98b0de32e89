package co.evterix.solnolio.bean;

/**
 * The smart track (run domain) nearest to where a run starts.
 */
public class NearSmartTrack {
    public String domainId;
    public String domainName;

    public String getDomainId() {
        return domainId;
    }

    public String getDomainName() {
        return domainName;
    }
}
