/*
 * Caches three crew lists as JSON in the default PreferenceStore, one key per list. Each save
 * overwrites its key. Each read deserialises its key and turns any failure into an empty list
 * after reporting the error to RxJavaPluginUtils.
 */
package crew.cache;

import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.domain.KOLRecomCrew;

import app.util2.PreferenceStore;
import app.util2.json.GsonParser;

import java.util.ArrayList;
import java.util.List;

public class CrewListCache {

    public PreferenceStore prefs;

    public static final String KOL_RECOM_LIST_KEY = "kol_recom_list_name";
    public static final String RECOMMEND_LIST_KEY = "crew-recommendList";
    public static final String NEARBY_LIST_KEY = "crew-nearbyList";

    public CrewListCache() {
        prefs = PreferenceStore.getDefault();
        // Installs a GsonParser on the store before this class makes any putList or getList call.
        prefs.setJsonParser(new GsonParser());
    }

    /**
     * 获取KOL推荐团列表
     */
    public List<KOLRecomCrew> getKolRecomList() {
        try {
            // On an exception the caller gets a new empty ArrayList instead of the error.
            return prefs.getList(KOL_RECOM_LIST_KEY, KOLRecomCrew.class);
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
            return new ArrayList<>();
        }
    }

    /**
     * 保存KOL推荐团的结果
     */
    public void saveKolRecomList(List<KOLRecomCrew> list) {
        prefs.putList(KOL_RECOM_LIST_KEY, list);
    }

    /**
     * 保存附近跑团列表
     */
    public void saveNearbyList(List<CrewV2> list) {
        // The nearby and recommend lists share the CrewV2 element type but sit under separate
        // keys, so saving one never changes the other.
        prefs.putList(NEARBY_LIST_KEY, list);
    }

    /**
     * 获取附近跑团列表
     */
    public List<CrewV2> getNearbyList() {
        try {
            return prefs.getList(NEARBY_LIST_KEY, CrewV2.class);
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
            return new ArrayList<>();
        }
    }

    /**
     * 保存跑团推荐列表
     */
    public void saveRecommendList(List<CrewV2> list) {
        prefs.putList(RECOMMEND_LIST_KEY, list);
    }
    /**
     * 获取跑团推荐列表
     */
    public List<CrewV2> getRecommendList() {
        try {
            return prefs.getList(RECOMMEND_LIST_KEY, CrewV2.class);
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
            return new ArrayList<>();
        }
    }
}
