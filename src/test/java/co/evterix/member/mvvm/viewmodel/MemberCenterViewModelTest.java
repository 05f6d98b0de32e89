/*
 * Tests the member centre view model against a local server that answers the goods list and the
 * privilege list from the two answer fields, and 404 for any other path. Each test sets its
 * answer, calls the view model, and waits until the matching live data holds a value. A ret of 0
 * gives a Success carrying the list, ret 1 gives an Error carrying msg, and privileges come back
 * split into pages.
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

import java.util.ArrayList;
import java.util.List;

import app.net.result.Result2;
import app.util2.ServerConfig;
import co.evterix.member.bean.VipGoodsData;
import co.evterix.member.bean.VipPrivilege;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MemberCenterViewModelTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by each test before the call and read on the server's thread, hence volatile.
     */
    private volatile String goodsAnswer;
    private volatile String privilegeAnswer;

    @Before
    public void pointTheMemberHostAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/member/goodsList")) {
                    return new MockResponse().setBody(goodsAnswer);
                }
                if (request.getPath().startsWith("/member/privilege/list")) {
                    return new MockResponse().setBody(privilegeAnswer);
                }
                // Any other path gets 404.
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
    public void theGoodsAreListedFromTheServerAndOnlyThePickedOneIsSelected() throws Exception {
        goodsAnswer = "{\"ret\":0,\"msg\":\"\",\"data\":[{\"goodsId\":\"m1\",\"title\":\"1 month\",\"price\":1990},"
                + "{\"goodsId\":\"y1\",\"title\":\"1 year\",\"price\":19800,\"subscript\":\"best\"}]}";
        MemberCenterViewModel viewModel = new MemberCenterViewModel();
        viewModel.getVipGoodsList();
        waitFor(() -> viewModel.getVipGoodsDataListResult().getValue() != null);
        // The cast to Success holds because the answer's ret is 0.
        List<VipGoodsData> goods = ((Result2.Success<List<VipGoodsData>>) viewModel.getVipGoodsDataListResult().getValue()).getData();
        assertEquals(2, goods.size());
        assertEquals(19800, goods.get(1).getPrice());

        // Selecting the second offer clears the first; the flags are read on the same objects the
        // list handed back.
        viewModel.selectVipGoods(goods.get(1));
        assertFalse(goods.get(0).isSelect());
        assertTrue(goods.get(1).isSelect());
    }

    @Test
    public void aRefusedGoodsListCarriesTheServersMessage() throws Exception {
        goodsAnswer = "{\"ret\":1,\"msg\":\"busy\"}";
        MemberCenterViewModel viewModel = new MemberCenterViewModel();
        viewModel.getVipGoodsList();
        waitFor(() -> viewModel.getVipGoodsDataListResult().getValue() != null);
        Result2<List<VipGoodsData>> result = viewModel.getVipGoodsDataListResult().getValue();
        assertTrue(result instanceof Result2.Error);
        // The Error's message is the server's msg.
        assertEquals("busy", ((Result2.Error<?>) result).getError().getMessage());
    }

    @Test
    public void nineteenPrivilegesArePagedEightEightAndThree() throws Exception {
        StringBuilder list = new StringBuilder();
        // Builds 19 entries, p0 to p18, separated by commas.
        for (int i = 0; i < 19; i++) {
            list.append(i == 0 ? "" : ",").append("{\"privilegeId\":\"p").append(i).append("\"}");
        }
        privilegeAnswer = "{\"ret\":0,\"msg\":\"\",\"data\":[" + list + "]}";
        MemberCenterViewModel viewModel = new MemberCenterViewModel();
        viewModel.getPrivilegeList();
        waitFor(() -> viewModel.getVipPrivilegeResultList().getValue() != null);
        ArrayList<ArrayList<VipPrivilege>> pages = viewModel.getVipPrivilegeResultList().getValue();
        // 19 split eight at a time gives pages of 8, 8 and 3.
        assertEquals(3, pages.size());
        assertEquals(8, pages.get(1).size());
        // The third page starts at index 16, so its first id is p16.
        assertEquals("p16", pages.get(2).get(0).getPrivilegeId());
        assertEquals(3, pages.get(2).size());
    }
}
