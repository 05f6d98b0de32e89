package app.util2;

/**
 * The index section a name falls under: the upper-case letter its pinyin starts with, or "#".
 */
public class SectionKeyUtils {
    private static final PinyinHelper pinyin = new PinyinHelper();

    public static String toSectionKey(String name) {
        return pinyin.getHeadLetter(name);
    }
}
