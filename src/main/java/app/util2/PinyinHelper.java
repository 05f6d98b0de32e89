package app.util2;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pinyin of names, for sorting and searching friends: each character's syllable (Han characters
 * through the platform's Han-Latin transliteration, without tones), and the name's head letter.
 */
public class PinyinHelper {
    private final Transliterator toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public List<String> getPinyinList(String name) {
        List<String> list = new ArrayList<>();
        if (name == null) {
            return list;
        }
        for (int i = 0; i < name.length(); i = name.offsetByCodePoints(i, 1)) {
            String ch = new String(Character.toChars(name.codePointAt(i)));
            list.add(toPinyin.transliterate(ch).trim());
        }
        return list;
    }

    /** The upper-case letter that the name's pinyin starts with, or "#" when it starts otherwise. */
    public String getHeadLetter(String name) {
        List<String> pinyin = getPinyinList(name);
        char first = pinyin.isEmpty() || pinyin.get(0).isEmpty() ? '#' : pinyin.get(0).charAt(0);
        return first >= 'a' && first <= 'z' ? String.valueOf(first).toUpperCase(Locale.US) : "#";
    }
}
