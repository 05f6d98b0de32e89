package co.evterix.app.activity.more;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.map.style.MapBeanFactory;

@RunWith(RobolectricTestRunner.class)
public class MapSettingsActivityTest {

    @Test
    public void theTappedStyleIsWhatTheRunningMapUsesNext() {
        assertEquals("amap_normal", MapBeanFactory.getCustomMapBean(MapBeanFactory.MAP_TYPE_AMAP, 666).getId());
        ActivityController<MapSettingsActivity> controller = Robolectric.buildActivity(MapSettingsActivity.class).setup();
        RecyclerView list = controller.get().recycler_view;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(co.evterix.app.R.id.iv_map_check).getVisibility());
        controller.pause().stop().destroy();

        assertEquals("amap_satellite", MapBeanFactory.getCustomMapBean(MapBeanFactory.MAP_TYPE_AMAP, 666).getId());
    }
}
