/*
 * Binds two WeighingData objects, parsed from JSON with Gson, to one card and reads its views
 * back. The first has two entries of type 1, so the shown weight is the later 61.5, with its
 * change text and arrow, and its zero bodyScore shows the empty-score view. The second has no item
 * list, so the weight falls back to "--", the arrow hides, and the score and body type are shown
 * as given.
 */
package co.evterix.ppscale.activity.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evterix.ppscale.R;
import co.evterix.ppscale.bean.WeighingData;

/** The scale's latest-weighing card: the weight shown is the last figure of type 1 (the weight). */
@RunWith(RobolectricTestRunner.class)
public class PPScaleDataAllViewTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theLastWeightFigureIsShownWithItsChange() {
        PPScaleDataAllView view = new PPScaleDataAllView(RuntimeEnvironment.getApplication());
        // Two type-1 entries with a type-2 entry between them show that the weight is the last
        // type-1 figure, not the first.
        WeighingData data = new Gson().fromJson("{\"createTime\":1700000000,\"nick\":\"Mia\",\"bodyScore\":0,"
                + "\"itemVoList\":[{\"itemType\":1,\"itemValue\":70.0,\"itemUnit\":\"kg\"},"
                + "{\"itemType\":2,\"itemValue\":21.5,\"itemUnit\":\"%\"},"
                + "{\"itemType\":1,\"itemValue\":61.5,\"itemUnit\":\"kg\",\"itemCompareExplain\":\"-0.5kg\",\"itemArrowPoint\":2}]}",
                WeighingData.class);
        view.bindWeighingData(data);
        assertEquals("Mia", text(view, R.id.tv_user_nick));
        assertEquals("61.5", text(view, R.id.tv_weight));
        assertEquals("-0.5kg", text(view, R.id.tv_change_tip));
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_change_tip).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_body_score_empty).getVisibility());

        // The same view is bound a second time, so this also shows that the arrow left by the
        // first bind is hidden again.
        view.bindWeighingData(new Gson().fromJson("{\"bodyScore\":80,\"bodyType\":\"fit\"}", WeighingData.class));
        assertEquals("--", text(view, R.id.tv_weight));
        assertEquals(View.GONE, view.findViewById(R.id.iv_change_tip).getVisibility());
        assertEquals("80", text(view, R.id.tv_body_score));
        assertEquals("fit", text(view, R.id.tv_body_type));
    }
}
