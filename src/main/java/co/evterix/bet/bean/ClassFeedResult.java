package co.evterix.bet.bean;

/**
 * A feed item of a class's topic page: the posted feed's id.
 */
public class ClassFeedResult {
    public long fid;
}
