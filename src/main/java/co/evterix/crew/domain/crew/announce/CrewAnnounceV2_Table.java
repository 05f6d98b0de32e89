/*
 * Names CrewAnnounceV2 columns as typed DBFlow properties, so queries can filter and sort on them
 * without writing column names by hand.
 */
package co.evterix.crew.domain.crew.announce;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of CrewAnnounceV2, as DBFlow's processor names them, for use in queries.
 */
public final class CrewAnnounceV2_Table {
    /**
     * Each string must equal the field name in CrewAnnounceV2; renaming a field without changing
     * it here breaks queries at runtime, not at compile time. uid, publishName and content have no
     * property here.
     */
    public static final Property<Long> boardId = new Property<>(CrewAnnounceV2.class, "boardId");
    public static final Property<Integer> crewId = new Property<>(CrewAnnounceV2.class, "crewId");
    public static final Property<Integer> publishNodeId = new Property<>(CrewAnnounceV2.class, "publishNodeId");
    public static final Property<Integer> boardTime = new Property<>(CrewAnnounceV2.class, "boardTime");
    public static final Property<Integer> hasRead = new Property<>(CrewAnnounceV2.class, "hasRead");
    public static final Property<Integer> isDeleted = new Property<>(CrewAnnounceV2.class, "isDeleted");
    public static final Property<Boolean> isViewList = new Property<>(CrewAnnounceV2.class, "isViewList");
}
