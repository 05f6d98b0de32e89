package co.evterix.user.bean.rank;

import java.util.ArrayList;
import java.util.List;

/**
 * The runners' ranking that rank.aspx answers: one entry per ranked user.
 */
public class Ranks {
    public List<User> datas = new ArrayList<>();

    public List<User> getDatas() {
        return datas;
    }

    /** One ranked user: distance in meters, place, and where the user runs. */
    public static class User {
        public String uid;
        public String nick;
        public String faceurl;
        public int rank;
        public String allmeter;
        public String province = "";
        public String city = "";
    }
}
