/*
 * Reads and writes the cached city list: queryCities returns every stored city row, and saveCities
 * hands a whole list to the shared database helper.
 */
package app.solnolio.data;

import co.evterix.solnolio.bean.SolnoLioCityBean;

import com.raizlabs.android.dbflow.sql.language.Select;

import app.database.ext.MapNavigationDbHelper;

import java.util.List;

public class SolnoLioCityDao {

    public List<SolnoLioCityBean> queryCities() {
        return new Select().from(SolnoLioCityBean.class)
                .queryList();
    }

    public void saveCities(List<SolnoLioCityBean> beans) {
        MapNavigationDbHelper.saveAll(beans);
    }

}
