package co.evterix.app.bean;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of MapNavigationNode, as DBFlow's processor names them, for use in queries. The table
 * itself is read from the model's annotations.
 */
public final class MapNavigationNode_Table {
    public static final Property<Integer> id = new Property<>(MapNavigationNode.class, "id");
}
