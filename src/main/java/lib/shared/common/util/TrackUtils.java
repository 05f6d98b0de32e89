package lib.shared.common.util;

/**
 * Texts of a virtual track.
 */
public class TrackUtils {
    /** The track's length in meters, as the "%s 米" texts take it. */
    public static String formatLength(Double meters) {
        return meters == null ? "0" : String.valueOf(meters.intValue());
    }
}
