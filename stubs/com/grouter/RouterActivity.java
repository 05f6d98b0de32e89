// Stand-in for the GRouter library's @RouterActivity (com.grouter), which no registry serves.
package com.grouter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names a screen that the router starts; without a name the class's simple name is used. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterActivity {
    String[] value() default {};
}
