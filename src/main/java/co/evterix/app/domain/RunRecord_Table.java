/*
 * Gives queries typed handles on six of RunRecord's columns; each Property ties RunRecord to a
 * column name that must equal the field's name, so renaming a field there means changing its
 * string here.
 */
package co.evterix.app.domain;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of RunRecord, as DBFlow's processor names them, for use in queries.
 */
public final class RunRecord_Table {
    public static final Property<Integer> fid = new Property<>(RunRecord.class, "fid");
    public static final Property<Integer> postRunId = new Property<>(RunRecord.class, "postRunId");
    public static final Property<Integer> second = new Property<>(RunRecord.class, "second");
    public static final Property<Long> lasttime = new Property<>(RunRecord.class, "lasttime");
    public static final Property<Integer> is_fraud = new Property<>(RunRecord.class, "is_fraud");
    public static final Property<String> source = new Property<>(RunRecord.class, "source");
}
