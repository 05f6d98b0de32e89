package co.evterix.solnolio.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The check-in rank of a place (the last 30 days or yesterday), and the user's own row.
 */
public class MonthCheckInListBean {
    public List<SolnoLioRank> rankingList = new ArrayList<>();
    public UserRank userRank;

    public List<SolnoLioRank> getRankingList() {
        return rankingList;
    }

    public UserRank getUserRank() {
        return userRank;
    }

    /** The user's own row of the rank. */
    public static class UserRank {
        public int uid;
        public String nick;
        public String faceurl;
        public int verType;
        public int vipMemberState;
        public int rank;
        public int checkinCount;
        public int allMeter;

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

        public int getRank() {
            return rank;
        }

        public int getCheckinCount() {
            return checkinCount;
        }
    }
}
