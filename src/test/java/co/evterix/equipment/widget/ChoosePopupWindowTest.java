/*
 * Checks the sort popup on a Robolectric activity with three SortBean options, the first one
 * chosen at the start. The test fires the adapter's item-click listener for the third row and
 * records the position the callback receives. It then reads the choose flags on the same bean
 * objects that were passed to the constructor, so the popup has to mark its choice on those beans.
 */
package co.evterix.equipment.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import co.evterix.equipment.bean.SortBean;
import com.imin.sport.R;

/** The sort popup: a tapped option becomes the only chosen one and its position is handed on. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePopupWindowTest {

    @Test
    public void aTappedOptionIsTheOnlyChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SortBean> sorts = Arrays.asList(new SortBean("综合", true), new SortBean("价格升序", false),
                new SortBean("价格降序", false));
        ChoosePopupWindow popup = new ChoosePopupWindow(activity, sorts);
        // Starts at -1, a position no row has, so a callback that never runs fails the first
        // assert.
        AtomicInteger picked = new AtomicInteger(-1);
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        popup.setItemClickCallback(position -> {
            picked.set(position);
            return kotlin.Unit.INSTANCE;
        });

        RecyclerView list = popup.getContentView().findViewById(R.id.rv_choose_sort);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Calls the listener directly instead of tapping a row, so no layout pass is needed.
        // Position 2 is the third option.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 2);

        assertEquals(2, picked.get());
        // Option 0 started chosen, so these checks show the old choice is cleared, not just that
        // the new one is set.
        assertFalse(sorts.get(0).isChoose());
        assertFalse(sorts.get(1).isChoose());
        assertTrue(sorts.get(2).isChoose());
    }
}
