package co.evterix.ppscale.bean;

/**
 * One stored weighing in a member's history list.
 */
public class HistoryDataVoListBean {
    private int infoId;

    public int getInfoId() {
        return infoId;
    }
}
