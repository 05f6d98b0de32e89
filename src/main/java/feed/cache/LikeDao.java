package feed.cache;

import app.db.DbHelper;
import co.evterix.app.bean.Like;
import co.evterix.app.domain.LikeDB;

/**
 * The likes that came with the pushes, kept in LikeDB's table.
 */
public class LikeDao {
    private final DbHelper db = LikeDB.getDb();

    public void save(Like like) {
        db.save(LikeDB.valueOf(like));
    }
}
