/*
 * Routed entry that opens a system screen named by componentName. Only "gpsSetting" is handled; it
 * opens the location source settings.
 */
package co.evterix.app.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;

import co.evterix.app.activity.base.AppCompactBaseActivity;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

@RouterActivity("system_component")
public class SystemRouterActivity extends AppCompactBaseActivity {

    private static final String GPS_SETTING_COMPONENT = "gpsSetting";

    @RouterField("componentName")
    public String componentName;

    private void openGpsSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            // If no activity can handle the settings intent, startActivity throws and the user is
            // asked to turn on GPS by hand.
            showToast("开启GPS定位失败，请尝试手动开启GPS");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GRouter.inject(this);
        if (GPS_SETTING_COMPONENT.equals(componentName)) {
            openGpsSettings();
            // Finishes right after starting the settings screen, so pressing back returns past
            // this activity.
            finish();
        }
    }
}
