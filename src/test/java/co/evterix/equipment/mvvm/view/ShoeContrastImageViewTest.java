/*
 * Binds a comparison bean parsed from JSON into the picture strip, then checks both the strip and
 * the full-screen preview it opens. The first test lays out the RecyclerView by hand so its view
 * holders exist. It taps one, lets the main looper run the click, and finds the ViewPager inside
 * the newest dialog's window by a recursive search. The second test checks that an empty picture
 * list hides the view.
 */
package co.evterix.equipment.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import co.evterix.equipment.R;
import co.evterix.equipment.bean.ContrastDetailBean;

/** The compared shoes' pictures: a tapped picture opens the full-screen pages at its place among the pictures that have a URL. */
@RunWith(RobolectricTestRunner.class)
public class ShoeContrastImageViewTest {

    /**
     * Depth-first walk from the given view, returning the first ViewPager met in child order, or
     * null if the subtree holds none.
     */
    private static ViewPager pagerOf(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pagerOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTappedPictureOpensAtItsPlaceAmongThePicturesWithAUrl() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoeContrastImageView view = new ShoeContrastImageView(host);
        host.setContentView(view);
        view.bindData(new Gson().fromJson("{\"productImg\":[\"https://img.example/a.png\",\"\",\"https://img.example/b.png\"]}",
                ContrastDetailBean.class));
        RecyclerView list = view.findViewById(R.id.recyclerView);
        // Measuring at 720 px wide with unbounded height and then laying out makes the adapter
        // bind rows; without it findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        // All three entries get a row, including the middle one that has no URL.
        assertEquals(3, list.getAdapter().getItemCount());

        // Position 2 is the third picture. Only two entries have a URL, so the pager holds 2 pages
        // and this picture is the second of them, current item 1.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The click's work posted to the main looper runs here, before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog preview = ShadowDialog.getLatestDialog();
        ViewPager pager = pagerOf(preview.getWindow().getDecorView());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void noPicturesHideTheView() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShoeContrastImageView view = new ShoeContrastImageView(host);
        view.bindData(new Gson().fromJson("{\"productImg\":[]}", ContrastDetailBean.class));
        assertEquals(View.GONE, view.getVisibility());
    }
}
