/*
 * Checks ShoeSelectAdapter's getView under Robolectric. Four shoes parsed from JSON, with ids -1,
 * 0, 12 and -2, give four cells. The first three show the cv_shoe_select card and the last has it
 * gone.
 */
package shoe.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import co.evterix.shoe.R;
import co.evterix.shoe.bean.UserShoe;

/** The shoe picker's pictures: the "more" cell (-1), a shoe with no catalogue id (0) and store shoes show; any lower id hides its card. */
@RunWith(RobolectricTestRunner.class)
public class ShoeSelectAdapterTest {

    /**
     * Goes through Gson so that the fields are set from the JSON keys shoe_id and cover_img rather
     * than by assignment.
     */
    private static UserShoe shoe(int shoeId) {
        return new Gson().fromJson("{\"shoe_id\":" + shoeId + ",\"cover_img\":\"https://img.example/s.png\"}", UserShoe.class);
    }

    @Test
    public void onlyShoeIdsFromMinusOneUpShowTheirCard() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoeSelectAdapter adapter = new ShoeSelectAdapter(Arrays.asList(shoe(-1), shoe(0), shoe(12), shoe(-2)), host);
        FrameLayout parent = new FrameLayout(host);

        assertEquals(4, adapter.getCount());
        // Positions 0 to 2 hold ids -1, 0 and 12, each of them -1 or above.
        for (int position = 0; position < 3; position++) {
            assertEquals(View.VISIBLE, adapter.getView(position, parent).findViewById(R.id.cv_shoe_select).getVisibility());
        }
        // Id -2 is below -1, so its card is gone, not just invisible.
        assertEquals(View.GONE, adapter.getView(3, parent).findViewById(R.id.cv_shoe_select).getVisibility());
    }
}
