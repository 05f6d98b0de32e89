package co.evterix.middleware.bean.message;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of Push, as DBFlow's processor names them, for use in queries.
 */
public final class Push_Table {
    public static final Property<Integer> pushId = new Property<>(Push.class, "pushId");
    public static final Property<Integer> unreadCount = new Property<>(Push.class, "unreadCount");
}
