package app.database.ext;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/** Writes DBFlow rows for the caches (navigation nodes, cities, domains, avatar equipment). */
public final class MapNavigationDbHelper {

    private MapNavigationDbHelper() {
    }

    /** Inserts the row, or updates it where its primary key is already stored. */
    public static void save(BaseModel model) {
        model.save();
    }

    public static void saveAll(List<? extends BaseModel> models) {
        for (BaseModel model : models) {
            model.save();
        }
    }

    /** Stores a challenge's tasks (each a DBFlow row) as saveAll does. */
    public static void saveTasks(List<? extends BaseModel> tasks) {
        saveAll(tasks);
    }

    public static void insertAll(List<? extends BaseModel> models) {
        for (BaseModel model : models) {
            model.insert();
        }
    }
}
