package co.evterix.record.bean;

/**
 * A personal best that a run set or matched, as the run API returns it: what it is (pb) and its
 * result (desc); newPbShow marks a new best.
 */
public class RunPB {
    private boolean newPbShow;
    private String pb;
    private String desc;

    public String getPb() {
        return pb;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isNewPbShow() {
        return newPbShow;
    }

    public void setNewPbShow(boolean newPbShow) {
        this.newPbShow = newPbShow;
    }
}
