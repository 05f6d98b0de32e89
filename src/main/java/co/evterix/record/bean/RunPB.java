package co.evterix.record.bean;

/**
 * A personal best that a run set or matched, as the run API returns it; newPbShow marks a new
 * best.
 */
public class RunPB {
    private boolean newPbShow;

    public boolean isNewPbShow() {
        return newPbShow;
    }

    public void setNewPbShow(boolean newPbShow) {
        this.newPbShow = newPbShow;
    }
}
