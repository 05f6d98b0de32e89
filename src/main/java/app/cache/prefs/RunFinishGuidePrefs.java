/*
 * Keeps one postRunId recorded for the run-finish guide ad, as an integer in the personal store.
 */
package app.cache.prefs;

import app.util2.PreferenceStore;

/**
 * 结束跑页面引导广告的SP
 */
public class RunFinishGuidePrefs {

    private PreferenceStore prefs;

    public RunFinishGuidePrefs() {
        this(PreferenceStore.openPersonal());
    }

    public RunFinishGuidePrefs(PreferenceStore sp) {
        prefs = sp;
    }

    /**
     * 获取结束跑页面引导广告 记录的postRunId
     */
    public int getRunFinishGuideAd() {
        // Returns 0 when no postRunId has been saved, so 0 means none recorded.
        return prefs.getInt("run_finish_guide_ad", 0);
    }

    /**
     * 保存结束跑页面引导广告记录的postRunId
     */
    public void setRunFinishGuideAd(int postRunId) {
        prefs.putInt("run_finish_guide_ad", postRunId);
    }
}
