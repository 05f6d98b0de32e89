package app.core.base.record;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;

import app.api.remote.RunRecordRemote;
import app.base.middleware.data.pace.RunRecordStats;
import co.evterix.app.domain.RunRecord;

/**
 * A run's kilometre nodes (kilonNodeTime, "[meter,second,lat,long,index]-[...]") with the pace of
 * each split. The half and full marathon marks stand between the kilometres and are not splits.
 */
public class KiloNodes {

    public static class KiloNode {
        public int meter;
        public int duration;
        /** Seconds a kilometre of the split that ends here. */
        public int pace;
        /** This split's pace less the one before; above 0 is slower. */
        public int paceChange;

        public boolean isMarathon() {
            return meter == 21097 || meter == 42195;
        }

        /** Nodes from a JSON array of [meter, second, ...] rows, with the pace of each split. */
        public static List<KiloNode> fromJson(String json) {
            return fromRows(JSON.parseArray(json, int[].class));
        }
    }

    public static List<KiloNode> getKiloNodes(RunRecord record) {
        return fromRows(RunRecordRemote.parseKilonNodes(record.getKilonNodeTime()));
    }

    private static List<KiloNode> fromRows(List<int[]> rows) {
        List<KiloNode> nodes = new ArrayList<>();
        int lastMeter = 0;
        int lastDuration = 0;
        int lastPace = 0;
        for (int[] values : rows) {
            KiloNode node = new KiloNode();
            node.meter = values[0];
            node.duration = values[1];
            if (node.meter > lastMeter) {
                node.pace = (int) ((node.duration - lastDuration) * 1000L / (node.meter - lastMeter));
            }
            node.paceChange = lastPace == 0 ? 0 : node.pace - lastPace;
            if (!node.isMarathon()) {
                lastMeter = node.meter;
                lastDuration = node.duration;
                lastPace = node.pace;
            }
            nodes.add(node);
        }
        return nodes;
    }

    /** The fastest or the slowest whole split of the record. */
    public static String getExtremePace(RunRecordStats stats, boolean fastest) {
        return stats.getKmPace(fastest);
    }
}
