/*
 * Stores domain detail rows and looks them up by domain id or by city code; replaceDomains swaps
 * out a city's whole set of rows at once.
 */
package app.solnolio.data;

import co.evterix.solnolio.bean.SolnoLioDetailBean;
import co.evterix.solnolio.bean.SolnoLioDetailBean_Table;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import app.database.ext.MapNavigationDbHelper;

import java.util.List;

public class SolnoLioDetailDao {

    /**
     * Returns the one row whose domainId matches, or null when querySingle finds none.
     */
    public SolnoLioDetailBean queryDomain(String domainId) {
        return new Select().from(SolnoLioDetailBean.class)
                .where(SolnoLioDetailBean_Table.domainId.eq(domainId))
                .querySingle();
    }

    public List<SolnoLioDetailBean> queryDomainsByCity(String cityCode) {
        return new Select().from(SolnoLioDetailBean.class)
                .where(SolnoLioDetailBean_Table.cityCode.eq(cityCode))
                .queryList();
    }

    public void saveDomain(SolnoLioDetailBean bean) {
        bean.save();
    }

    /**
     * Deleting first drops stored domains that are missing from the new list: with A and B stored
     * for a city and a new list of B and C, the city ends with B and C.
     */
    public void replaceDomains(List<SolnoLioDetailBean> beans, String cityCode) {
        new Delete().from(SolnoLioDetailBean.class)
                .where(SolnoLioDetailBean_Table.cityCode.eq(cityCode))
                .query();
        MapNavigationDbHelper.insertAll(beans);
    }

}
