/*
 * Base for feed activities. After the parent toolbar setup, initToolBar removes the toolbar's
 * padding and sets its height to the topbar_height dimension, unless fixToolbar has been set to
 * false. Subclasses must supply a FeedFragment.
 */
package co.evterix.app.activity.feed;

import android.view.ViewGroup;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.fragment.FeedFragment;
import co.evterix.feed.R;

public abstract class BaseFeedActivity extends AppCompactBaseActivity{
    public boolean fixToolbar = true;

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (fixToolbar) {
            ViewGroup v = getToolbar();
            if (v != null) {
                v.setPadding(0,0,0,0);
                v.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.topbar_height);
            }
        }
    }

    public void setFixToolbar(boolean fixToolbar) {
        this.fixToolbar = fixToolbar;
    }

    public abstract FeedFragment getFeedFragment();
}
