package co.evterix.bet.bean;

/**
 * A class in the class list (the L1 list).
 */
public class BetClassListBean {
    public int classId;
    public String title;
    public String coverImgUrl;
    public int classStatus;
    /** 1 a class of the class page ("bet_class_detail"), 2 a points class (BetClassDetailV2Activity). */
    public int classKind;
    /** Among the recommended classes (the list's first page shows them under their own header). */
    public boolean recommend;

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
