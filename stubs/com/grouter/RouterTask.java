// Stand-in for the GRouter library's @RouterTask (com.grouter), which no registry serves.
package com.grouter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names a GRouterTask and what its process() returns. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterTask {
    String value();

    String returns() default "";
}
