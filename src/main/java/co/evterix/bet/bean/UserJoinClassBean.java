/*
 * A data holder for a joined class. Its only logic is toPublicUserBetClass, which copies five
 * fields into a PublicUserBetClass.
 */
package co.evterix.bet.bean;

import co.evterix.app.bean.PublicUserBetClass;

/**
 * A class the user has joined, as the home page and the class list show it: check-ins done of all,
 * today's check-in, and the flags isTotalComplete and isAdvanceGraduate (1 for yes).
 */
public class UserJoinClassBean {
    public int classId;
    public int classKind;
    public int classType;
    public int classStatus;
    public String title;
    public String coverImgUrl;
    public int completeNum;
    public int checkinTimes;
    public int todayComplete;
    public int dayRunMeter;
    public int userSponsorPoints;
    /**
     * The flags are ints, not booleans, so isTotalComplete() and getTotalComplete() both return
     * this int. The two names read the same field, as the advance-graduate pair does.
     */
    public int isTotalComplete;
    public int isAdvanceGraduate;
    /**
     * This is a long here, unlike the int start time of BetClass.
     */
    public long startRunTime;

    public int getClassId() {
        return classId;
    }

    public int getClassKind() {
        return classKind;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public int getTodayComplete() {
        return todayComplete;
    }

    public int getDayRunMeter() {
        return dayRunMeter;
    }

    public int isTotalComplete() {
        return isTotalComplete;
    }

    public int isAdvanceGraduate() {
        return isAdvanceGraduate;
    }

    public int getTotalComplete() {
        return isTotalComplete;
    }

    public int getAdvanceGraduate() {
        return isAdvanceGraduate;
    }

    public PublicUserBetClass toPublicUserBetClass() {
        // The second argument is the total-complete flag, where BetMyMission passes its
        // fullComplete in the same place.
        return new PublicUserBetClass(classId, isTotalComplete, todayComplete, startRunTime, title);
    }
}
