package app.util2.reflect;

import java.lang.reflect.Field;

/**
 * Reads fields that a class keeps to itself.
 */
public class ReflectUtils {

    /**
     * The value of the named field of the object, declared in its class or a superclass; null when
     * there is no such field.
     */
    public static Object getFieldValue(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
