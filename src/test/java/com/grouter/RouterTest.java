/*
 * Checks both outcomes of routing. A builder call or a URL with no screen behind it falls through
 * to NotFoundActivity, which shows an update prompt. A URL naming a registered screen starts that
 * screen with the URL's query parameters set in its fields. Each started intent is taken from the
 * application's shadow and built into a real activity with that same intent, so the screen's
 * creation sees what the router put in it.
 */
package com.grouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import co.evterix.app.activity.NotFoundActivity;
import co.evterix.app.activity.tools.SystemRouterActivity;
import co.evterix.app.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /** CommodityDetailActivity (a builder) and a crew event (a URL) are started by the code but held by no file: "not_found" answers. */
    @Test
    public void aScreenThatNoFileHoldsReachesNotFound() {
        Application app = RuntimeEnvironment.getApplication();
        // The pid and source arguments play no part in what is checked: only the class the builder
        // resolves to is asserted.
        GActivityCenter.CommodityDetailActivity().pid(7).source("test").start(app);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotFoundActivity.class.getName(), intent.getComponent().getClassName());
        NotFoundActivity screen = Robolectric.buildActivity(NotFoundActivity.class, intent).setup().get();
        assertEquals("版本更新", screen.getTitleView().getText().toString());
        assertEquals("更新版本", ((Button) screen.findViewById(R.id.btn_update_app)).getText().toString());

        // A custom-scheme URL whose host has no target gets the same fallback as the builder call.
        GRouter.getInstance().startActivity(app, "priradex://crew_event?crewid=3&event_id=5");
        assertEquals(NotFoundActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A screen named in a URL gets the URL's parameters in its @RouterField fields. */
    @Test
    public void aUrlsParametersFillTheScreensFields() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://activity/system_component?componentName=gpsSetting");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemRouterActivity.class.getName(), intent.getComponent().getClassName());
        // Building the screen with the routed intent is what puts componentName into its field.
        SystemRouterActivity screen = Robolectric.buildActivity(SystemRouterActivity.class, intent).setup().get();
        assertEquals("gpsSetting", screen.componentName);
        // The value gpsSetting leads the screen to open the location-source settings and finish at
        // once, which the next assertion checks.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }
}
