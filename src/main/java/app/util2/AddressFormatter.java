package app.util2;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Joins a province and a city into one place name, leaving out empty parts and a city that repeats
 * its province.
 */
public class AddressFormatter {

    public static String join(String province, String city, String separator) {
        boolean hasProvince = !TextUtils.isEmpty(province);
        boolean hasCity = !TextUtils.isEmpty(city) && !city.equals(province);
        if (hasProvince && hasCity) {
            return province + separator + city;
        }
        return hasProvince ? province : hasCity ? city : "";
    }

    public static String format(String province, String city, String separator) {
        return join(province, city, separator);
    }

    public static String format(String province, String city) {
        return join(province, city, " ");
    }

    public static String formatAddress(String province, String city) {
        return format(province, city);
    }

    /**
     * The names trimmed, in the same order, so a position still points at the same place.
     */
    public static String[] format(String[] names) {
        String[] result = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = names[i] == null ? "" : names[i].trim();
        }
        return result;
    }

    public static boolean isChineseLocale() {
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }
}
