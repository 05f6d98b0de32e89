package co.evterix.middleware.bean;

/**
 * A runner's entry in a live race: the bib, the race item (id, name, distance in meters) and, for a
 * team entry, the team's id and name.
 */
public class PersonInfo {
    private String bib;
    private int raceItemId;
    private String raceItemName;
    private int raceItemMerters;
    private int teamId;
    private String teamName;

    public String getBib() {
        return bib;
    }

    public int getRaceItemId() {
        return raceItemId;
    }

    public String getRaceItemName() {
        return raceItemName;
    }

    public int getRaceItemMerters() {
        return raceItemMerters;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }
}
