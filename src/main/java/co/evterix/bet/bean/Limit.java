package co.evterix.bet.bean;

/**
 * Whether the user may create a class of a kind (canCreate 1), and how many members it may hold.
 */
public class Limit {
    public int classKind;
    public int maxNum;
    public int canCreate;

    public int getClassKind() {
        return classKind;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int isCanCreate() {
        return canCreate;
    }
}
