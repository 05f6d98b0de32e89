package co.evterix.app.bean.bet;

/**
 * A run that counted in one of the user's classes.
 */
public class PublicBetRun {
    public int classId;
    public int fid;
}
