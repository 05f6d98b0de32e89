package co.evterix.bet.bean;

/**
 * A finished class in the user's history.
 */
public class HistoryClassBean {
    public int classId;
    public String title;
    public String coverImgUrl;
    public int classStatus;
}
