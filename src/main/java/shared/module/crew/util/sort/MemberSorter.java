package shared.module.crew.util.sort;

import co.evterix.crew.bean.crew.multiTier.MemberEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders members as the member list's sort menu does: 0 the latest to join first, 1 the fewest
 * kilometres first, 2 the most first.
 */
public class MemberSorter {
    public static List<MemberEntity> sort(List<MemberEntity> members, int type) {
        if (members == null) {
            return null;
        }
        List<MemberEntity> sorted = new ArrayList<>(members);
        Comparator<MemberEntity> byMeters = (a, b) -> Long.compare(a.getRunTotal(), b.getRunTotal());
        if (type == 1) {
            Collections.sort(sorted, byMeters);
        } else if (type == 2) {
            Collections.sort(sorted, Collections.reverseOrder(byMeters));
        } else {
            Collections.sort(sorted, (a, b) -> Long.compare(b.jointime, a.jointime));
        }
        return sorted;
    }
}
