package co.evterix.bet.bean;

/**
 * The class id, title and number of runs (runNum, as the class form names it) of a bet class's detail page.
 */
public class BetClassDetailInfo {
    public int classId;
    public String title;
    public int runNum;

    public int getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }
}
