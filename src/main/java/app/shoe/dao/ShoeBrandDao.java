package app.shoe.dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.DbHelper;
import co.evterix.shoe.bean.ShoeBrand;

/**
 * The shoe brands kept on this device: the last list the server gave, in ShoeBrand's table, shown
 * in their display order.
 */
public class ShoeBrandDao {
    private final DbHelper db = ShoeBrand.getDb();

    public void saveBrands(List<ShoeBrand> brands) {
        db.deleteAll(ShoeBrand.class);
        db.saveAll(brands);
    }

    public List<ShoeBrand> getShoeBrands() {
        return convertBrands(db.queryAll(ShoeBrand.class));
    }

    public List<ShoeBrand> convertBrands(List<ShoeBrand> brands) {
        List<ShoeBrand> sorted = new ArrayList<>(brands);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getDispOrder(), b.getDispOrder()));
        return sorted;
    }
}
