package co.evterix.middleware.fragment_v5;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.util2.ScreenUtils;

import lib.core.home.callback.HomeV5Callback;

/**
 * A page of the home screen's bottom tabs. It is named by its tab ("首页", "社区", "发现", "我") and
 * reports its notice count (getBadgeCount) to the home screen under that name.
 */
public abstract class HomeBaseFragmentV5 extends Fragment {
    private final String tabName;
    private HomeV5Callback homeV5Callback;
    /** The activity the tab is attached to. */
    protected Context context;

    public HomeBaseFragmentV5(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /** The page's name in the analytics: its tab's name. */
    public String getPageTitle() {
        return tabName;
    }

    public int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    /** The display's height in pixels. */
    public int getDisplayHeight() {
        return ScreenUtils.getScreenHeight(context);
    }

    public void setHomeV5Callback(HomeV5Callback homeV5Callback) {
        this.homeV5Callback = homeV5Callback;
    }

    /** The number of unread notices of this page; none unless the page counts some. */
    public int getBadgeCount() {
        return 0;
    }

    public void notifyHomeCallback() {
        if (homeV5Callback != null) {
            homeV5Callback.updateNoticeCount(tabName, getBadgeCount());
        }
    }

    /** Called when the home screen switches to this page's tab. */
    public void onTabSelected() {
    }

    /** Called when the home screen switches away from this page's tab. */
    public void onTabUnselected() {
    }
}
