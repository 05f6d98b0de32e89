package co.evterix.advert.bean;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of ForbidAdvert, as DBFlow's processor names them, for use in queries.
 */
public final class ForbidAdvert_Table {
    public static final Property<Integer> ad_id = new Property<>(ForbidAdvert.class, "ad_id");
    public static final Property<Integer> ad_type = new Property<>(ForbidAdvert.class, "ad_type");
}
