package app.lib.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import app.util2.SystemUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The phone settings that a run's recording needs: location permission, GPS, no battery
 * optimization and notifications. Before a start, a tip names those still off.
 */
public class RunSettingChecker {
    private static MaterialDialog tip;

    public static boolean isAllSettingsOpened(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && SystemUtils.isGpsEnabled()
                && SystemUtils.isIgnoringBatteryOptimization()
                && SystemUtils.isNotificationsEnabled(context);
    }

    public static boolean isTipShowing(Activity activity) {
        return tip != null && tip.isShowing() && tip.getOwnerActivity() == activity;
    }

    /**
     * Starts at once when every setting is on; otherwise after the runner has read the tip.
     */
    public static void showRunTip(Activity activity, Function0<Unit> onStart) {
        if (isAllSettingsOpened(activity)) {
            onStart.invoke();
            return;
        }
        tip = new MaterialDialog.Builder(activity)
                .content("部分跑步设置未开启（定位权限、GPS、电池优化白名单、通知），跑步记录可能中断")
                .positiveText("继续跑步")
                .negativeText("取消")
                .onPositive((dialog, which) -> onStart.invoke())
                .dismissListener(dialog -> tip = null)
                .build();
        tip.setOwnerActivity(activity);
        tip.show();
    }
}
