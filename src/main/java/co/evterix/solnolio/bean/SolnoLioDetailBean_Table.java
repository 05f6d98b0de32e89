package co.evterix.solnolio.bean;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of SolnoLioDetailBean, as DBFlow's processor names them, for use in queries. The table
 * itself is read from the model's annotations.
 */
public final class SolnoLioDetailBean_Table {
    public static final Property<String> domainId = new Property<>(SolnoLioDetailBean.class, "domainId");
    public static final Property<String> cityCode = new Property<>(SolnoLioDetailBean.class, "cityCode");
}
