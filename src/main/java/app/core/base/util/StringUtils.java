package app.core.base.util;

import java.io.UnsupportedEncodingException;

public class StringUtils {
    /**
     * The text of the bytes in the named charset; an unknown charset gives the platform's.
     */
    public static String decode(byte[] bytes, String charsetName) {
        try {
            return new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }
}
