package co.evterix.user.bean.rank;

/**
 * One row of the runners' ranking as the list shows it.
 */
public class RankData {
    public boolean crew;
    public int uid;
    public int rank;
    public String name;
    public String url;
    public String from;
    public String content;
}
