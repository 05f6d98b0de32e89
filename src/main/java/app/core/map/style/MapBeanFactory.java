package app.core.map.style;

import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

import app.util2.PreferenceStore;
import app.util2.ResourceUtils;
import co.evterix.app.R;
import co.evterix.map.bean.CustomMapBean;

/**
 * The map styles offered for each map type (0 AMap, 2 Mapbox), and the style chosen for each use,
 * stored per map type and use key (666 the running map, 777 the record and replay maps).
 */
public class MapBeanFactory {
    public static final int MAP_TYPE_AMAP = 0;
    public static final int MAP_TYPE_MAPBOX = 2;

    private static int mapType = -1;

    public static void setMapType(int type) {
        mapType = type;
    }

    /** The type MultiMapView last built, else the one last used (kept under "last_use_map"). */
    public static int getMapType() {
        return mapType >= 0 ? mapType : PreferenceStore.getInstance().getInt("last_use_map", MAP_TYPE_AMAP);
    }

    public static List<CustomMapBean> getAmapStyles() {
        List<CustomMapBean> styles = new ArrayList<>();
        styles.add(new CustomMapBean("amap_standard", ResourceUtils.getString(R.string.standard_map_type),
                R.drawable.icon_jmap_standard, R.color.color_map_standard, "", ""));
        styles.add(new CustomMapBean("amap_dark_blue", ResourceUtils.getString(R.string.deepblue_map_type),
                R.drawable.icon_jmap_dark_blue, R.color.color_amap_dark_blue, "amap/dark_blue.data", ""));
        return styles;
    }

    public static List<CustomMapBean> getMapboxStyles() {
        List<CustomMapBean> styles = new ArrayList<>();
        styles.add(new CustomMapBean("mapbox_streets", ResourceUtils.getString(R.string.standard_map_type),
                R.drawable.icon_jmap_standard, R.color.color_map_standard, Style.MAPBOX_STREETS, ""));
        styles.add(new CustomMapBean("mapbox_dark", ResourceUtils.getString(R.string.dark_map_type),
                R.drawable.icon_jmap_dark_blue, R.color.color_amap_dark_blue, Style.DARK, ""));
        return styles;
    }

    public static List<CustomMapBean> getCustomMapBeans(int type) {
        return type == MAP_TYPE_MAPBOX ? getMapboxStyles() : getAmapStyles();
    }

    private static String key(int type, int use) {
        return "map_style_" + type + "_" + use;
    }

    /** The saved style id, or the first style's id when none is saved. */
    public static String getStyleId(int type, int use) {
        return PreferenceStore.getInstance().getString(key(type, use), getCustomMapBeans(type).get(0).getId());
    }

    public static void putStyleId(int type, int use, String styleId) {
        PreferenceStore.getInstance().putString(key(type, use), styleId);
    }

    /** The saved style for this use, or the first style when the saved id is unknown. */
    public static CustomMapBean getCustomMapBean(int type, int use) {
        List<CustomMapBean> styles = getCustomMapBeans(type);
        String styleId = getStyleId(type, use);
        for (CustomMapBean style : styles) {
            if (style.getId().equals(styleId)) {
                return style;
            }
        }
        return styles.get(0);
    }

    public static CustomMapBean getAMapStyle() {
        return getCustomMapBean(MAP_TYPE_AMAP, 777);
    }

    public static CustomMapBean getMapboxStyle() {
        return getCustomMapBean(MAP_TYPE_MAPBOX, 777);
    }

    public static CustomMapBean getMapbox2DStyle() {
        return getMapboxStyles().get(0);
    }

    public static boolean isDarkStyle(CustomMapBean bean) {
        return bean != null && (bean.getId().contains("_dark") || bean.getId().endsWith("_satellite"));
    }
}
