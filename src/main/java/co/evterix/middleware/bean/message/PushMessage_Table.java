package co.evterix.middleware.bean.message;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of PushMessage, as DBFlow's processor names them, for use in queries.
 */
public final class PushMessage_Table {
    public static final Property<Long> mid = new Property<>(PushMessage.class, "mid");
    public static final Property<Integer> pushId = new Property<>(PushMessage.class, "pushId");
    public static final Property<Integer> hasRead = new Property<>(PushMessage.class, "hasRead");
}
