package co.evterix.shoe.activity;

import android.app.Activity;
import android.view.MenuItem;

import app.api.download.ActivityStack;

import co.evterix.app.activity.base.AppCompactBaseActivity;

/**
 * Base of the shoe screens: a menu item reaches the screen as its title
 * (onOptionsItemSelected(CharSequence)), and the up arrow closes it. entryFlag tells whether the
 * shoe store was opened from its "new" entry.
 */
public class BaseShoeActivity extends AppCompactBaseActivity {
    private static boolean entryFlag;

    public static void setEntryFlag(boolean flag) {
        entryFlag = flag;
    }

    /**
     * Set while a run's shoe picker sends the user to add a shoe (setSelectingShoe): the shoe added
     * then closes the add screens, back to the run.
     */
    protected static boolean returnOnAdd;
    /** A shoe added shows the long tip, or only closes the add screens; no screen sets these yet. */
    protected static boolean showLongTipOnAdd;
    protected static boolean backOnAdd;

    public static void setSelectingShoe(boolean selecting) {
        returnOnAdd = selecting;
    }

    public static void setReturnOnAdd(boolean returnOnAdd) {
        BaseShoeActivity.returnOnAdd = returnOnAdd;
    }

    public static void setShowLongTipOnAdd(boolean showLongTipOnAdd) {
        BaseShoeActivity.showLongTipOnAdd = showLongTipOnAdd;
    }

    /** Closes every shoe screen open (the brand list, the shoe, its size), back to where the add began. */
    protected void finishAddShoeFlow() {
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            if (activity instanceof BaseShoeActivity) {
                activity.finish();
            }
        }
        finish();
    }

    /** Set when a run's record got another shoe, so the shoe lists load again. */
    private static boolean shoeChanged;

    public static void setShoeChanged(boolean changed) {
        shoeChanged = changed;
    }

    /** Whether the screen asks for its data again when it comes back (the shoe store loads once, then on shoe events). */
    protected boolean needRefresh = true;
    protected boolean needReload = true;

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getTitle() != null && onOptionsItemSelected(item.getTitle())) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean onOptionsItemSelected(CharSequence title) {
        return false;
    }
}
