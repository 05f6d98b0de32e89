package co.evterix.bet.bean;

/**
 * A feed item of a class's topic page.
 */
public class ClassFeedResult {
    public int feedId;
}
