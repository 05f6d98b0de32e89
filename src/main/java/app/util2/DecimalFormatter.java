package app.util2;

import java.text.DecimalFormat;

/**
 * A number format made from a pattern such as ",###" or "#0.00".
 */
public class DecimalFormatter extends DecimalFormat {

    public DecimalFormatter(String pattern) {
        super(pattern);
    }
}
