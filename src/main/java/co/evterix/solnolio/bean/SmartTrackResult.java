package co.evterix.solnolio.bean;

import java.util.List;

/**
 * A smart track's Bluetooth teams: each team's id and the beacons (uuid, mac, power) that mark it.
 */
public class SmartTrackResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Team> list;

        public List<Team> getList() {
            return list;
        }
    }

    public static class Team {
        public String teamid;
        public long trigtime;
        public List<Param> paramList;
    }

    public static class Param {
        public String uuid;
        public String mac;
        public int power;
    }
}
