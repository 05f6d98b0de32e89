package co.evterix.bet.bean;

import co.evterix.app.bean.PublicUserBetClass;

/**
 * The class the user runs in now, kept by BetMissionStore for the home page.
 */
public class BetMyMission {
    public int classId;
    public String title;
    public int fullComplete;
    public int todayComplete;
    public long startRunTime;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setStartRunTime(long startRunTime) {
        this.startRunTime = startRunTime;
    }

    public PublicUserBetClass toPublicUserBetClass() {
        return new PublicUserBetClass(classId, fullComplete, todayComplete, startRunTime, title);
    }
}
