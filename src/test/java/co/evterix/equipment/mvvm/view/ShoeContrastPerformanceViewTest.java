/*
 * Binds two shoes' ratings into the performance radar, then checks which name blocks show and
 * where the radar's dots land. The bound helper rates the first shoe fully with RATED and lets
 * each test choose the second shoe's ratings. The drawing test measures and lays out the radar at
 * 600 by 400 and draws it into a bitmap-backed canvas. It then reads the drawn circles back from
 * Robolectric's canvas shadow.
 */
package co.evterix.equipment.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import co.evterix.equipment.R;
import co.evterix.equipment.bean.ContrastDetailBean;

/**
 * The contrast's performance radar: a shoe is drawn only with all six ratings, so one rated shoe
 * drops the other's name block and no rated shoe hides the card.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeContrastPerformanceViewTest {
    /**
     * Six ratings in a fixed order. Light is 4 and wear is 3, the pair the drawing test compares.
     */
    private static final String RATED = "{\"lightScore\":4,\"beautyScore\":4,\"gripScore\":3.5,"
            + "\"wearScore\":3,\"cushionScore\":4.5,\"breathScore\":4}";

    private static ShoeContrastPerformanceView bound(AppCompatActivity host, String grade2) {
        ShoeContrastPerformanceView view = new ShoeContrastPerformanceView(host);
        host.setContentView(view);
        view.bindData(new Gson().fromJson("{\"pidInfo\":[{\"name\":\"Alpha\",\"shoeGrade\":" + RATED
                + "},{\"name\":\"Beta\",\"shoeGrade\":" + grade2 + "}]}", ContrastDetailBean.class));
        return view;
    }

    @Test
    public void anUnratedSecondShoeLeavesTheFirstAlone() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoeContrastPerformanceView both = bound(host, RATED);
        assertEquals(View.VISIBLE, both.findViewById(R.id.cl_shoe2).getVisibility());
        assertEquals("Beta", ((TextView) both.findViewById(R.id.tv_shoe2_name)).getText().toString());

        // One zero rating counts the whole shoe as unrated.
        ShoeContrastPerformanceView one = bound(host, RATED.replace("\"wearScore\":3", "\"wearScore\":0"));
        // The second shoe's block is gone, while the first shoe's block and the card stay, since
        // the first shoe still has all six ratings.
        assertEquals(View.GONE, one.findViewById(R.id.cl_shoe2).getVisibility());
        assertEquals(View.VISIBLE, one.findViewById(R.id.cl_shoe1).getVisibility());
        assertEquals(View.VISIBLE, one.getVisibility());
    }

    /** With only the second shoe rated, the radar's dots sit at that shoe's ratings: wear 3 lies at 3/4 of light 4. */
    @Test
    public void aLoneSecondShoeIsDrawnWithItsOwnRatings() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoeContrastPerformanceView view = new ShoeContrastPerformanceView(host);
        host.setContentView(view);
        // The roles are swapped here: the first shoe gets the zero wear rating and the second is
        // fully rated.
        view.bindData(new Gson().fromJson("{\"pidInfo\":[{\"name\":\"Alpha\",\"shoeGrade\":" + RATED.replace("\"wearScore\":3", "\"wearScore\":0")
                + "},{\"name\":\"Beta\",\"shoeGrade\":" + RATED + "}]}", ContrastDetailBean.class));
        View radar = view.findViewById(R.id.view_radar);
        radar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // 600 by 400 bounds put the middle at (300, 200), the point the assertion measures each
        // dot's distance from.
        radar.layout(0, 0, 600, 400);

        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));
        radar.draw(canvas);
        assertEquals(View.GONE, view.findViewById(R.id.cl_shoe1).getVisibility());
        // Circle 0 is read as light and circle 3 as wear, following the rating order light,
        // beauty, grip, wear; only the second shoe's dots are expected on the canvas.
        ShadowCanvas.CirclePaintHistoryEvent light = shadowOf(canvas).getDrawnCircle(0);
        ShadowCanvas.CirclePaintHistoryEvent wear = shadowOf(canvas).getDrawnCircle(3);
        // Worked example: wear 3 over light 4 gives 0.75 of the distance from the middle, within
        // 0.01. This holds only while a dot's distance grows in proportion to its rating.
        assertEquals(0.75, Math.hypot(wear.centerX - 300, wear.centerY - 200) / Math.hypot(light.centerX - 300, light.centerY - 200), 0.01);
    }
}
