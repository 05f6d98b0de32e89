package co.evterix.bet.bean;

/**
 * The class id and title of a bet class's detail page.
 */
public class BetClassDetailInfo {
    public int classId;
    public String title;

    public int getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }
}
