package co.evterix.talk.bean;

/**
 * A race (competition) as the race lists and search show it: its name, place, cover, start and
 * sign-up deadline (seconds), type, status and whether the user has signed up, with the page that
 * opens it. {@code item} holds the race's items as a JSON array.
 */
public class MatchInfo {
    public int cmptId;
    public String cmptName;
    public String province;
    public String city;
    public String imageUrl;
    public long startTime;
    public long deadLine;
    public String typeStr;
    public int status;
    public int isAppply;
    public String item;
    public String redirectUrl;
}
