// Stand-in for the GRouter library's @RouterInterceptor (com.grouter), which no registry serves.
package com.grouter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a GRouterInterceptor; the router asks those of higher priority first. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterInterceptor {
    int priority() default 0;
}
