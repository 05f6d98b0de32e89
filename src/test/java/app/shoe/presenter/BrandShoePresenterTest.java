/*
 * The test class acts as the ShoeDetailView, so the presenter's callbacks land in the pages list
 * and the detail field. It queues three responses in order: two shoe pages and one shoe detail.
 * After each call it waits until one more callback has arrived, then checks both the callbacks and
 * what ShoeDao holds.
 */
package app.shoe.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.progress.NoOpProgressView;
import app.shoe.dao.ShoeDao;
import app.shoe.view.ShoeDetailView;
import app.util2.ServerConfig;
import co.evterix.shoe.bean.Shoe;
import co.evterix.shoe.bean.ShoeDetail;
import co.evterix.shoe.bean.ShoeSearchTag;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A brand's shoes a page at a time (app.shoe.presenter.ShoeListPresenter): the first page replaces the
 * brand's shoes kept on the device, a later page adds to them; an opened shoe's detail is kept too.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandShoePresenterTest implements ShoeDetailView {
    private final MockWebServer server = new MockWebServer();
    /**
     * Each showShoePage call adds one list, in the order the pages arrive.
     */
    private final List<List<Shoe>> pages = new ArrayList<>();
    private ShoeDetail detail;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Override
    public void showDetail(ShoeDetail shoeDetail) {
        detail = shoeDetail;
    }

    @Override
    public void showSearchTags(List<ShoeSearchTag> list) {
    }

    @Override
    public void showShoePage(int page, List<Shoe> shoes, int sort) {
        pages.add(shoes);
    }

    private void waitFor(int count) throws InterruptedException {
        // Counts pages plus one once a detail has arrived, so a count of 3 means two pages and a
        // detail. It tries at most 250 rounds of 20 ms, about five seconds, idling the main looper
        // each round, and returns quietly on timeout so the asserts report the failure.
        for (int i = 0; i < 250 && pages.size() + (detail == null ? 0 : 1) < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds a list answer in which every shoe has brand 3 and is named Fly plus its id. For
     * example, shoes("1", "2") gives two entries, the first without a leading comma.
     */
    private static String shoes(String... ids) {
        StringBuilder list = new StringBuilder();
        for (String id : ids) {
            list.append(list.length() == 0 ? "" : ",").append("{\"shoe_id\":").append(id).append(",\"brand_id\":3,\"shoe_name\":\"Fly ").append(id).append("\"}");
        }
        return "{\"ret\":0,\"data\":[" + list + "]}";
    }

    @Test
    public void theFirstPageReplacesTheBrandsKeptShoesAndLaterPagesAdd() throws Exception {
        ShoeDao dao = new ShoeDao();
        Shoe old = new Shoe();
        old.shoeId = 99;
        old.brandId = 3;
        // Shoe 99 is kept under brand 3 before loading, so its removal by the first page can be
        // seen.
        dao.saveShoe(old);
        ShoeListPresenter presenter = new ShoeListPresenter(this, new NoOpProgressView());

        server.enqueue(new MockResponse().setBody(shoes("1", "2")));
        // Brand 3, page 1, page size 10, sort 0; page 1 is the first page, which replaces the kept
        // shoes.
        presenter.loadShoes(3, 1, 10, 0);
        waitFor(1);
        server.enqueue(new MockResponse().setBody(shoes("5")));
        // Page 2 only adds, so shoe 5 is kept beside shoes 1 and 2.
        presenter.loadShoes(3, 2, 10, 0);
        waitFor(2);
        // The detail answer uses camelCase keys, unlike the snake_case keys of the list answers.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"shoeId\":7,\"shoeName\":\"Pegasus\",\"avgScore\":4.5}}"));
        presenter.loadShoeDetail(7);
        waitFor(3);

        assertEquals(2, pages.get(0).size());
        assertEquals("Fly 2", pages.get(0).get(1).shoeName);
        assertNull(dao.getShoe(99));
        assertNotNull(dao.getShoe(1));
        assertNotNull(dao.getShoe(5));
        assertEquals("Pegasus", detail.shoeName);
        // The opened shoe's detail is also stored in the dao under id 7.
        assertEquals("Pegasus", dao.getShoe(7).shoeName);
    }
}
