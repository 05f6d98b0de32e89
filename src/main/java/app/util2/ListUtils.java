/*
 * Reads one named field from every element of a collection through reflection, searching up the
 * class chain. The other helpers are plain list operations: removing repeats by equality or by a
 * key, concatenating, cutting into pieces, and converting between boxed lists and primitive
 * arrays. Each of them returns a new list or array.
 */
package app.util2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * List helpers: read one field of every element (by name, through reflection), remove repeats,
 * join, split and convert lists.
 */
public class ListUtils {

    /**
     * Supplies the key that decides which elements count as repeats in distinct.
     */
    public interface KeyGetter<T, K> {
        K getKey(T item);
    }

    /**
     * The value of the named field of each element, in order; the field may be declared in a
     * superclass. A null list gives an empty one.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> extractField(Collection<?> list, String fieldName, Class<T> type) {
        List<T> values = new ArrayList<>();
        // A null collection gives an empty list, not null.
        if (list == null) {
            return values;
        }
        for (Object item : list) {
            // A null element yields null in its place, so the result always matches the input
            // size. The cast is unchecked, so a value of the wrong type only fails where the
            // caller reads it.
            values.add(item == null ? null : (T) readField(item, fieldName));
        }
        return values;
    }

    public static <T> List<T> extractField(Collection<?> list, String fieldName) {
        return extractField(list, fieldName, null);
    }

    private static Object readField(Object item, String fieldName) {
        // Walks from the element's runtime class up through its superclasses. The first class that
        // declares the name wins, so a subclass field hides a same-named superclass field.
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                // Lets private fields be read too.
                field.setAccessible(true);
                return field.get(item);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached when no class in the chain declares the name. One bad element aborts the whole
        // extraction.
        throw new IllegalArgumentException(item.getClass().getName() + " has no field " + fieldName);
    }

    public static <T> List<T> collectField(Collection<?> list, String fieldName, Class<T> type) {
        return extractField(list, fieldName, type);
    }

    public static <T> List<T> collectField(Collection<?> list, String fieldName) {
        return extractField(list, fieldName, null);
    }

    public static <T> List<T> collectFieldAs(Collection<?> list, String fieldName, Class<T> type) {
        return extractField(list, fieldName, type);
    }

    public static <T> List<T> getFieldValues(Collection<?> list, String fieldName, Class<T> type) {
        return extractField(list, fieldName, type);
    }

    public static <T> List<T> getFieldList(Collection<?> list, String fieldName, Class<T> type) {
        return extractField(list, fieldName, type);
    }

    public static <T> List<T> pluck(Collection<?> list, String fieldName, Class<T> type) {
        return extractField(list, fieldName, type);
    }

    public static <T> List<T> pluck(Collection<?> list, String fieldName) {
        return extractField(list, fieldName, null);
    }

    public static <T> List<T> pluckField(Collection<?> list, String fieldName, Class<T> type) {
        return extractField(list, fieldName, type);
    }

    public static <T> List<T> pluckValues(Collection<?> list, String fieldName, Class<T> type) {
        return extractField(list, fieldName, type);
    }

    /** The list without repeats, each kept where it first stands. */
    public static <T> List<T> distinct(List<T> list, Class<T> type) {
        // LinkedHashSet drops later equals-duplicates and keeps first-seen order, e.g. [a, b, a,
        // c] gives [a, b, c].
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /** The first element of each key, in order. */
    public static <T, K> List<T> distinct(List<T> list, KeyGetter<T, K> keyGetter) {
        Map<K, T> byKey = new LinkedHashMap<>();
        for (T item : list) {
            K key = keyGetter.getKey(item);
            // containsKey, rather than a null check on get, keeps the first item even when the key
            // is null.
            if (!byKey.containsKey(key)) {
                byKey.put(key, item);
            }
        }
        return new ArrayList<>(byKey.values());
    }

    /** A new list: the elements of the first, then those of the second. */
    public static <T> List<T> merge(List<T> first, List<T> second) {
        // Copies first, so neither input list is changed.
        List<T> merged = new ArrayList<>(first);
        merged.addAll(second);
        return merged;
    }

    /** Consecutive pieces of at most size elements. */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> pieces = new ArrayList<>();
        // For 5 elements and size 2 the pieces cover [0,2), [2,4) and [4,5), so only the last
        // piece can be shorter.
        for (int i = 0; i < list.size(); i += size) {
            // Copies each subList so the pieces stay valid when the source list changes later.
            pieces.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return pieces;
    }

    public static int[] toIntArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            // Unboxing a null element throws NullPointerException.
            array[i] = list.get(i);
        }
        return array;
    }

    public static float[] toFloatArray(List<Float> list) {
        float[] array = new float[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    public static List<Float> toFloatList(float[] array) {
        List<Float> list = new ArrayList<>(array.length);
        for (float value : array) {
            list.add(value);
        }
        return list;
    }
}
