package co.evterix.app.bean;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * One 5-second sample of a run's steps, as a record's stepcontent holds them: "[[steps, meters],...]".
 */
public class StepNode {
    /** Steps taken in the 5 seconds. */
    public int step5;
    /** Meters run in the 5 seconds. */
    public int distance5;

    /** The samples of a stepcontent; an entry that is not a pair of numbers is skipped. */
    public static List<StepNode> fromJson(String stepcontent) {
        List<StepNode> nodes = new ArrayList<>();
        if (stepcontent == null || stepcontent.trim().isEmpty()) {
            return nodes;
        }
        try {
            JSONArray array = new JSONArray(stepcontent);
            for (int i = 0; i < array.length(); i++) {
                JSONArray pair = array.optJSONArray(i);
                if (pair == null || pair.length() < 2) {
                    continue;
                }
                StepNode node = new StepNode();
                node.step5 = pair.optInt(0);
                node.distance5 = pair.optInt(1);
                nodes.add(node);
            }
        } catch (JSONException e) {
            return nodes;
        }
        return nodes;
    }
}
