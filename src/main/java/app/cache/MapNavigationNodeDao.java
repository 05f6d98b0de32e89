/*
 * Runs DBFlow queries on the MapNavigationNode table: delete every row, delete one row by id, and
 * select all rows. Bulk saving is handed to MapNavigationDbHelper.
 */
package app.cache;

import co.evterix.app.bean.MapNavigationNode;
import co.evterix.app.bean.MapNavigationNode_Table;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import app.database.ext.MapNavigationDbHelper;

import java.util.List;

public class MapNavigationNodeDao {
    public void deleteAll() {
        new Delete().from(MapNavigationNode.class).query();
    }

    /**
     * Runs the same unconditional delete as deleteAll.
     */
    public void clearAll() {
        new Delete().from(MapNavigationNode.class).query();
    }

    public void deleteById(int id) {
        new Delete().from(MapNavigationNode.class).where(MapNavigationNode_Table.id.eq(id)).query();
    }

    public List<MapNavigationNode> getAll() {
        // Returns every row, with no ordering clause.
        return new Select().from(MapNavigationNode.class).queryList();
    }

    public void saveAll(List<MapNavigationNode> nodeList) {
        MapNavigationDbHelper.saveAll(nodeList);
    }

}
