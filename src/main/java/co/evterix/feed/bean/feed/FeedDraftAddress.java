package co.evterix.feed.bean.feed;

/**
 * The address of a feed draft, kept as JSON in FeedDraft's address column. Location type 6 is a
 * run record's domain rather than a place.
 */
public class FeedDraftAddress {
    private int locationType;
    private String country;
    private String province;
    private String city;

    public FeedDraftAddress() {
    }

    public FeedDraftAddress(int locationType, String country, String province, String city) {
        this.locationType = locationType;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
