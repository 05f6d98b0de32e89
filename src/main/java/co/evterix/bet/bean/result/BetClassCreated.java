package co.evterix.bet.bean.result;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to creating a class: its id and the user's limits.
 */
public class BetClassCreated {
    public int classId;
    public List<co.evterix.bet.bean.Limit> limits = new ArrayList<>();

    public int getClassId() {
        return classId;
    }

    public List<co.evterix.bet.bean.Limit> getLimits() {
        return limits;
    }
}
