package co.evterix.app.bean.bet;

/**
 * A class of the user that is not settled yet, as the home page picks its active one.
 */
public class BetTask {
    public int classId;
    public int classStatus;
    public int endRunTime;
    public int fullComplete;
    public int advanceGraduate;
    public int isNewBetClass;

    public int getClassStatus() {
        return classStatus;
    }

    public int getEndRunTime() {
        return endRunTime;
    }

    public int getFullComplete() {
        return fullComplete;
    }

    public int getAdvanceGraduate() {
        return advanceGraduate;
    }

    public int isNewBetClass() {
        return isNewBetClass;
    }
}
