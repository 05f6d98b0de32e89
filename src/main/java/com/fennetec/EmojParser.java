package com.fennetec;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the emoji in a text: the char index at which each one starts (pictographs, symbols and
 * dingbats, flags, and the joiners and selectors that build them).
 */
public final class EmojParser {
    private EmojParser() {
    }

    public static List<Integer> indexOfEmoj(String text) {
        List<Integer> indexes = new ArrayList<>();
        if (text == null) {
            return indexes;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoj(codePoint)) {
                indexes.add(i);
            }
            i += Character.charCount(codePoint);
        }
        return indexes;
    }

    private static boolean isEmoj(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0xFE0F;
    }
}
