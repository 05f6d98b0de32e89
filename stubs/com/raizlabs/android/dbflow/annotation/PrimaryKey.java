// Stand-in for DBFlow 4's @PrimaryKey (outside code, not served): marks a key field of its model's table.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    /** SQLite numbers the row itself; the number is written back to the field on insert. */
    boolean autoincrement() default false;
}
