/*
 * A DBFlow row that records an advert the user refused. Its key is an autoincrement id, so the
 * same ad_id and ad_type pair can be stored in more than one row.
 */
package co.evterix.advert.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * An advert the user has refused, by id and type.
 */
public class ForbidAdvert extends BaseModel {
    @PrimaryKey(autoincrement = true)
    private int id;

    @Column
    private int ad_id;

    @Column
    private int ad_type;

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }
}
