/*
 * Adds menu and title helpers on top of BaseFragment. Each menu click is first offered to
 * handleMenuTitle by its title, and every selection, handled or not, is reported to Sensors Data.
 * The title helpers act on the host activity, getBaseActivity casts that activity to
 * AppCompactBaseActivity, and getToolbar looks up R.id.toolbar in it.
 */
package co.evterix.app.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.base.R;
import co.evterix.app.ui.BaseFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AbstractNewFragment extends BaseFragment {
    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        CharSequence title = item.getTitle();
        // A null title is passed as an empty string, so overrides can compare text without null
        // checks.
        if (handleMenuTitle(title == null ? "" : title)) {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean b = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return b;
    }

    public boolean handleMenuTitle(CharSequence charSequence) {
        return false;
    }

    public AppCompactBaseActivity getBaseActivity() {
        return (AppCompactBaseActivity) getActivity();
    }

    public void setTitleRes(int id) {
        CharSequence textString = getString(id);
        setTitleText(textString);
    }

    public void setTitleText(CharSequence textString) {
        if (getActivity() != null)
            getActivity().setTitle(textString);
    }

    public String getTitleText() {
        return getActivity().getTitle().toString();
    }

    public Toolbar getToolbar() {
        return (Toolbar) getActivity().findViewById(R.id.toolbar);
    }

}
