/*
 * Gets the shoe service from ProviderRegistry and exercises it against a local server and the
 * device store. A dispatcher answers only the brand shoe list path: it records the posted form
 * body and returns whatever the brandShoes field holds. observeTheBrandsShoes subscribes to the
 * LiveData adapter with a resumed lifecycle owner and polls until a value arrives. The count test
 * uses no server; it saves two cabinet shoes and three starting shoes and reads both counts.
 */
package app.shoe.observe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.ShoeService;
import app.shoe.dao.StartingShoeTracker;
import app.shoe.dao.UserShoeDao;
import app.util2.ServerConfig;
import co.evterix.shoe.adapter.BrandShoesAdapter;
import co.evterix.shoe.bean.Shoe;
import co.evterix.shoe.bean.ShoeStarting;
import co.evterix.shoe.bean.UserShoe;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The "shoe" provider as the program registers it: a brand's shoes as an adapter for its page
 * (none for a brand without shoes), the cabinet's shoe count and the starting shoes' count.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeListPresenterTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's thread and read by the test, hence volatile. It holds the form body
     * of the latest brand shoe request.
     */
    private volatile String brandShoesBody;
    /**
     * The default [] gives an empty data list, which is the no-shoes case; a test replaces it
     * before observing.
     */
    private volatile String brandShoes = "[]";
    /**
     * Every value the LiveData posts is kept here in order, null included.
     */
    private final List<RecyclerView.Adapter> posted = new ArrayList<>();
    private ShoeService shoe;

    @Before
    public void registerTheProviderAndPointTheHostsAtTheLocalServer() throws Exception {
        // Makes sure the application is set up before the provider is looked up below.
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/brand-shoe-list")) {
                    brandShoesBody = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + brandShoes + "}");
                }
                // Any other path gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // The provider is fetched only after the server URL has been saved.
        shoe = ProviderRegistry.getShoe();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void observeTheBrandsShoes(int uid) throws Exception {
        // The one-element array lets the owner lambda return a registry that can only be built
        // with that owner.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        // RESUMED makes the owner active, so observe delivers values as soon as they are posted.
        registry[0].setCurrentState(Lifecycle.State.RESUMED);
        LiveData<RecyclerView.Adapter> adapter = shoe.observeShoeAdapter(owner, uid);
        adapter.observe(owner, posted::add);
        // Waits up to 100 rounds of 50 ms, about five seconds, idling the main looper each round
        // so values posted from the network reach the observer. It stops at the first value.
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aBrandsShoesComeAsAnAdapterBetweenATitleAndAMoreRow() throws Exception {
        brandShoes = "[{\"shoe_id\":11,\"shoe_name\":\"Fly 3\",\"brand_name\":\"Aero\"},{\"shoe_id\":12,\"shoe_name\":\"Pace\",\"brand_name\":\"Aero\"}]";
        observeTheBrandsShoes(7);

        // The uid 7 passed in is sent as brand_id, with page 0, page size 6 and sortType 2.
        assertEquals("brand_id=7&page=0&pagesize=6&sortType=2", brandShoesBody);
        BrandShoesAdapter adapter = (BrandShoesAdapter) posted.get(0);
        // Two shoes plus a header and a footer make 4 items; position 2, the second shoe, has view
        // type 0.
        assertEquals(4, adapter.getItemCount());
        assertTrue(adapter.getItem(0) instanceof BrandShoesAdapter.HeaderItem);
        assertEquals(11, ((Shoe) adapter.getItem(1)).shoeId);
        assertEquals(0, adapter.getItemViewType(2));
        assertTrue(adapter.getItem(3) instanceof BrandShoesAdapter.FooterItem);
    }

    @Test
    public void aBrandWithoutShoesGetsNoAdapter() throws Exception {
        observeTheBrandsShoes(7);

        // With the default empty list, exactly one value is posted, and it is null.
        assertEquals(1, posted.size());
        assertNull(posted.get(0));
    }

    @Test
    public void theCountsAreTheCabinetsShoesAndTheStartingShoes() {
        UserShoe first = new UserShoe();
        first.userShoeId = 1;
        UserShoe second = new UserShoe();
        second.userShoeId = 2;
        new UserShoeDao().saveUserShoes(Arrays.asList(first, second));
        new StartingShoeTracker().saveStartingShoes(Arrays.asList(new ShoeStarting(), new ShoeStarting(), new ShoeStarting()));

        // getShoeSize counts the two saved cabinet shoes, while observeShoeSize emits the three
        // starting shoes, read here as its first value.
        assertEquals(2, shoe.getShoeSize());
        assertEquals(3, (int) shoe.observeShoeSize().toBlocking().first());
    }
}
