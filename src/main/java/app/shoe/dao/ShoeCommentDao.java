package app.shoe.dao;

import java.util.List;

import app.db.DbHelper;
import co.evterix.shoe.bean.ShoeComment;
import net.tsz.afinal.db.table.TableInfo;

/** The comments of store shoes kept on this device (ShoeComment's table): each shoe's pages, and apart from them its hot ones. */
public class ShoeCommentDao {
    private final DbHelper db = ShoeComment.getDb();

    /** Drops the shoe's hot comments, or its others. */
    public void clearComments(int shoeId, boolean hot) {
        db.checkTableExist(ShoeComment.class);
        db.finalDb.db.delete(TableInfo.get(ShoeComment.class).getTableName(), "shoeId = ? AND hot = ?",
                new String[]{String.valueOf(shoeId), hot ? "1" : "0"});
    }

    public void saveComments(List<ShoeComment> comments) {
        for (ShoeComment comment : comments) {
            db.save(comment);
        }
    }
}
