// Stand-in for the GRouter library's @RouterComponent (com.grouter), which no registry serves.
package com.grouter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A class that GComponentCenter hands out as the given protocol. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterComponent {
    Class<?> protocol();
}
