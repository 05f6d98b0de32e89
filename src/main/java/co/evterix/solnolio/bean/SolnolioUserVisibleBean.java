package co.evterix.solnolio.bean;

/**
 * Whether the user is hidden on the check-in ranks.
 */
public class SolnolioUserVisibleBean {
    public int invisible;
}
