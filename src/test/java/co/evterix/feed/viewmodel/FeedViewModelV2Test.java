/*
 * Drives the feed view model against a local web server and reads each result from the model's
 * LiveData. The server's JSON answers are either queued, to be served in request order, or picked
 * by path in a dispatcher. Results arrive off the main thread, so await polls while idling the
 * main looper. The follow list takes two requests: the timeline answer names the fids, and their
 * feeds are fetched together. The nearby list also needs adverts already synced into local
 * storage, which the teardown clears.
 */
package co.evterix.feed.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.net.result.Result2;
import app.util2.ServerConfig;
import co.evterix.app.bean.RequestType;
import co.evterix.app.domain.Feed;
import advert.manager.AdvertManager;
import advert.presenter.AdvertPresenter;
import co.evterix.feed.bean.feed.FeedAdvert;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The follow feed list: the timeline names the fids after the last one shown, whose feeds then come in
 * one request; a like that the server refuses reaches the list as an error. The nearby list's first
 * page shows the advert of its type in the tenth place, and keeps ten rows.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedViewModelV2Test {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // The adverts stored stay in the process's database: later tests start with none.
        new AdvertManager().clearAdverts();
        server.shutdown();
    }

    /**
     * Polls at most 50 times at 100 ms, about five seconds, and returns null if nothing arrived by
     * then. Idling the main looper lets any value the model posted from a background thread
     * actually reach the LiveData.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 50 && data.getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void theFollowListBringsTheFeedsAfterTheLastOne() throws Exception {
        // Queued answers go out in request order: first the timeline, naming fids 9 and 4, then
        // the feeds of those fids. Here ret is sent as the string "0".
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"data\":[{\"fid\":9},{\"fid\":4}]}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":\"0\",\"data\":["
                + "{\"fid\":9,\"memo\":\"a\",\"user\":{\"uid\":7}},{\"fid\":4,\"memo\":\"b\",\"user\":{\"uid\":8}}]}"));
        FeedViewModelV2 viewModel = new FeedViewModelV2();

        // With lastFid 12 the timeline request's path is /timeline/follow?lastFid=12, as checked
        // below.
        viewModel.loadFollowFeeds(12L, RequestType.LOADMORE);

        Result2<List<Feed>> result = await(viewModel.followFeedsLiveData());
        assertEquals("/timeline/follow?lastFid=12", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The second request's body is form-encoded, so the list "9,4" appears with its comma
        // escaped as %2C.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("fids=9%2C4"));
        assertTrue(String.valueOf(result), result instanceof Result2.Success);
        List<Feed> feeds = ((Result2.Success<List<Feed>>) result).getData();
        assertEquals(2, feeds.size());
        assertEquals("b", feeds.get(1).memo);
        // The request type passed in comes back unchanged on the success result.
        assertEquals(RequestType.LOADMORE, ((Result2.Success<List<Feed>>) result).getRequestType());
    }

    @Test
    public void theNearbyListsFirstPageShowsItsAdvertTenth() throws Exception {
        // Seconds since the epoch: the advert is published from one minute ago until one hour
        // ahead, so it is live while the test runs.
        long now = System.currentTimeMillis() / 1000;
        StringBuilder fids = new StringBuilder();
        StringBuilder feeds = new StringBuilder();
        for (int fid = 1; fid <= 10; fid++) {
            // Builds ten nearby entries whose distance is fid * 100, so fid 9 has 900, and ten
            // matching feeds, each with a user.
            fids.append(fid > 1 ? "," : "").append("{\"fid\":").append(fid).append(",\"distance\":").append(fid * 100).append('}');
            feeds.append(fid > 1 ? "," : "").append("{\"fid\":").append(fid).append(",\"user\":{\"uid\":").append(fid).append("}}");
        }
        String nearby = "{\"ret\":0,\"data\":[" + fids + "]}";
        String bulk = "{\"ret\":0,\"data\":[" + feeds + "]}";
        String adverts = "{\"ret\":0,\"msg\":\"\",\"data\":[{\"ad_id\":5,\"ad_type\":46,\"ad_title\":\"near\","
                + "\"img_url\":\"\",\"pub_time\":" + (now - 60) + ",\"depub_time\":" + (now + 3600) + "}]}";
        // A dispatcher is used because the advert sync and the list loads may reach the server in
        // any order. The advert list and the nearby timeline are matched by path, and every other
        // request gets the feed answer.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return new MockResponse().setBody(path.contains("advert-list") ? adverts
                        : path.startsWith("/timeline/nearby") ? nearby : bulk);
            }
        });
        // The sync stores the advert locally; the loop then waits up to about five seconds for it
        // to become readable, so that the list load below can find it.
        AdvertPresenter presenter = new AdvertPresenter(null);
        presenter.syncAdverts();
        for (int i = 0; i < 50 && presenter.loadHomeAdverts().toBlocking().first().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        FeedViewModelV2 viewModel = new FeedViewModelV2();

        // Ten rows are asked for as a refresh on the first page.
        viewModel.loadNearbyFeeds(116L, 39L, 0L, 10, RequestType.REFRESH, 1);

        Result2<List<Feed>> result = await(viewModel.getNearbyFeedListLiveData());
        assertTrue(String.valueOf(result), result instanceof Result2.Success);
        List<Feed> list = ((Result2.Success<List<Feed>>) result).getData();
        // Ten feeds and one advert came in, but the list keeps ten rows: the advert takes the
        // tenth place, index 9.
        assertEquals(10, list.size());
        assertEquals(46, ((FeedAdvert) list.get(9)).getAdvert().adType);
        // Index 8 still holds fid 9, with distance 900, so the feed the advert pushed out is fid
        // 10.
        assertEquals(900.0, list.get(8).distance, 0.0);
    }

    @Test
    public void aRefusedLikeIsAnError() throws Exception {
        // A ret of "403" with a msg is not a success, and the msg becomes the error's message.
        server.enqueue(new MockResponse().setBody("{\"ret\":\"403\",\"msg\":\"blocked\"}"));
        FeedViewModelV2 viewModel = new FeedViewModelV2();

        viewModel.like(9L, "follow");

        Result2<String> result = await(viewModel.getLikeLiveData());
        RecordedRequest like = server.takeRequest(5, TimeUnit.SECONDS);
        // The like is sent as a form body with option=like.
        assertTrue(like.getBody().readUtf8().contains("option=like"));
        assertTrue(String.valueOf(result), result instanceof Result2.Error);
        assertEquals("blocked", ((Result2.Error<String>) result).getError().getErrorMessage());
    }
}
