package co.evterix.bet.bean;

/**
 * A class in the class list (the L1 list).
 */
public class BetClassListBean {
    public int classId;
    public String title;
    public String coverImgUrl;
    public int classStatus;
}
