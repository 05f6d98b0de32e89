/*
 * Persists RunRecord rows through DBFlow, matched by fid. save queries for a row with the same
 * fid, inserting when none exists and updating otherwise. update writes without that check, and
 * findByFid returns the single match or null.
 */
package app.watch.sync;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.domain.RunRecord_Table;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class RunRecordDao {

    public static void save(RunRecord record) {


        ModelAdapter<RunRecord> table = FlowManager.getModelAdapter(RunRecord.class);
        RunRecord r = SQLite.select().from(RunRecord.class).where(RunRecord_Table.fid.is(record.fid)).querySingle();
        if (r == null) {
            table.insert(record);
        }
        else {
            table.update(record);
        }
    }

    public static void update(RunRecord record) {
        ModelAdapter<RunRecord> table = FlowManager.getModelAdapter(RunRecord.class);
        table.update(record);
    }

    public static RunRecord findByFid(int fid) {
        return SQLite.select().from(RunRecord.class)
                .where(RunRecord_Table.fid.eq(fid))
                .querySingle();
    }
}
