/*
 * Tests ShoeBrandListActivity against a MockWebServer whose Dispatcher records the /brand-list
 * request body. It answers that path with two brands listed out of display order, and answers
 * every other path with the search-hint body. The test polls the main looper until three cells
 * exist and the hint has changed. It then binds each cell by hand to read its name, and reads the
 * brands stored on the device back through ShoeBrandDao.
 */
package co.evterix.shoe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.shoe.dao.ShoeBrandDao;
import app.util2.ServerConfig;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.ShoeBrand;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The shoe brand list: the server's brands in their display order, then the custom-shoe cell; the
 * brands are kept on the device, and the search hint's '#' read as quotes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeBrandListActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's thread and read by the test, hence volatile.
     */
    private volatile String brandListBody;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Pace (disp_order 2) is sent before Aero (disp_order 1). Expecting Aero at
                // position 0 shows that the list is sorted by disp_order, not kept in server
                // order.
                if (request.getPath().endsWith("/brand-list")) {
                    brandListBody = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"ret\":0,\"data\":["
                            + "{\"brand_id\":8,\"brand_name\":\"Pace\",\"disp_order\":2},"
                            + "{\"brand_id\":5,\"brand_name\":\"Aero\",\"disp_order\":1}]}");
                }
                // Every other request, including the hint request, gets this body.
                return new MockResponse().setBody("{\"ret\":0,\"data\":{\"searchHintV2\":\"搜 #Fly 3#\"}}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Creates and binds a view holder for a position directly, so a cell's text can be read
     * without measuring or laying out the list. The custom cell, at position 2, goes through its
     * own view type here, and its layout too must carry tv_brand_name.
     */
    private static String cellName(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_brand_name)).getText().toString();
    }

    @Test
    public void theServersBrandsAreListedInOrderThenTheCustomCell() throws Exception {
        ShoeBrandListActivity activity = Robolectric.buildActivity(ShoeBrandListActivity.class).setup().get();
        // Polls in 50 ms rounds, up to 100 rounds, until there are two brands plus the custom cell
        // and the hint has replaced the default shoe_home_search text.
        for (int i = 0; i < 100 && (activity.recyclerView.getAdapter().getItemCount() < 3
                || activity.edt_search.getText().toString().equals(activity.getString(R.string.shoe_home_search))); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The brands are asked for as a form body: page 1, 100 per page.
        assertEquals("page=1&pagesize=100", brandListBody);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Aero", cellName(activity.recyclerView, 0));
        assertEquals("Pace", cellName(activity.recyclerView, 1));
        assertEquals(activity.getString(R.string.shoe_custom_add), cellName(activity.recyclerView, 2));
        assertEquals("搜 \"Fly 3\"", activity.edt_search.getText().toString());

        // Two brands are stored, in display order (Aero, id 5, first); the custom cell is not
        // among them.
        List<ShoeBrand> kept = new ShoeBrandDao().getShoeBrands();
        assertEquals(2, kept.size());
        assertEquals(5, kept.get(0).getBrandId());
    }
}
