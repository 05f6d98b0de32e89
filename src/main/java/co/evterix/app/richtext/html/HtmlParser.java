package co.evterix.app.richtext.html;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads rich text's HTML.
 */
public class HtmlParser {
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    /** The src of each picture (img tag) in the HTML, in order. */
    public static List<String> findImages(String html) {
        List<String> images = new ArrayList<>();
        if (html == null) {
            return images;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            images.add(matcher.group(1));
        }
        return images;
    }
}
