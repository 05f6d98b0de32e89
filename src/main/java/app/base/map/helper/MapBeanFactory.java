package app.base.map.helper;

import java.util.ArrayList;
import java.util.List;

import app.util2.PreferenceStore;
import app.util2.ResourceUtils;
import co.evterix.app.R;
import co.evterix.map.bean.CustomMapBean;

/**
 * The map styles the user can pick for each map type, and the style chosen for each scene
 * (a caller's key, e.g. 666 for running), kept in the settings.
 */
public class MapBeanFactory {
    /** The map types as MultiMapView numbers them. */
    private static final int MAP_TYPE_AMAP = 0;
    private static final int MAP_TYPE_MAPBOX = 2;

    /** The map type last used (MultiMapView keeps it under "last_use_map"). */
    public static int getMapType() {
        return PreferenceStore.getInstance().getInt("last_use_map", MAP_TYPE_AMAP);
    }

    public static List<CustomMapBean> getCustomMapBeans(int mapType) {
        List<CustomMapBean> beans = new ArrayList<>();
        if (mapType == MAP_TYPE_MAPBOX) {
            beans.add(new CustomMapBean("mapbox_streets", string(R.string.standard_map_type), R.drawable.icon_jmap_standard, R.color.color_map_standard, "mapbox://styles/mapbox/streets-v11", ""));
            beans.add(new CustomMapBean("mapbox_dark", string(R.string.dark_map_type), R.drawable.icon_jmap_dark_blue, R.color.color_amap_dark_blue, "mapbox://styles/mapbox/dark-v10", ""));
        } else {
            beans.add(new CustomMapBean("amap_standard", string(R.string.standard_map_type), R.drawable.icon_jmap_standard, R.color.color_map_standard, "", ""));
            beans.add(new CustomMapBean("amap_dark_blue", string(R.string.deepblue_map_type), R.drawable.icon_jmap_dark_blue, R.color.color_amap_dark_blue, "amap/dark_blue.data", ""));
        }
        return beans;
    }

    /** The chosen style's id, or the first style's when none was chosen. */
    public static String getStyleId(int mapType, int scene) {
        return PreferenceStore.getInstance().getString(key(mapType, scene), getCustomMapBeans(mapType).get(0).getId());
    }

    public static void putStyleId(int mapType, int scene, String styleId) {
        PreferenceStore.getInstance().putString(key(mapType, scene), styleId);
    }

    private static String key(int mapType, int scene) {
        return "map_style_" + mapType + "_" + scene;
    }

    private static String string(int id) {
        return ResourceUtils.getString(id);
    }
}
