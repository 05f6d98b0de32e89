/*
 * Builds a RunRecord from a server JSON object. Most fields are read with optInt or optString, so
 * a missing key gives 0 or "". Fields guarded by has() keep RunRecord's own default when the key
 * is absent. Any exception goes to RxJavaPluginUtils.handleError, and the partly filled record is
 * still returned. The node and nodeattach arrays are flattened into the kilonNodeTime string.
 */
package app.cache;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.util.RxJavaPluginUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 跑步记录
 */

public final class RunRecordParser {

    /**
     * 转换json
     */
    public static RunRecord parseRunRecord(JSONObject json) {
        // Created before the try block so a record, possibly only partly filled, is returned even
        // when parsing fails.
        RunRecord record = new RunRecord();
        try {
            record.setRunid(json.optString("runid"));
            record.fid = json.optInt("fid");
            if (json.has("postRunId")) {
                record.postRunId = json.optInt("postRunId");
            }
            record.uid = json.optInt("uid");
            record.runType = json.optInt("type");
            record.meter = json.optInt("meter");
            record.second = json.optInt("second");
            record.province = json.optString("province");
            record.city = json.optString("city");
            record.source = json.optString("source");
            record.matchid = json.optInt("matchid");
            record.matchname = json.optString("matchname");
            record.courseid = json.optInt("courseid");
            record.coursename = json.optString("coursename");
            record.ismatchcompleted = json.optString("ismatchcompleted");

            if (json.has("trackId")) {
                record.trackId = json.optInt("trackId");
            }

            if (json.has("turnSpeed")) {
                record.turnSpeed = json.optString("turnSpeed");
            }

            if (json.has("altitude")) {
                record.altitude = json.optString("altitude");
            }

            if (json.has("content"))
                record.content = json.optString("content");
            if (json.has("stepcontent"))
                record.stepcontent = json.optString("stepcontent");
            if (json.has("heartrate")) {
                record.setHeartRate(json.optString("heartrate"));
            }

            // Not guarded by has(), so a missing key sets "".
            record.setHeartratesource(json.optString("heartratesource"));

            if (json.has("calorie")) {
                record.setCalorie(json.optInt("calorie"));
            }

            if (json.has("daka")) {
                record.setDaka(json.optInt("daka"));
            }
            // Derives calorie from daka only when calorie is still 0. For example, daka 250 gives
            // calorie 250000.
            if (record.getCalorie() == 0 && record.getDaka() != 0)
                record.setCalorie(record.getDaka() * 1000);
            if (json.has("url")) {
                record.weixinurl = json.optString("url");
            }

            if (json.has("fraud")) {
                record.setIs_fraud(json.optInt("fraud"));
            }

            if (json.has("private")) {
                record.setIs_private(json.optInt("private"));
            }

            record.lasttime = json.optInt("lasttime");
            // Falls back to "endtime" when "lasttime" is missing or not positive.
            if (record.lasttime <= 0) {
                record.lasttime = json.optInt("endtime");
            }
            record.starttime = json.optInt("starttime");
            if (json.has("node")) {
                try {
                    JSONArray nodearray = json.optJSONArray("node");
                    JSONArray nodeAttachArray = json.optJSONArray("nodeattach");
                    JSONArray array = new JSONArray();
                    // Pairs the arrays only when both exist with the same non-zero length. Each
                    // entry then becomes [node0, node1, attach0, attach1, attach2].
                    if (nodeAttachArray != null && null != nodearray && nodeAttachArray.length() == nodearray.length() && nodearray.length() > 0) {
                        int len = Math.min(nodeAttachArray.length(), nodearray.length());
                        for (int j = 0; j < len; j++) {
                            JSONArray node = nodearray.getJSONArray(j);
                            JSONArray nodeAttach = nodeAttachArray.getJSONArray(j);
                            JSONArray entry = new JSONArray();
                            entry.put(node.opt(0));
                            entry.put(node.opt(1));
                            entry.put(nodeAttach.opt(0));
                            entry.put(nodeAttach.opt(1));
                            entry.put(nodeAttach.opt(2));
                            array.put(entry);
                        }
                    } else if (null != nodearray && nodearray.length() > 0) {
                        for (int i = 0; i < nodearray.length(); i++) {
                            JSONArray node = nodearray.getJSONArray(i);
                            JSONArray entry = new JSONArray();
                            entry.put(node.opt(0));
                            entry.put(node.opt(1));
                            array.put(entry);
                        }
                    }
                    // Example: [[1,"2"],[3,4]] loses its quotes, giving [[1,2],[3,4]]. Then "],["
                    // becomes "]-[", giving [[1,2]-[3,4]]. The substring strips the outer
                    // brackets, leaving [1,2]-[3,4]. An empty array "[]" ends as "".
                    String nodeStr = array.toString().replace("\"", "").replace("],[", "]-[");
                    record.kilonNodeTime = nodeStr;
                    record.kilonNodeTime = record.kilonNodeTime.substring(1, record.kilonNodeTime.length() - 1);
                } catch (Exception e) {
                    // Node errors are reported here, so parsing continues with pause, stepremark
                    // and the fields after them.
                    RxJavaPluginUtils.handleError(e);
                }
            }

            if (json.has("pause")) {
                record.setPause(json.optString("pause"));
            }

            if (json.has("stepremark")) {
                record.setStepremark(json.optString("stepremark"));
            }

            // Unguarded, so an absent key sets 0.
            record.setSampleinterval(json.optInt("sampleinterval"));
            record.setTotalsteps(json.optInt("totalsteps"));
        } catch (Exception ex) {
            RxJavaPluginUtils.handleError(ex);
        }
        return record;
    }
}
