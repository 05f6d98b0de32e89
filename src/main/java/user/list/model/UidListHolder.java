package user.list.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of Integer uids; the constructor replaces the initial empty ArrayList with the
 * given reference, which may be null.
 */
public class UidListHolder {

    public List<Integer> uidList = new ArrayList<>();

    public UidListHolder(List<Integer> list) {
        this.uidList = list;
    }

    public List<Integer> getUidList() {
        return uidList;
    }
}
