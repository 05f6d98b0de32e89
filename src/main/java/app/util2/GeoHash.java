package app.util2;

import java.util.BitSet;
import java.util.HashMap;

/**
 * A geohash generator, also capable of decoding geohashes.
 */
public class GeoHash {

    /**
     * Bits per axis. 30 × 2 = 60 interleaved bits, which fit in a positive long and make 12
     * base-32 characters.
     */
    private static int precision = 30;

    /**
     * Geohash base-32 alphabet, which leaves out a, i, l and o.
     */
    public static final char[] ALPHABET =
            {'0', '1', '2', '3', '4',
                    '5', '6', '7', '8', '9',
                    'b', 'c', 'd', 'e', 'f',
                    'g', 'h', 'j', 'k', 'm',
                    'n', 'p', 'q', 'r', 's',
                    't', 'u', 'v', 'w', 'x',
                    'y', 'z'};

    public static final HashMap<Character, Integer> charIndex =
            new HashMap<>();

    static {
        int i = 0;
        for (char c : ALPHABET) {
            charIndex.put(c, i++);
        }
    }

    /**
     * Encodes a value in base 32 using the geohash alphabet.
     *
     * @param value The value to be encoded in base 32.
     * @return The String containing the value encoded.
     */
    public static String encodeBase32(final long value) {

        final char[] buf = new char[65];
        boolean negative = (value < 0);
        // Digits are taken from the negated value so Long.MIN_VALUE, which has no positive
        // counterpart, still works. The buffer holds 64 digits plus a sign, e.g. 33 encodes to
        // "11".
        long v = negative ? value : -value;
        int charPos = 64;

        while (v <= -32) {
            buf[charPos--] = ALPHABET[(int) -(v % 32)];
            v /= 32;
        }

        buf[charPos] = ALPHABET[(int) -v];

        if (negative) {
            buf[--charPos] = '-';
        }

        // Character count from charPos to the end of buf. No padding is added here, so leading
        // zero groups vanish; encode() pads its result back to 12 characters.
        final int numToPad = 65 - charPos;

        return new String(buf, charPos, numToPad);
    }

    /**
     * Decodes bits using a range and a bitset.
     *
     * @param bits   The bitset to decode.
     * @param minVal The smallest range value possible.
     * @param maxVal The largest range value possible.
     * @return A double value in the min-max range representing
     * the bitset.
     */
    private static double decodeBits(final BitSet bits,
                                     double minVal, double maxVal) {

        // Returns the last midpoint computed. Every one of the precision bits is read, including
        // trailing zero bits.
        double mid = 0;
        for (int i = 0; i < precision; i++) {
            mid = (minVal + maxVal) / 2;
            if (bits.get(i)) {
                minVal = mid;
            } else {
                maxVal = mid;
            }
        }
        return mid;
    }

    /**
     * Decodes a geohash into a latitude and longitude.
     *
     * @param geohash The geohash to decode.
     * @return The resulting latitude and longitude.
     */
    public static double[] decode(final String geohash) {
        final StringBuilder buffer = new StringBuilder();
        for (char c : geohash.toCharArray()) {
            // Adding 32 gives a 6-bit binary string whose leading 1 is cut off, leaving exactly 5
            // bits. For example 'b' is 10, 42 is 101010, giving 01010. A character outside the
            // alphabet makes get() return null, and unboxing throws.
            int i = charIndex.get(c) + 32;
            buffer.append(Integer.toString(i, 2).substring(1));
        }

        final BitSet lonSet = new BitSet();
        final BitSet latSet = new BitSet();

        //even bits
        for (int i = 0, j = 0; i < precision * 2; i += 2, j++) {
            // Even positions carry longitude and odd ones latitude. Bits past the end of the input
            // read as 0.
            boolean isSet = (i < buffer.length() && buffer.charAt(i) == '1');
            lonSet.set(j, isSet);
        }

        //odd bits
        for (int i = 1, j = 0; i < precision * 2; i += 2, j++) {
            boolean isSet = (i < buffer.length() && buffer.charAt(i) == '1');
            latSet.set(j, isSet);
        }

        double lon = decodeBits(lonSet, -180, 180);
        double lat = decodeBits(latSet, -90, 90);

        // Order is latitude, then longitude.
        return new double[]{lat, lon};
    }

    /**
     * Encodes a latitude and longitude into a geohash based on the
     * fixed precision.
     *
     * @param latitude  the latitude to encode.
     * @param longitude the longitude to encode.
     * @return The geohash encoded as a String
     */
    public static String encode(double latitude, double longitude) {
        final BitSet latBits = encodeBits(latitude, -90, 90);
        final BitSet lonBits = encodeBits(longitude, -180, 180);
        final StringBuilder buffer = new StringBuilder();
        // Longitude bit first, matching decode().
        for (int i = 0; i < precision; i++) {
            //interleave
            buffer.append((lonBits.get(i)) ? '1' : '0');
            buffer.append((latBits.get(i)) ? '1' : '0');
        }
        final StringBuilder hash = new StringBuilder(encodeBase32(Long.parseLong(buffer.toString(), 2)));
        while (hash.length() < precision * 2 / 5) {
            hash.insert(0, ALPHABET[0]);
        }
        return hash.toString();
    }

    /**
     * Generate a bitset according to the precision and the min/max values.
     *
     * @param value  The value to encode
     * @param minVal The minimum representable value
     * @param maxVal The maximum representable value
     * @return The bitset representing the value in a range given
     * the precision set.
     */
    private static BitSet encodeBits(double value, double minVal, double maxVal) {
        final BitSet buffer = new BitSet(precision);
        for (int i = 0; i < precision; i++) {
            double mid = (minVal + maxVal) / 2;
            // Values at or above the midpoint take the upper half, so the maximum sets every bit.
            if (value >= mid) {
                buffer.set(i);
                minVal = mid;
            } else {
                maxVal = mid;
            }
        }
        return buffer;
    }
}
