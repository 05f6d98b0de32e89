package app.cache;

import co.evterix.app.bean.KmlRouteMapNode;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * The points of the route that is loaded for running, stored in their order.
 */
public class KmlRouteRepository {

    public List<KmlRouteMapNode> getNodes() {
        return SQLite.select().from(KmlRouteMapNode.class).queryList();
    }

    public List<KmlRouteMapNode> getRouteNodes() {
        return getNodes();
    }

    public void insertAll(List<KmlRouteMapNode> nodes) {
        for (KmlRouteMapNode node : nodes) {
            node.insert();
        }
    }

    public void clear() {
        SQLite.delete().from(KmlRouteMapNode.class).execute();
    }
}
