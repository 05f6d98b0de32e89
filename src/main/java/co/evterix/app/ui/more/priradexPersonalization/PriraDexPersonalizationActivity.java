/*
 * Shows a personalization screen with one SmartBar toggle whose state is kept in
 * MySharedPreferences. onCreate binds the views and hides the whole SmartBar row unless the device
 * reports a SmartBar. It then restores the saved switch value and only after that registers itself
 * as the toggle listener. Each later toggle writes the new value and calls
 * HomeActivityV5.startHomeActivity.
 */
package co.evterix.app.ui.more.priradexPersonalization;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.home_v4.activity.HomeActivityV5;
import co.evterix.app.preferences.MySharedPreferences;
import co.evterix.app.ui.BasePresenterActivity;

import com.zcw.togglebutton.ToggleButton;

import java.lang.reflect.Method;

public class PriraDexPersonalizationActivity extends BasePresenterActivity implements ToggleButton.OnToggleChanged {

    @BindView(R.id.tb_priradex_personalization_smartbar_switch)
    public ToggleButton mToggleButtonSmartBar;

    @BindView(R.id.layout_priradex_personalization_smart_bar)
    public RelativeLayout mSmartBarItem;



    /**
     * 设备是否带有 SmartBar
     */
    private boolean isSmartBarAvailable() {
        // Looks for a public method named hasSmartBar on android.os.Build and invokes it
        // statically. The answer stays false if no such method exists or if invoking, casting or
        // unboxing the result fails, including a null result, because the catch swallows the
        // exception.
        try {
            Class<?> myclass = Class.forName("android.os.Build");
            Method[] methods = myclass.getMethods();

            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                if (method.getName().equals("hasSmartBar")) {
                    return (Boolean) method.invoke(null);
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.priradex_personalization_activity);
        setTitle(R.string.priradex_personalization);
        ButterKnife.bind(this);

        mSmartBarItem.setVisibility(isSmartBarAvailable() ? View.VISIBLE : View.GONE);
        // The listener is attached after setChecked, so restoring the saved value cannot reach
        // onToggle, re-save the value or start the home activity.
        mToggleButtonSmartBar.setChecked(MySharedPreferences.getInstance().getSmartBarSwitch());
        mToggleButtonSmartBar.setOnToggleChanged(this);
    }

    @Override
    public void onToggle(boolean isChecked) {
        MySharedPreferences.getInstance().setSmartBarSwitch(isChecked);
        HomeActivityV5.startHomeActivity(this);
    }
}
