/*
 * Checks the parameter table where it sits in the full contrast-detail layout, not as a standalone
 * view. Each test inflates ActivityShoeContrastDetailBinding into a fresh activity, takes its
 * viewContrastParam, and binds a bean whose parameter array is parsed from JSON. The first test
 * lays the list out by hand and reads the second row's three text cells. The second test checks
 * that an empty array hides the view.
 */
package co.evterix.equipment.mvvm.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.equipment.R;
import co.evterix.equipment.bean.ContrastDetailBean;
import co.evterix.equipment.databinding.ActivityShoeContrastDetailBinding;

/** The compared shoes' parameters on the comparison's detail layout: a row a parameter with each shoe's value; none hides the view. */
@RunWith(RobolectricTestRunner.class)
public class ShoeContrastParamViewTest {

    /**
     * Reaching the view through the detail binding builds it with whatever attributes that layout
     * gives it, as on the real screen.
     */
    private static ShoeContrastParamView paramView() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityShoeContrastDetailBinding binding = ActivityShoeContrastDetailBinding.inflate(host.getLayoutInflater());
        host.setContentView(binding.getRoot());
        return binding.viewContrastParam;
    }

    @Test
    public void eachParameterShowsBothShoesValues() {
        ShoeContrastParamView view = paramView();
        view.bindParameters(new Gson().fromJson("{\"parameter\":[{\"name\":\"Weight\",\"oneValue\":\"230g\",\"twoValue\":\"255g\"},"
                + "{\"name\":\"Drop\",\"oneValue\":\"8mm\",\"twoValue\":\"10mm\"}]}", ContrastDetailBean.class));
        RecyclerView list = view.findViewById(R.id.recyclerView);
        // A fixed 720 px width with unbounded height, then layout, so rows are bound and their
        // holders can be looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());

        assertEquals(2, list.getAdapter().getItemCount());
        // Adapter position 1 is the second parameter: Drop, with 8mm for the first shoe and 10mm
        // for the second.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Drop", ((TextView) row.findViewById(R.id.tv_contrast_type)).getText().toString());
        assertEquals("8mm", ((TextView) row.findViewById(R.id.tv_contrast_name1)).getText().toString());
        assertEquals("10mm", ((TextView) row.findViewById(R.id.tv_contrast_name2)).getText().toString());
    }

    @Test
    public void noParametersHideTheView() {
        ShoeContrastParamView view = paramView();
        // An empty parameter array is the case that must leave the view GONE.
        view.bindParameters(new Gson().fromJson("{\"parameter\":[]}", ContrastDetailBean.class));
        assertEquals(View.GONE, view.getVisibility());
    }
}
