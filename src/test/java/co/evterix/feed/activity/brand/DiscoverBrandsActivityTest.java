/*
 * Opens the brand list through its GRouter route against a MockWebServer with one queued answer:
 * two kinds, the first with two brands and the second with one. The test waits until the adapter
 * has rows, then checks the request path and the flattened row count. It lays out the list to read
 * the first title and brand rows, and taps the first brand to check which uid the next screen
 * receives.
 */
package co.evterix.feed.activity.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.ServerConfig;
import co.evterix.feed.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The brand list (route "brands"): each kind's title, its brands with dividers, a tap opens the brand. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverBrandsActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theBrandsShowUnderTheirKindsAndATapOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // enqueue hands this body to the first request whatever its path, so the path is checked
        // afterwards with takeRequest.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"data\":["
                + "{\"brandType\":1,\"brandTypeStr\":\"Shoes\",\"userBrands\":["
                + "{\"uid\":31,\"nick\":\"Fast Feet\",\"description\":\"racing flats\"},{\"uid\":32,\"nick\":\"Trail Co\"}]},"
                + "{\"brandType\":2,\"brandTypeStr\":\"Watches\",\"userBrands\":[{\"uid\":41,\"nick\":\"Tick\"}]}]}"));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();

        GRouter.getInstance().startActivity(app, "priradex://brands");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoverBrandsActivity.class.getName(), started.getComponent().getClassName());
        DiscoverBrandsActivity screen = Robolectric.buildActivity(DiscoverBrandsActivity.class, started).setup().get();
        // Polls until the server's answer reaches the adapter.
        for (int i = 0; i < 100 && screen.adapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // takeRequest returns the recorded request, which has already arrived since the rows are
        // shown.
        assertTrue(server.takeRequest().getPath().startsWith("/brand/getDiscoverBrands"));
        // Shoes, Fast Feet, divider, Trail Co, Watches, Tick, bottom gap.
        assertEquals(7, screen.adapter.getItemCount());
        RecyclerView list = screen.mRecyclerView;
        // Laying out creates view holders for the rows that are read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 0 is a kind title whose item view is itself the TextView.
        assertEquals("Shoes", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        View brand = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Fast Feet", ((TextView) brand.findViewById(R.id.textview_discover_brand_item_name)).getText().toString());

        brand.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The uid travels as a string extra, "31", although the server sent it as a number.
        assertEquals("31", opened.getStringExtra("uid"));
    }
}
