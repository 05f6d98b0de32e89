/*
 * Draws the radar with one series of nine values onto a 1080×600 bitmap-backed canvas, then counts
 * the circles that the Robolectric canvas shadow recorded. Expecting exactly nine ties the dot
 * count to the number of values, so any other circle drawn during the pass would fail the test.
 */
package co.evterix.equipment.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The equipment radar: a single series is drawn alone, on as many axes as it has values.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentRadarViewTest {

    @Test
    public void aSingleSeriesOfNineValuesDrawsOnlyItsOwnNineDots() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EquipmentRadarView radar = new EquipmentRadarView(host);
        radar.setSingleSeries(new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I"},
                new double[]{50, 60, 70, 80, 90, 80, 70, 60, 50});
        // Measure and layout run before drawing so the view has a size to place its axes in.
        radar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        radar.layout(0, 0, 1080, 600);

        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888));
        radar.draw(canvas);
        // One circle for each value: nine labels and nine values give nine circles.
        assertEquals(9, shadowOf(canvas).getCirclePaintHistoryCount());
    }
}
