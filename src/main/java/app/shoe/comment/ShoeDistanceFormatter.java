/*
 * Divides allmeter by 9000, caps the result at 100, raises nonzero results below 9 to 9 and rounds
 * to one decimal: 45000 gives 9.0, 450000 gives 50.0.
 */
package app.shoe.comment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ShoeDistanceFormatter {
    public static double formatDistanceKm(int allmeter) {
        double ajustMax = (double) (((float) allmeter) / 9000.0f);
        // US symbols keep the decimal separator a dot, so Double.valueOf can parse the formatted
        // text.
        return Double.valueOf(new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US)).format(ajustMax >= 100.0d ? 100.0d : (ajustMax == 0.0d || ajustMax >= 9.0d) ? ajustMax : 9.0d));
    }
}
