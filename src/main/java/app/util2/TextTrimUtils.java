package app.util2;

/**
 * Trims typed text: whitespace (including full-width spaces) at both ends goes; null gives "".
 */
public class TextTrimUtils {
    public static String trim(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("^[\\s\\u3000]+|[\\s\\u3000]+$", "");
    }
}
