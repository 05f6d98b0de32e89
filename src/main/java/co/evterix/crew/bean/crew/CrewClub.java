package co.evterix.crew.bean.crew;

/**
 * The club (company or school) a crew belongs to.
 */
public class CrewClub {
    public String clubid = "";
    public String clubname = "";
    public String faceurl = "";
    public String province = "";
    public String city = "";
}
