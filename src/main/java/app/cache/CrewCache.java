/*
 * Parses crew entries from a JSON "data" array into CrewV2 objects and holds them in the inherited
 * list. When asked, it also writes them to the database, replacing any stored rows that have the
 * same crewid.
 */
package app.cache;

import co.evterix.crew.domain.CrewV2;

import app.util2.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrewCache extends BaseListCache<CrewV2> {

    public CrewCache() {
    }

    @Override
    public void init(JSONObject json, boolean write) {
        // Refills the existing list object in place instead of replacing it, so a list obtained
        // earlier from getList sees the new contents.
        mList.clear();
        mList.addAll(parseJson(json));
        if (write) {
            save(mList);
        }
    }

    @Override
    public List<CrewV2> parseJson(JSONObject json) {
        List<CrewV2> crewV2s = new ArrayList<>();

        if (json.has("data")) {
            try {
                JSONArray dataArray = json.getJSONArray("data");
                // Each entry has its own try block, so a malformed entry, or one for which valueOf
                // returns null, is skipped without stopping the rest.
                for (int i = 0; i < dataArray.length(); i++) {
                    try {
                        JSONObject crewobj = dataArray.getJSONObject(i);
                        CrewV2 crewV2 = CrewV2.valueOf(crewobj);
                        if (crewV2 != null) {
                            crewV2s.add(crewV2);
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }

        return crewV2s;
    }

    @Override
    public void save(List<CrewV2> datalist) {

        if (datalist == null || datalist.size() == 0)
            return;

        List crewIds = ListUtils.collectField(datalist, "crewid");
        if (crewIds.size() > 0) {
            // "[1, 2]" -> "(1, 2)"
            String ids = "crewid in " + crewIds.toString().replace("[", "(").replace("]", ")");
            CrewV2.getDb().deleteWhere(CrewV2.class, ids);
            CrewV2.getDb().saveAll(datalist);
        }
    }
}
