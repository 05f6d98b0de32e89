package co.evterix.bet.bean;

/**
 * What the user may create: the most members and days of a class, by the user's grade.
 */
public class BetUserRole {
    public int grade;
    public int maxNum;
    public int allowMaxCycle;

    public int getGrade() {
        return grade;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getAllowMaxCycle() {
        return allowMaxCycle;
    }

    public void setAllowMaxCycle(int allowMaxCycle) {
        this.allowMaxCycle = allowMaxCycle;
    }
}
