package platform.core.base.util;

import java.util.regex.Pattern;

/**
 * Checks a user's text, such as a nick name, against the characters it may hold: Chinese, English
 * letters, digits and the underscore.
 */
public class TextChecker {
    private static final Pattern ALLOWED = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9_]*");

    public static boolean hasIllegalChars(String text) {
        return text != null && !ALLOWED.matcher(text).matches();
    }
}
