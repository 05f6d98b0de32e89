/*
 * Decides whether to show a one-time tip once the user has a completed badge series. It combines
 * BadgeDao.hasCompleteSeries with a boolean flag in its own "badges_tips" store, and that flag is
 * not keyed by uid.
 */
package app.badge.data;

import app.util2.PreferenceStore;
import app.util2.json.GsonParser;

/**
    弹窗管理，完成某系列弹窗
*/
public class BadgeTipsManager {
    public BadgeDao badgeDao;
    public PreferenceStore prefs;

    public BadgeTipsManager() {
        this(PreferenceStore.getInstance("badges_tips"), new BadgeDao());
    }

    public BadgeTipsManager(PreferenceStore sharedPres, BadgeDao badgeDao) {
        this.badgeDao = badgeDao;
        prefs = sharedPres;
        prefs.setJsonParser(new GsonParser());
    }

    // 某系列徽章是否弹窗
    public boolean hasShownTips() {
        return prefs.getBoolean("tips_2800", false);
    }

    public boolean shouldShowTips(int uid) {
        // Both conditions must hold: a completed series in the database and the flag not yet set.
        return badgeDao.hasCompleteSeries(uid) && !hasShownTips();
    }

    // 设置弹窗
    public void setTipsShown(boolean hasPopuped) {
        prefs.putBoolean("tips_2800", hasPopuped);
    }
}
