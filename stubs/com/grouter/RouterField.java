// Stand-in for the GRouter library's @RouterField (com.grouter), which no registry serves.
package com.grouter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field that GRouter.inject fills from the extra of this key (the field's name when empty). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RouterField {
    String value() default "";
}
