/*
 * Plain holder for the user who holds a place, with public fields that the matching getters return
 * unchanged; its picture field is faceUrl, where the rank classes use faceurl.
 */
package co.evterix.solnolio.bean;

/**
 * The user who holds a place (the most check-ins there).
 */
public class SolnoLioOccupier {
    public int uid;
    public String nick;
    public String faceUrl;
    public int gender;
    public int verType;
    public int vipMemberState;

    public int getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getGender() {
        return gender;
    }

    public int getVerType() {
        return verType;
    }

    public int getVipMemberState() {
        return vipMemberState;
    }
}
