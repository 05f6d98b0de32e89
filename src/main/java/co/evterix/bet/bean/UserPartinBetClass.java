package co.evterix.bet.bean;

/**
 * A class the user took part in (the history list).
 */
public class UserPartinBetClass {
    public int classId;
    public String title;
    public int classStatus;
}
