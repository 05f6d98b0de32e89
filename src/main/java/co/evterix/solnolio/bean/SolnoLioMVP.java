package co.evterix.solnolio.bean;

/**
 * A user who checked in most at a place.
 */
public class SolnoLioMVP {
    public int uid;
    public String nick;
    public String faceurl;
}
