package co.evterix.app.bean;

/**
 * The treasure that the "share_image" screen shares, as the page hands it in its value (JSON):
 * the treasure's id and type.
 */
public class ValueTreasure {
    public long id;
    public int treasureType;
}
