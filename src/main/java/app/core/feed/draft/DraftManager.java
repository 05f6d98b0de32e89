package app.core.feed.draft;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import co.evterix.feed.bean.feed.FeedDraft;
import co.evterix.feed.bean.feed.FeedDraft_Table;

/**
 * The feed drafts kept in the database (FeedDraft rows), newest first.
 */
public class DraftManager {

    /**
     * Stores the draft, replacing the one with the same id.
     */
    public void save(FeedDraft draft) {
        draft.save();
    }

    public List<FeedDraft> getDrafts() {
        return SQLite.select().from(FeedDraft.class).orderBy(FeedDraft_Table.time, false).queryList();
    }

    public void delete(int id) {
        SQLite.delete().from(FeedDraft.class).where(FeedDraft_Table.id.eq(id)).execute();
    }

    public void remove(int id) {
        delete(id);
    }
}
