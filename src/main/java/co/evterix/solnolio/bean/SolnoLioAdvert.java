package co.evterix.solnolio.bean;

/**
 * An advert placed on a city of the check-in list (advertId is the advert's ad_id); activityType 1
 * or 2 picks how it shows.
 */
public class SolnoLioAdvert {
    public int advertId;
    public int activityType;

    public int getAdvertId() {
        return advertId;
    }

    public int getActivityType() {
        return activityType;
    }
}
