package co.evterix.avatar.bean;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of AvatarEqptBean, as DBFlow's processor names them, for use in queries.
 */
public final class AvatarEqptBean_Table {
    public static final Property<Integer> id = new Property<>(AvatarEqptBean.class, "id");
    public static final Property<Integer> eqptType = new Property<>(AvatarEqptBean.class, "eqptType");
    public static final Property<Integer> eqptStatus = new Property<>(AvatarEqptBean.class, "eqptStatus");
    public static final Property<Integer> order = new Property<>(AvatarEqptBean.class, "order");
}
