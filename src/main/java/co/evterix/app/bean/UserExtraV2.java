package co.evterix.app.bean;

/**
 * A user's running totals (metres, runs, seconds, calories), run level and profile cover.
 */
public class UserExtraV2 {
    public long allmeter;
    private int allpo;
    private int allsecond;
    private int allcalorie;
    private String userrunlevel;
    private String headerurl;

    public long getAllmeter() { return allmeter; }
    public int getAllpo() { return allpo; }
    public int getAllsecond() { return allsecond; }
    public int getAllcalorie() { return allcalorie; }
    public String getUserrunlevel() { return userrunlevel; }
    public String getHeaderurl() { return headerurl; }
    public void setHeaderurl(String headerurl) { this.headerurl = headerurl; }
}
