package co.evterix.bet.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's create limits, one a class kind, and the class id already created.
 */
public class UserLimitsBean {
    public int classId;
    public List<Limit> limits = new ArrayList<>();

    public int getClassId() {
        return classId;
    }

    public List<Limit> getLimits() {
        return limits;
    }
}
