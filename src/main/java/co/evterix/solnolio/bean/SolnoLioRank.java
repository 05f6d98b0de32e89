package co.evterix.solnolio.bean;

/**
 * One user on a check-in rank of a place: check-ins and metres run there.
 */
public class SolnoLioRank {
    public int uid;
    public String nick;
    public String faceurl;
    public int verType;
    public int vipMemberState;
    public int rank;
    public int checkinCount;
    public int allMeter;

    public int getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public int getVerType() {
        return verType;
    }

    public int getVipMemberState() {
        return vipMemberState;
    }

    public int getCheckinCount() {
        return checkinCount;
    }
}
