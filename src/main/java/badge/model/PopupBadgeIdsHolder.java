/*
 * Holds a list of popup badge ids that starts as an empty ArrayList. The getter returns the live
 * list, so callers that mutate it change this holder, and the setter replaces the reference, which
 * may then be null.
 */
package badge.model;

import java.util.ArrayList;
import java.util.List;

public class PopupBadgeIdsHolder {


    public List<Integer> popupBadgeIds = new ArrayList<>();

    public List<Integer> getPopupBadgeIds() {
        return popupBadgeIds;
    }

    public void setPopupBadgeIds(List<Integer> popupBadgeIds) {
        this.popupBadgeIds = popupBadgeIds;
    }
}
