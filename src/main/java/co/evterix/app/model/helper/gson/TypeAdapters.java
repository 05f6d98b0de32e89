/*
 * Lenient Gson readers that coerce loosely typed JSON into strings, numbers and booleans instead
 * of failing the whole parse. Strings and numbers are read from the token stream through
 * TypeAdapter, while booleans go through a JsonDeserializer that looks at the parsed tree. The
 * four numeric adapters share one read path in NumberTypeAdapter. That path chooses between null,
 * zero and the raw token text, then passes the text to each subclass's parseValue. Shared
 * instances are exposed as static fields.
 */
package co.evterix.app.model.helper.gson;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class TypeAdapters {
    public static final DoubleTypeAdapter doubleAdapter = new DoubleTypeAdapter();
    public static final FloatTypeAdapter floatAdapter = new FloatTypeAdapter();
    public static final LongTypeAdapter longAdapter = new LongTypeAdapter();
    public static final IntegerTypeAdapter integerAdapter = new IntegerTypeAdapter();
    public static final StringTypeAdapter stringAdapter = new StringTypeAdapter();
    public static final BooleanTypeAdatper booleanAdapter = new BooleanTypeAdatper();

    public static class StringTypeAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {

        }

        @Override
        public String read(JsonReader in) throws IOException {
            try {
                // JSON null is the only input that yields null; every other input either reads as
                // text or yields an empty string.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                } else {
                    in.setLenient(true);
                    JsonToken token = in.peek();
                    if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                        // Skipping consumes the whole object or array, so the reader moves on to
                        // the next value; without it, the following reads would start inside the
                        // nested structure.
                        in.skipValue();
                        return "";
                    }
                    // A number token comes back as its literal text, so 12.50 becomes "12.50"; a
                    // token that nextString cannot read throws, and the catch below turns that
                    // into an empty string.
                    String value = in.nextString();
                    if (value != null) {
                        return value;
                    }
                }
            } catch (Exception e) {
                return "";
            }
            return "";
        }
    }

    public static class BooleanTypeAdatper implements JsonDeserializer<Boolean> {
        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Anything that is not a primitive, such as an object or an array, reads as false.
            if (!json.isJsonPrimitive()) {
                return Boolean.FALSE;
            }
            JsonPrimitive primitive = (JsonPrimitive) json;
            if (primitive.isBoolean()) {
                return json.getAsBoolean();
            } else if (primitive.isString() || primitive.isNumber()) {
                String value = json.getAsString();
                if (TextUtils.isEmpty(value)) {
                    return false;
                } else if (value.equals("true") || value.equals("false")) {
                    return Boolean.valueOf(value);
                } else {
                    // 其他字符串按数字解析，大于 0 视为 true
                    try {
                        // Integral text is judged by its sign: "1" or 7 give true, "0" or "-2"
                        // give false, and "1.5" or "yes" throw and give false.
                        return Long.valueOf(value) > 0;
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
            } else {
                return json.getAsBoolean();
            }
        }
    }

    public static abstract class NumberTypeAdapter<T extends Number> extends TypeAdapter<T> {

        @Override
        public void write(JsonWriter out, Number value) throws IOException {

        }

        @Override
        public T read(JsonReader in) throws IOException {
            try {
                // JSON null gives null; objects, arrays, booleans, empty strings and unparseable
                // text all give zero of the target type.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                } else {
                    JsonToken token = in.peek();
                    if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY || token == JsonToken.BOOLEAN) {
                        // The value is consumed before zero is returned, so the reader stays lined
                        // up with the next token.
                        in.skipValue();
                        return parseValue("0");
                    }
                    // nextString returns the literal token, so both 42 and "42" reach parseValue
                    // as "42"; 1e3 stays "1e3", which Long.valueOf rejects, so LongTypeAdapter
                    // yields 0 through the catch.
                    String value = in.nextString();
                    if (value.equals("")) {
                        return parseValue("0");
                    } else {
                        return parseValue(value);
                    }
                }
            } catch (Exception e) {
                System.out.println();
            }
            return parseValue("0");
        }

        /**
         * Converts raw token text into the target type. It must accept "0", because every fallback
         * path calls it with that string.
         */
        public abstract T parseValue(String value);
    }

    public static class IntegerTypeAdapter extends NumberTypeAdapter<Integer> {

        @Override
        public Integer parseValue(String value) {
            // Values outside the int range, such as 3000000000, throw here and read yields 0.
            return Integer.valueOf(value);
        }
    }

    public static class LongTypeAdapter extends NumberTypeAdapter<Long> {

        @Override
        public Long parseValue(String value) {
            return Long.valueOf(value);
        }
    }

    public static class FloatTypeAdapter extends NumberTypeAdapter<Float> {

        @Override
        public Float parseValue(String value) {
            return Float.valueOf(value);
        }
    }

    public static class DoubleTypeAdapter extends NumberTypeAdapter<Double> {

        @Override
        public Double parseValue(String value) {
            return Double.valueOf(value);
        }
    }
}
