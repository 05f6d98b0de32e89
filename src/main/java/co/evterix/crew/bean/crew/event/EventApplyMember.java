package co.evterix.crew.bean.crew.event;

import java.util.List;

/**
 * The runners signed up for a crew event.
 */
public class EventApplyMember {
    private List<EventMember> apply_list;

    public List<EventMember> getApply_list() {
        return apply_list;
    }

    public void setApply_list(List<EventMember> apply_list) {
        this.apply_list = apply_list;
    }
}
