package app.core.util;

import java.util.regex.Pattern;

/**
 * Tells a mobile phone number (11 digits starting with 1) from other account names.
 */
public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    public static boolean isPhoneNumber(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }
}
