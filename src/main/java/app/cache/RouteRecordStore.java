package app.cache;

import co.evterix.app.bean.RouteRecord;

import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * Which route a run followed, kept by the run's start time until the run is bound to the route.
 */
public class RouteRecordStore {

    /**
     * Returns null when no route is kept for that start time.
     */
    public RouteRecord find(long startTime) {
        for (RouteRecord record : SQLite.select().from(RouteRecord.class).queryList()) {
            if (record.getStartTime() == startTime) {
                return record;
            }
        }
        return null;
    }

    public RouteRecord getRouteRecord(long startTime) {
        return find(startTime);
    }

    public void delete(long startTime) {
        RouteRecord record = find(startTime);
        if (record != null) {
            record.delete();
        }
    }

    public void removeRouteRecord(long startTime) {
        delete(startTime);
    }
}
