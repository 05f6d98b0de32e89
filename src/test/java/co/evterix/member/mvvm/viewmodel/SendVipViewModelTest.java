/*
 * Tests the gift view model against a local server that answers the give goods list and the tag
 * search, and 404 elsewhere. The search answer holds one user and one crew, so a search typed user
 * is expected to keep only the user and to carry the request type back with the data. Offer
 * selection is checked on the very objects the list handed back.
 */
package co.evterix.member.mvvm.viewmodel;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.net.result.Result2;
import app.util2.ServerConfig;
import co.evterix.app.bean.RequestType;
import co.evterix.member.bean.VipSendGoods;
import co.evterix.other.search.bean.SearchBean;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Sending a membership as a gift: the offers from the member host, the receiver from the search host. */
@RunWith(RobolectricTestRunner.class)
public class SendVipViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/member/give/goodsList")) {
                    // Two offers carrying ids only.
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"goodsId\":\"m1\"},{\"goodsId\":\"y1\"}]}");
                }
                if (request.getPath().contains("tag/searchByTypes")) {
                    // Holds one user and one crew, so a list with only Lily shows the crew was
                    // dropped.
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"user\":[{\"type\":\"user\",\"itemId\":5,"
                            + "\"name\":\"Lily\"}],\"crew\":[{\"type\":\"crew\",\"itemId\":8,\"name\":\"Night runners\"}]}}");
                }
                return new MockResponse().setResponseCode(404);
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

    @Test
    public void theGiftOffersAreListedAndOnlyThePickedOneIsSelected() throws Exception {
        SendVipViewModel viewModel = new SendVipViewModel();
        viewModel.getSendGoodsList();
        waitFor(() -> viewModel.getGoodsListResult().getValue() != null);
        List<VipSendGoods> goods = ((Result2.Success<List<VipSendGoods>>) viewModel.getGoodsListResult().getValue()).getData();
        // Marks the second offer; the first is expected to stay unselected.
        viewModel.markSelectedGoods(goods.get(1));
        assertFalse(goods.get(0).getSelect());
        assertTrue(goods.get(1).getSelect());
    }

    @Test
    public void aUserSearchListsOnlyTheUsers() throws Exception {
        SendVipViewModel viewModel = new SendVipViewModel();
        // Keyword Li, page 0, size 20, type user, sent as a refresh.
        viewModel.searchCommonUser("Li", 0, 20, "user", RequestType.REFRESH);
        waitFor(() -> viewModel.getSearchUserListResult().getValue() != null);
        Result2.Success<List<SearchBean>> result = (Result2.Success<List<SearchBean>>) viewModel.getSearchUserListResult().getValue();
        // The request type passed in comes back on the result.
        assertEquals(RequestType.REFRESH, result.getRequestType());
        List<SearchBean> users = result.getData();
        assertEquals(1, users.size());
        assertEquals("Lily", users.get(0).getName());
        RecordedRequest search = server.takeRequest();
        while (!search.getPath().contains("searchByTypes")) search = server.takeRequest();
        // The arguments appear in the query in the order the call gave them.
        assertTrue(search.getPath().contains("keyword=Li&page=0&size=20&types=user"));
    }
}
