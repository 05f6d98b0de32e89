/*
 * Drives the permission screen's overlay row through a round trip: the row starts with its
 * call-to-action label, a click sends the system overlay-permission request for this package, and
 * an OK result sent back after the shadowed settings report overlays allowed makes the screen
 * relabel the row and go on to its later steps. The permission is granted before the result is
 * delivered, so the granted state is already in place when the screen handles it.
 */
package com.example.imin.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.imin.sport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionActivityTest {

    @Test
    public void overlayRowTurnsOnAfterTheSettingsScreenAndAnUnknownBrandIsTold() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        TextView overlay = activity.findViewById(R.id.tv_permission_floating_window);
        assertEquals("去设置", overlay.getText().toString());

        overlay.performClick();
        // The click's intent is popped here and then used again as the request that the result
        // answers.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        // The data URI names this app's own package, so the settings screen targets this app
        // alone.
        assertEquals("package:" + activity.getPackageName(), request.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("已开启", overlay.getText().toString());
        // Coming back goes on to the battery and background steps; this test device's brand has no
        // background settings screen, which the user is told.
        assertEquals("暂不支持您的手机快速跳转", ShadowToast.getTextOfLatestToast());
    }
}
