/*
 * Holds a crew's fields as public members, readable directly or through the getters. The string
 * fields start empty rather than null, while certList starts null.
 */
package co.evterix.app.bean;

import java.util.List;

/**
 * The crew shown with a user or a feed.
 */
public class CrewBean {

    public int crewid;
    public String crewname = "";
    public String faceurl = "";
    public String city = "";
    public int totalmember;
    public List<String> certList;

    public int getCrewid() {
        return crewid;
    }

    public String getCrewName() {
        return crewname;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public String getCity() {
        return city;
    }

    public int getTotalMember() {
        return totalmember;
    }

    /**
     * Null unless something assigned certList.
     */
    public List<String> getCertList() {
        return certList;
    }
}
