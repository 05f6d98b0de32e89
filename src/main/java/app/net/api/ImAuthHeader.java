package app.net.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On an API method: the field of the server's answer ({"ret", "msg", "data"}) that the method
 * returns, e.g. "msg" for a method that only shows the server's message.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ImAuthHeader {
    String value() default "data";
}
