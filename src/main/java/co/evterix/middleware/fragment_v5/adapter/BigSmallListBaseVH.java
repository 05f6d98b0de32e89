/*
 * Base holder for rows of the discover function area, with helpers keyed by a module's code.
 * loadIcon chooses between a dynamic icon and a static icon based on red-dot state.
 * buildGroundIconUrl builds the background image URL, and openModule logs the click and opens a
 * route for the module. The red-dot manager field is shared with subclasses, which clear a flag
 * after a click so that the next bind falls back to the static icon.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.bean.FindingModule;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.shoe.activity.BaseShoeActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import app.shoe.dao.StartingShoeTracker;
import common.base.core.manager.RedDotManager;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.ServerConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能区列表基类
 */
public class BigSmallListBaseVH extends RecyclerView.ViewHolder {

    /**
     * loadIcon reads flags 8 and 17 from this instance, and subclasses clear the same flags
     * through it.
     */
    public RedDotManager config = RedDotManager.getInstance();

    public BigSmallListBaseVH(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Maps a module code to an event label and the list type to an area label. An unknown code, or
     * a type other than 0 or 1, leaves the matching label empty, and the event is still sent.
     * openModule passes a code already turned from null into empty, so the switch never sees null.
     */
    private void trackClick(String code, int type) {
        String groundClickName = "";
        switch (code) {
            case "shoeStore":
                groundClickName = "广场-鞋库";
                break;
            case "activities":
                groundClickName = "广场-跑步活动";
                break;
            case "race":
                groundClickName = "广场-赛事";
                break;
            case "bet":
                groundClickName = "广场-约定跑";
                break;
            case "pleasingGoods":
                groundClickName = "广场-悦货";
                break;
            case "brand":
                groundClickName = "广场-品牌专区";
                break;
            case "colums":
                groundClickName = "广场-专栏";
                break;
            case "crew":
                groundClickName = "广场-跑团";
                break;
            case "onlineMarathon":
                groundClickName = "广场-线上马拉松";
                break;
            case "treasure":
                groundClickName = "广场-月光宝藏";
                break;
            default:
                break;
        }

        String areaName = "";
        if (type == 0) {
            areaName = "广场-小功能键";
        } else if (type == 1) {
            areaName = "广场-大功能区";
        }
        AnalyticsManager.appClick(groundClickName, areaName);
    }

    /**
     * 功能icon控制，优先级：后台动态icon-静态icon
     */
    public void loadIcon(FindingModule findingModule, SimpleDraweeView iv_icon) {
        // A null code becomes empty, so the equals calls below never run on null.
        String code = findingModule.getCode() == null ? "" : findingModule.getCode();
        String staticIconUrl = "";

        // A null static URL is treated as empty. An http value gets a 200x200 webp thumbnail
        // suffix, and any other value is taken as a file name under the square folder of the app
        // assets.
        if (findingModule.getStaticIconUrl() != null) {
            staticIconUrl = findingModule.getStaticIconUrl();
        }

        //服务端返回的icon
        String iconUrl = staticIconUrl.startsWith("http")
                ? ImageUrlUtils.appendThumbVersion(staticIconUrl, "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90")
                : "file:///android_asset/square/" + staticIconUrl;

        //线上马拉松、赛事才显示动态icon
        if ((code.equals("onlineMarathon") || code.equals("race"))
                && !TextUtils.isEmpty(findingModule.getDynamicsIconUrl())) {
            List<String> need = Arrays.asList("onlineMarathon", "race");
            int pos = need.indexOf(code);
            // The list index picks the flag: onlineMarathon sits at index 0 and gets 8, and race
            // sits at index 1 and gets 17. The enclosing check guarantees the index is never -1
            // here.
            int flag = new int[]{8, 17}[pos];

            // The dynamic icon shows only while that red dot is set; once the dot is cleared, the
            // static URL built above is used.
            if (config.hasRedDot(flag)) {
                String dynamicIconUrl = ImageUrlUtils.appendThumbVersion(findingModule.getDynamicsIconUrl(),
                        "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90");
                ImageLoader.load(dynamicIconUrl, iv_icon);
            } else {
                iv_icon.setImageURI(iconUrl);
            }
        } else {
            iv_icon.setImageURI(iconUrl);
        }
    }

    /**
     * 功能区背景图
     */
    public String buildGroundIconUrl(FindingModule findingModule) {
        // Same rule as the static icon, but with a width-480 webp suffix: an http value gets the
        // suffix, and anything else becomes an asset path.
        String groundIconUrl = findingModule.getGroundIconUrl();
        groundIconUrl = groundIconUrl.startsWith("http")
                ? ImageUrlUtils.appendThumbVersion(groundIconUrl, "!/fw/480/compress/true/rotate/auto/format/webp/quality/90")
                : "file:///android_asset/square/" + groundIconUrl;
        return groundIconUrl;
    }

    /**
     * 表格功能跳转控制
     */
    public void openModule(View itemView, FindingModule findingModule, int trackType) {
        String code = findingModule.getCode() == null ? "" : findingModule.getCode();
        String url;
        // The table is rebuilt on every call. onlineMarathon maps to the module's own link, so its
        // route may be null or empty. pleasingGoods maps to a web page whose host depends on
        // whether the test server is configured.
        Map<String, String> map = new HashMap<>();
        map.put("crew", "priradex://discover_crew");
        map.put("bet", "priradex://bet_run_index");
        map.put("race", "priradex://offline_event");  // 线下赛事
        map.put("onlineMarathon", findingModule.getLink());
        map.put("activities", "priradex://running_event");
        map.put("shoeStore", "priradex://shoe_brand");
        map.put("colums", "priradex://talk_main");
        map.put("brand", "priradex://brand_list");
        String host = ServerConfig
                .getInstance()
                .isTestServer() ? "https://ec-test.shop.example/index.html#/newTheme" : "https://ec" +
                ".shop" +
                ".example/index" + ".html#/newTheme";
        map.put("pleasingGoods", host);
        // A code that is missing from the table, such as treasure, gives null here.
        url = map.get(code);

        // The click is logged before navigation and whether or not any route is found.
        trackClick(code, trackType);

        // Routes are tried in order: the table route first, then the module's own link; if neither
        // exists, nothing opens. For shoeStore, a tracker runs and the shoe entry flag is set to
        // false before the route opens.
        if (!TextUtils.isEmpty(url)) {
            if (code.equals("shoeStore")) {
                new StartingShoeTracker().track();
                BaseShoeActivity.setEntryFlag(false);
            }
            GRouter.getInstance().startActivity(itemView.getContext(), url);
        } else if (!TextUtils.isEmpty(findingModule.getLink())) {
            GRouter.getInstance().startActivity(itemView.getContext(), findingModule.getLink());
        }
    }
}
