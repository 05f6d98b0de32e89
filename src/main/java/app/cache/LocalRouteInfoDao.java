package app.cache;

import co.evterix.app.bean.LocalRouteInfo;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Routes that the user imported on this phone, newest first, a page of PAGE_SIZE at a time.
 */
public class LocalRouteInfoDao {
    public static final int PAGE_SIZE = 20;

    /**
     * Page num counts from 0; only routes of the given user are listed.
     */
    public List<LocalRouteInfo> query(int num, int uid) {
        List<LocalRouteInfo> mine = new ArrayList<>();
        for (LocalRouteInfo info : SQLite.select().from(LocalRouteInfo.class).queryList()) {
            if (info.getUid() == uid) {
                mine.add(info);
            }
        }
        Collections.sort(mine, (a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
        int from = Math.min(num * PAGE_SIZE, mine.size());
        return new ArrayList<>(mine.subList(from, Math.min(from + PAGE_SIZE, mine.size())));
    }

    public void delete(int id) {
        LocalRouteInfo info = find(id);
        if (info != null) {
            info.delete();
        }
    }

    /**
     * Records the server's id of a route once it is uploaded, and marks it uploaded.
     */
    public void updateRouteId(int id, int routeId) {
        LocalRouteInfo info = find(id);
        if (info != null) {
            info.setRouteId(routeId);
            info.setUpload(true);
            info.update();
        }
    }

    public LocalRouteInfo find(int id) {
        for (LocalRouteInfo info : SQLite.select().from(LocalRouteInfo.class).queryList()) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }
}
