/*
 * Opens the health report through the app's router, with height, weight, gender and age in the
 * link, and reads the figures and verdict the screen shows. The cases are an adult judged by body
 * fat, a child judged by BMI alone with the body-fat row hidden, and a child whose BMI sits just
 * under the normal band. The BMI shown is cut to one decimal, not rounded.
 */
package co.evterix.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evterix.app.R;

@RunWith(RobolectricTestRunner.class)
public class HealthReportActivityTest {

    private HealthReportActivity open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the intent the router starts instead of launching it. The activity
        // is then built from that intent, so the query reaches it as the link carried it.
        GRouter.getInstance().startActivity(app, "priradex://health_report?" + query);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(HealthReportActivity.class, intent).setup().get();
    }

    private static String text(HealthReportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anAdultIsJudgedByBodyFat() {
        // 60 kg at 170 cm: BMI 20.76 (shown cut to 20.7); body fat 1.2 × 20.76 + 20 × 0.23 − 5.4 − 10.8 = 13.3, healthy for a man under 40.
        HealthReportActivity activity = open("height=170&weight=60&gender=1&age=20");
        assertEquals("20.7", text(activity, R.id.tv_bmi));
        assertEquals("13.3", text(activity, R.id.tv_bfp));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bfp).getVisibility());
        assertEquals("健康", text(activity, R.id.tv_body_state_str));
        assertEquals("你的身材很标准，加油加油，保持住！", text(activity, R.id.tv_body_stete_tips_str));

        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The next screen receives formType as the string "1".
        assertEquals("1", next.getStringExtra("formType"));
    }

    @Test
    public void aChildIsJudgedByBmiWithoutTheBodyFatRow() {
        // A skipped weight (0) counts as 50 kg: BMI 17.3, under 18.4.
        HealthReportActivity activity = open("height=170&weight=0&gender=1&age=15");
        assertEquals("17.3", text(activity, R.id.tv_bmi));
        // At age 15 the body-fat row is hidden entirely, not just left blank.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bfp).getVisibility());
        assertEquals("体重偏低", text(activity, R.id.tv_body_state_str));
    }

    @Test
    public void aChildJustUnderTheNormalBandIsUnderweight() {
        // 52 kg at 168 cm: BMI 18.42, under the normal band's 18.5.
        HealthReportActivity activity = open("height=168&weight=52&gender=1&age=15");
        assertEquals("18.4", text(activity, R.id.tv_bmi));
        assertEquals("体重偏低", text(activity, R.id.tv_body_state_str));
    }
}
