/*
 * Counts the non-overlapping "#name#" matches in a text; null counts 0.
 */
package common.modules.app.utils.topic;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Topics in a feed's text are written "#name#". */
public class TopicUtils {
    /**
     * Each match consumes both hash marks, so "#a#b#" counts 1, and "##" counts 0 because a name
     * needs at least one character.
     */
    private static final Pattern TOPIC = Pattern.compile("#[^#]+#");

    public static int countTopics(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        Matcher matcher = TOPIC.matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }
}
