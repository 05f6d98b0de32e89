/*
 * Inflates a bar into the activity's decor view and sets its text to the activity's fully
 * qualified class name. The binding object is created with this instance and the view before
 * mTvMessage is used, since nothing else here assigns that field. remove detaches the view and
 * drops the reference, so later calls do nothing.
 */
package co.evterix.app.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import co.evterix.app.base.R;

/**
 * A small bar laid over the screen in super mode, naming the screen shown; a long click removes it.
 */
public class FloatAppInfoBar {

    TextView mTvMessage;
    private final Activity activity;
    private View view;

    public FloatAppInfoBar(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        // Inflated with the decor as parent to get its layout params but not attached, then added
        // explicitly on the next line.
        view = LayoutInflater.from(activity).inflate(R.layout.float_app_info_bar, decor, false);
        decor.addView(view);
        new FloatAppInfoBar_ViewBinding(this, view);
        mTvMessage.setText(activity.getClass().getName());
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    boolean onItemLongClick(View v) {
        remove();
        return true;
    }

    public void remove() {
        // The null and parent checks let remove be called again after the view is gone.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
