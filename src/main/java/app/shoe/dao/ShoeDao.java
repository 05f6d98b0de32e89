package app.shoe.dao;

import java.util.ArrayList;
import java.util.List;

import app.db.DbHelper;
import co.evterix.shoe.bean.Shoe;
import net.tsz.afinal.db.table.TableInfo;

/**
 * The store's shoes kept on this device (Shoe's table), one row a shoe: each brand's list as it was
 * last read, and each shoe whose detail was opened.
 */
public class ShoeDao {
    private final DbHelper db = Shoe.getDb();

    public void saveShoes(List<Shoe> shoes) {
        for (Shoe shoe : shoes) {
            saveShoe(shoe);
        }
    }

    /** Keeps the shoe in place of the row with its id. */
    public void saveShoe(Shoe shoe) {
        delete("shoeId = ?", shoe.shoeId);
        db.save(shoe);
    }

    /** The shoes as this device keeps them: each one's stored row, or the shoe itself when none is kept. */
    public List<Shoe> convertShoes(List<Shoe> shoes) {
        List<Shoe> kept = new ArrayList<>();
        for (Shoe shoe : shoes) {
            Shoe stored = getShoe(shoe.shoeId);
            kept.add(stored != null ? stored : shoe);
        }
        return kept;
    }

    public void deleteShoesByBrand(int brandId) {
        delete("brandId = ?", brandId);
    }

    /** null when no shoe of that id is kept. */
    public Shoe getShoe(int shoeId) {
        return db.findByWhere(Shoe.class, new String[]{"shoeId = ?", String.valueOf(shoeId)});
    }

    private void delete(String where, int value) {
        db.checkTableExist(Shoe.class);
        db.finalDb.db.delete(TableInfo.get(Shoe.class).getTableName(), where, new String[]{String.valueOf(value)});
    }
}
