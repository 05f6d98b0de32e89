/*
 * Reads and writes AvatarEqptBean rows in the local DBFlow store, where eqptStatus 1 marks
 * equipped items and 0 unequipped ones. Queries filter by status, id or type, while
 * resetEquippedAndSave first clears every equipped flag and then saves a new list.
 */
package avatar.db;

import co.evterix.avatar.bean.AvatarEqptBean;
import co.evterix.avatar.bean.AvatarEqptBean_Table;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;

import app.database.ext.MapNavigationDbHelper;

import java.util.List;

public class AvatarEqptDao {
    public AvatarEqptDao() {
    }

    /**
     * 获取已穿戴的装备
     *
     * @return 装备列表
     */
    public List<AvatarEqptBean> getEquippedList() {
        // Matches only rows whose eqptStatus is 1.
        return new Select().from(AvatarEqptBean.class)
                .where(AvatarEqptBean_Table.eqptStatus.eq(1))
                .queryList();
    }

    /**
     * 根据ID获取装备
     *
     * @param id 装备ID
     * @return 装备
     */
    public AvatarEqptBean getById(int id) {
        // querySingle yields null when no row has this id.
        return new Select().from(AvatarEqptBean.class)
                .where(AvatarEqptBean_Table.id.eq(id))
                .querySingle();
    }


    /**
     * 根据类型获取装备列表
     *
     * @param eqptType 装备类型
     * @return 装备列表
     */
    public List<AvatarEqptBean> getByType(int eqptType) {
        // Sorted on the order column ascending, since true is passed.
        return new Select().from(AvatarEqptBean.class)
                .where(AvatarEqptBean_Table.eqptType.eq(eqptType))
                .orderBy(AvatarEqptBean_Table.order, true)
                .queryList();
    }

    /**
     * 全部重置为未穿戴
     */
    public void resetEquippedAndSave(List<AvatarEqptBean> eqptBeens) {
        // The reset must run before the save; the other way round would set the beans just saved
        // back to 0.
        new Update<>(AvatarEqptBean.class)
                .set(Operator.op(AvatarEqptBean_Table.eqptStatus.getNameAlias()).is(0))
                .where(AvatarEqptBean_Table.eqptStatus.eq(1))
                .execute();
        saveEqpts(eqptBeens);
    }

    public void clearAll() {
        new Delete().from(AvatarEqptBean.class).query();
    }

    public void saveEqpts(List<AvatarEqptBean> beanList) {
        MapNavigationDbHelper.saveAll(beanList);
    }

    public void saveEqpt(AvatarEqptBean bean) {
        MapNavigationDbHelper.save(bean);
    }

    public void deleteByType(int eqptType) {
        // Only unequipped rows (status 0) of the type go, so equipped items survive a type
        // refresh.
        new Delete().from(AvatarEqptBean.class)
                .where(AvatarEqptBean_Table.eqptType.eq(eqptType))
                .and(AvatarEqptBean_Table.eqptStatus.eq(0))
                .query();
    }
}
