/*
 * Points the API host at a local server whose dispatcher answers the member record, the offer list
 * and the privilege list by path. The member centre is opened through its generated route starter.
 * Each test sets the member answer, and if needed the privilege count, before opening. It then
 * waits for the loads to reach the views and checks the member card, the pay button's text, the
 * offers' colours and the privilege pages.
 */
package co.evterix.member.mvvm.view.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.grouter.GActivityCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.ServerConfig;
import co.evterix.user.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The member centre, opened by its route, against the member host on a local server. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by the test thread and read by the server's dispatcher thread, which is why both fields
     * are volatile.
     */
    private volatile String memberAnswer;
    private volatile int privilegeCount = 10;

    /**
     * Builds privilegeCount entries with ids p0, p1, ... and names P0, P1, ...; with the default
     * of 10, the ids run p0 to p9.
     */
    private String privilegeAnswer() {
        StringBuilder privileges = new StringBuilder();
        for (int i = 0; i < privilegeCount; i++) {
            privileges.append(i == 0 ? "" : ",").append("{\"privilegeId\":\"p").append(i).append("\",\"name\":\"P").append(i).append("\"}");
        }
        return "{\"ret\":0,\"msg\":\"\",\"data\":[" + privileges + "]}";
    }

    @Before
    public void pointTheMemberHostAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/member/getMember")) {
                    return new MockResponse().setBody(memberAnswer);
                }
                if (path.startsWith("/member/goodsList")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":["
                            + "{\"goodsId\":\"m1\",\"title\":\"1 month\",\"price\":1990},"
                            + "{\"goodsId\":\"y1\",\"title\":\"1 year\",\"price\":19800}]}");
                }
                if (path.startsWith("/member/privilege/list")) {
                    return new MockResponse().setBody(privilegeAnswer());
                }
                // Any other path gets a 404.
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

    private MemberCenterActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The route starter only records its intent, which is then used to build the screen.
        GActivityCenter.MemberCenterActivity().start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MemberCenterActivity.class, intent).setup().get();
    }

    private static String text(MemberCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aMemberWithAutoRenewalSeesTheOffersThePrivilegePagesAndRenewsTheFirstOffer() throws Exception {
        // A member whose isAutoPay is 1, which is the case that shows the renewal management row.
        memberAnswer = "{\"ret\":0,\"msg\":\"\",\"data\":{\"nick\":\"Ann\",\"expireTime\":1700000000000,\"isAutoPay\":1}}";
        MemberCenterActivity activity = open();
        // The member record, the offers and the privileges load separately, so the test waits
        // until all three have reached the screen.
        waitFor(() -> text(activity, R.id.btn_vip_go_pay).contains("续费")
                && ((RecyclerView) activity.findViewById(R.id.rv_vip_price)).getAdapter().getItemCount() == 2
                && activity.findViewById(R.id.tablayout_privilege).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_member).getVisibility());
        assertEquals("Ann", text(activity, R.id.tv_nickname));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_vip_renew_manage).getVisibility());
        // The first offer's price of 1990 is shown as 19.90, that is divided by 100, in the
        // renewal wording.
        assertEquals("立即以19.90元续费", text(activity, R.id.btn_vip_go_pay));
        // The 10 in the heading is the number of privileges served.
        assertEquals("星驰会员10大特权", text(activity, R.id.tv_vip_privilege_num));
        // The top bar holds the title: the toolbar shows no app name beside it.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
    }

    /** The chosen offer stands out from the others (the code marks it selected). */
    @Test
    public void theChosenOfferLooksChosen() throws Exception {
        // An answer with no data is taken to mean the user is not a member.
        memberAnswer = "{\"ret\":0,\"msg\":\"\"}";
        MemberCenterActivity activity = open();
        RecyclerView offers = activity.findViewById(R.id.rv_vip_price);
        waitFor(() -> offers.getAdapter().getItemCount() == 2);
        // Lays the offer list out so that both rows are bound before their colours are read.
        offers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        offers.layout(0, 0, 1080, 400);
        TextView chosen = offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_vip_price);
        TextView other = offers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_vip_price);
        // The first offer is the selected one when the screen opens, so its price colour differs
        // from the second offer's.
        assertNotEquals(chosen.getCurrentTextColor(), other.getCurrentTextColor());
    }

    @Test
    public void aUserWhoIsNoMemberPaysAndSeesNoMemberCard() throws Exception {
        memberAnswer = "{\"ret\":0,\"msg\":\"\"}";
        MemberCenterActivity activity = open();
        waitFor(() -> text(activity, R.id.btn_vip_go_pay).startsWith("立即以"));
        // Also waits for the member result itself, so the card is not checked before that answer
        // has been handled.
        waitFor(() -> activity.getViewModel().getMemberResult().getValue() != null);

        assertEquals(View.GONE, activity.findViewById(R.id.layout_member).getVisibility());
        // Without membership the same first price appears in the pay wording.
        assertEquals("立即以19.90元支付", text(activity, R.id.btn_vip_go_pay));
    }

    /** Eight privileges or fewer fill one page, shown without tabs. */
    @Test
    public void upToEightPrivilegesShowOnOnePageWithoutTabs() throws Exception {
        // Three privileges, which is no more than the eight that fit one page.
        privilegeCount = 3;
        memberAnswer = "{\"ret\":0,\"msg\":\"\"}";
        MemberCenterActivity activity = open();
        RecyclerView only = privilegeGrid(activity, 0);
        assertEquals(3, only.getAdapter().getItemCount());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vp2_vip_privilege)).getAdapter().getItemCount());
        TabLayout tabs = activity.findViewById(R.id.tablayout_privilege);
        // With a single page there is still one tab, but the whole tab row is hidden.
        assertEquals(1, tabs.getTabCount());
        assertEquals(View.GONE, tabs.getVisibility());
    }

    /**
     * ViewPager2's fragment adapter tags each page's fragment "f" followed by its item id, which
     * is the position by default. The helper waits until that fragment and its view exist, then
     * lays out its grid.
     */
    private static RecyclerView privilegeGrid(MemberCenterActivity activity, int page) throws Exception {
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + page);
            return f != null && f.getView() != null;
        });
        RecyclerView grid = activity.getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(R.id.rv_vip_privilege);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        return grid;
    }

    /** Ten privileges make two pages (VipPrivilegeFrament), eight then two; a tapped one opens its own page. */
    @Test
    public void thePrivilegesArePagedByEightAndATappedOneOpensItsPage() throws Exception {
        memberAnswer = "{\"ret\":0,\"msg\":\"\"}";
        MemberCenterActivity activity = open();
        RecyclerView first = privilegeGrid(activity, 0);
        // Ten privileges are split eight and two, so the first page holds P0 to P7.
        assertEquals(8, first.getAdapter().getItemCount());
        View p3 = first.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("P3", ((TextView) p3.findViewById(R.id.tv_privilege_name)).getText().toString());
        // Tapping P3 starts a page whose url extra names the privilege's id, p3.
        p3.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://web.app.example/vip/privilege?id=p3", page.getStringExtra("url"));

        ((ViewPager2) activity.findViewById(R.id.vp2_vip_privilege)).setCurrentItem(1, false);
        RecyclerView second = privilegeGrid(activity, 1);
        assertEquals(2, second.getAdapter().getItemCount());
        // The second page holds P8 and P9, so its position 1 is P9.
        assertEquals("P9", ((TextView) second.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_privilege_name)).getText().toString());
    }
}
