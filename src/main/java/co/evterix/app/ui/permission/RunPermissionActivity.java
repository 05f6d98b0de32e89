/*
 * Extends the base permission screen, whose layout and rows come from PermissionActivity. This
 * class adds a start helper and a ButterKnife bind after the base onCreate. The notification row
 * reflects the current system setting on every resume. Tap handlers either open the notification
 * settings or pass the location row to the base.
 */
package co.evterix.app.ui.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.ButterKnife;

import com.example.imin.permission.PermissionActivity;

/**
 * The run's permission screen (floating window, battery, background running, vendor settings,
 * notifications and location "always"): the second program's PermissionActivity with the same
 * layout, plus the rows that this app's binding adds.
 */
public class RunPermissionActivity extends PermissionActivity {
    public LinearLayout ll_permission_floating_window;
    public TextView tv_permission_floating_window;
    public TextView tv_permission_battery;
    public TextView tv_permission_background;
    public LinearLayout ll_permission_battery;
    public LinearLayout ll_permission_miui;
    public LinearLayout ll_permission_vivo;
    public LinearLayout ll_permission_course_step;
    public LinearLayout ll_permission_course;
    public TextView tv_permission_hint;
    public HorizontalScrollView course_step_scroll_view;
    public TextView tvPermissionBatteryTitle;
    public TextView tvPermissionBatteryDescrption;
    public TextView tvPermissionNotifaction;
    public TextView tvPermissionDescrption;
    public LinearLayout tvPermissionNotificationMain;
    public TextView tv_always_gps_text;
    public LinearLayout tv_always_permission_gps_main;

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RunPermissionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate lets the base set the content view first, since the bound
        // views are looked up there.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on each resume, so returning from the settings screen updates the row.
        // Only the enabled case changes the row.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // With no click and no background the row no longer acts as a button, and its text
            // becomes a fixed label saying notifications are on.
            tvPermissionNotifaction.setClickable(false);
            tvPermissionNotifaction.setBackground(null);
            tvPermissionNotifaction.setText("已开启");
        }
    }

    public void onNotificationClick() {
        Intent intent;
        // On Android O and later this opens the app's own notification page, named by package.
        // Older versions get the app's details page through a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }

    /**
     * The location "always" row is handled entirely by the base screen's onLocationClick.
     */
    public void tvAlwaysLocationPermission() {
        onLocationClick();
    }
}
