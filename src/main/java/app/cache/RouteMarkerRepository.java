package app.cache;

import co.evterix.app.bean.RouteMarkerNode;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * The marked points (way points) of the route that is loaded for running.
 */
public class RouteMarkerRepository {

    public List<RouteMarkerNode> getMarkers() {
        return SQLite.select().from(RouteMarkerNode.class).queryList();
    }

    public void insertAll(List<RouteMarkerNode> markers) {
        for (RouteMarkerNode marker : markers) {
            marker.insert();
        }
    }

    public void clear() {
        SQLite.delete().from(RouteMarkerNode.class).execute();
    }
}
