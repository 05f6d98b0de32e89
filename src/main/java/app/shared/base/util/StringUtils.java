package app.shared.base.util;

public class StringUtils {
    /** Whether the text is one or more decimal digits. */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
