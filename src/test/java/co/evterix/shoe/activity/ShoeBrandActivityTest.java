/*
 * Tests ShoeBrandActivity against a MockWebServer whose Dispatcher picks an answer from the
 * request path. Each test sets the volatile fields userShoes and articlesFail before opening the
 * activity, and reads liked and articleRequests afterwards. open() builds the activity and polls
 * the main looper until the brands, new shoes, search hint and banner or add-card have all loaded.
 * The other helpers find tab fragments by type in the fragment manager and lay out RecyclerViews
 * so that row views exist to click or inspect. After each test the activity is destroyed and taken
 * off the EventBus, the signed-in uid is reset and the server is shut down.
 */
package co.evterix.shoe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.base.widget.EmptyExceptionLayout;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.RecommendArticle;
import co.evterix.shoe.fragment.ShoeHomeArticleListFragment;
import co.evterix.shoe.fragment.ShoeVideoFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The shoe store ("shoe_brand"): the user's shoes in use as a banner with a dot a page (or the
 * add-shoe card without shoes), five brands and the all-brands cell, the new shoes three to a
 * row, the search hint with '#' read as quotes, and the articles tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeBrandActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher runs on the server's threads while the tests run on their own, hence
     * volatile. This is a JSON array spliced in as the data of /user-shoe-list, so it must be set
     * before open(); if it is left null, the body reads "data":null.
     */
    private volatile String userShoes;
    /**
     * While true, first-page article requests get a 404 and are counted in articleRequests.
     */
    private volatile boolean articlesFail;
    /**
     * The form body of the last /feed.aspx request, for example "fid=8&option=like".
     */
    private volatile String liked;
    /**
     * Counts only the failed first-page article requests, so a test can tell when a retry has
     * reached the server.
     */
    private final AtomicInteger articleRequests = new AtomicInteger();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Checks run in order: the failing first-page branch must come before the
                // succeeding one, and the general "/shoe/home/article" branch then answers every
                // later page with an empty list.
                if (path.endsWith("/feed.aspx")) {
                    liked = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"ret\":\"0\",\"msg\":\"ok\",\"data\":\"\"}");
                }
                if (path.endsWith("/user-shoe-list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":" + userShoes + "}");
                }
                if (path.endsWith("/brand-list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"brand_id\":5,\"brand_name\":\"Aero\"},{\"brand_id\":8,\"brand_name\":\"Pace\"}]}");
                }
                if (path.contains("/search/getHintV2")) {
                    // The hint wraps the shoe name in '#'. The activity shows it as 搜 "Fly 3", as
                    // the first test asserts.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"searchHintV2\":\"搜 #Fly 3#\"}}");
                }
                if (path.contains("/shoe/home/article?pageNum=1&") && articlesFail) {
                    articleRequests.incrementAndGet();
                    return new MockResponse().setResponseCode(404);
                }
                if (path.contains("/shoe/home/article?pageNum=1&")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"articleId\":1,\"title\":\"Tempo runs\"},"
                            + "{\"articleId\":2,\"title\":\"Long runs\",\"showStyle\":3}]}");
                }
                if (path.contains("/shoe/home/article")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[]}");
                }
                if (path.contains("/shoe/home/video?pageNum=1&pageSize=10")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"fid\":7,\"postTitle\":\"Fly 3 on the track\",\"hasliked\":1,"
                            + "\"commentCount\":1200,\"user\":{\"nick\":\"Ann\"}},{\"fid\":8,\"postTitle\":\"Lacing\",\"user\":{\"nick\":\"Bo\"}}]}");
                }
                if (path.contains("/shoeNews/getOnlineList")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"shoeId\":1},{\"shoeId\":2},{\"shoeId\":3},{\"shoeId\":4}]}");
                }
                // Paths not listed here, such as the banner adverts and the picked articles, get a
                // 404. The articles-tab test relies on this.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    /** Destroyed after each test, so that it leaves the EventBus (it reloads the shoes on shoe events). */
    private ActivityController<ShoeBrandActivity> opened;

    @After
    public void stop() throws Exception {
        if (opened != null) {
            // Runs the lifecycle down in order so the activity's own teardown runs.
            opened.pause().stop().destroy();
            // EventBus.getDefault() is one bus for the whole process and outlives a test. If the
            // activity is still registered after destroy, it is unregistered so later tests'
            // events cannot reach it.
            if (EventBus.getDefault().isRegistered(opened.get())) {
                EventBus.getDefault().unregister(opened.get());
            }
        }
        // LoginUserHolder is a shared singleton; the like test sets uid 5, so it is put back to
        // signed out.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Polls in 50 ms rounds, up to 100 rounds, until four things hold. There must be at least
     * three brand cells (two brands plus the all-brands cell) and at least three new shoes. The
     * hint must differ from the default shoe_home_search text. The add card and the banner must
     * have different visibility, meaning one of them has been chosen.
     */
    private ShoeBrandActivity open() throws Exception {
        opened = Robolectric.buildActivity(ShoeBrandActivity.class).setup();
        ShoeBrandActivity activity = opened.get();
        for (int i = 0; i < 100 && (activity.rv_shoe_brands.getAdapter().getItemCount() < 3
                || activity.rv_recommend_shoe.getAdapter().getItemCount() < 3
                || activity.edt_search.getText().toString().equals(activity.getString(R.string.shoe_home_search))
                || activity.rl_add_shoe.getVisibility() == activity.mVpBanner.getVisibility()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The articles tab's rows (its first page), once its fragment has a view. */
    private static List<?> articles(ShoeBrandActivity activity) {
        // The tab fragments are found by type among the manager's fragments. One whose view is not
        // created yet is skipped and an empty list returned, so callers' polls keep waiting.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoeHomeArticleListFragment && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.rv_article);
                return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            }
        }
        return Collections.emptyList();
    }

    @Test
    public void theUsersShoesBrandsNewShoesAndHintAreShown() throws Exception {
        // Two shoes with status 1 and one with status 2. The banner is expected to have two pages,
        // so the status-2 shoe is not shown there.
        userShoes = "[{\"user_shoe_id\":1,\"shoe_id\":11,\"status\":1},{\"user_shoe_id\":2,\"shoe_id\":12,\"status\":1},"
                + "{\"user_shoe_id\":3,\"shoe_id\":13,\"status\":2}]";
        ShoeBrandActivity activity = open();

        assertEquals(2, activity.mVpBanner.getAdapter().getCount());
        assertEquals(View.GONE, activity.rl_add_shoe.getVisibility());
        // One dot per banner page: two pages, two dots.
        assertEquals(2, activity.mRGBanner.getChildCount());
        assertEquals(View.VISIBLE, activity.mRGBanner.getVisibility());
        // Two brands from /brand-list plus the all-brands cell.
        assertEquals(3, activity.rv_shoe_brands.getAdapter().getItemCount());
        // /shoeNews/getOnlineList returns four shoes, but the new-shoes list is expected to hold
        // three.
        assertEquals(3, activity.rv_recommend_shoe.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.shoe_home_new_arrival), activity.tv_recommend_shoe_title.getText().toString());
        assertEquals("搜 \"Fly 3\"", activity.edt_search.getText().toString());
        assertEquals(5, activity.viewPager.getAdapter().getCount());
    }

    /** The recommended articles come even though the banner's adverts and the picked articles fail. */
    @Test
    public void theArticlesTabListsTheRecommendedArticlesWithoutItsBanner() throws Exception {
        // With no shoes the add card is shown and the banner hidden, which is the visibility
        // difference that open() waits for.
        userShoes = "[]";
        ShoeBrandActivity activity = open();
        for (int i = 0; i < 100 && articles(activity).size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<?> rows = articles(activity);
        assertEquals(2, rows.size());
        assertEquals("Tempo runs", ((RecommendArticle) rows.get(0)).title);
    }

    /** A failed first page shows the error with a retry; a retry that fails again shows it again, one that answers lists the articles. */
    @Test
    public void theArticlesTabRetriesAFailedLoad() throws Exception {
        userShoes = "[]";
        // Set before open() so the very first page load already fails.
        articlesFail = true;
        ShoeBrandActivity activity = open();
        RecyclerView list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoeHomeArticleListFragment) list = fragment.getView().findViewById(R.id.rv_article);
        }
        for (int i = 0; i < 100 && shownError(list) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Snapshot of the failed-request count, so the next loop can wait for the retry's own
        // request to reach the server.
        int asked = articleRequests.get();
        // The retry control is taken by position, as the error layout's second child.
        shownError(list).getChildAt(1).performClick();
        for (int i = 0; i < 100 && articleRequests.get() == asked; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Ten more rounds let the failed retry's response be delivered and shown before asserting
        // that no rows were listed.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, articles(activity).size());

        articlesFail = false;
        // With the failure switched off, the same retry control now gets the two-article first
        // page.
        shownError(list).getChildAt(1).performClick();
        for (int i = 0; i < 100 && articles(activity).size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Tempo runs", ((RecommendArticle) articles(activity).get(0)).title);
    }

    /** The error row of a laid-out list, or null when it shows none. */
    private static EmptyExceptionLayout shownError(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The error is expected as the list's only child, with the EmptyExceptionLayout as the
        // first child inside that row's view group. Any other layout gives null.
        View row = list.getChildCount() == 1 ? ((ViewGroup) list.getChildAt(0)).getChildAt(0) : null;
        return row instanceof EmptyExceptionLayout ? (EmptyExceptionLayout) row : null;
    }

    /** The videos tab of the store, its first page loaded and laid out. */
    private ShoeVideoFragment videosTab() throws Exception {
        userShoes = "[]";
        ShoeBrandActivity activity = open();
        ShoeVideoFragment videos = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoeVideoFragment) videos = (ShoeVideoFragment) fragment;
        }
        // Polls until both videos from the first-page response are in the adapter.
        for (int i = 0; i < 100 && videos.getAdapter().getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list is laid out 4000 px tall so that both video rows are attached as children.
        layOut((RecyclerView) videos.getView());
        return videos;
    }

    private static void layOut(RecyclerView list) {
        // Measuring and laying out again after a data change rebinds the attached rows, so their
        // text reflects the new data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The videos tab shows the first page; fewer than a page means no more come. */
    @Test
    public void theVideosTabListsTheFirstPage() throws Exception {
        ShoeVideoFragment videos = videosTab();
        RecyclerView list = (RecyclerView) videos.getView();

        // The row's item id is the video's fid, 7 for the first video.
        assertEquals(7, videos.getAdapter().getItemId(0));
        View first = list.getChildAt(0);
        assertEquals("Fly 3 on the track", ((TextView) first.findViewById(R.id.tv_memo)).getText().toString());
        assertEquals("Ann", ((TextView) first.findViewById(R.id.tv_author)).getText().toString());
        // A comment count of 1200 is shown as "999+". The second video has no commentCount, and
        // its count view is expected to be INVISIBLE.
        assertEquals("999+", ((TextView) first.findViewById(R.id.tv_comment_count)).getText().toString());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.tv_comment_count).getVisibility());
    }

    /** A signed-in user likes a video from its row: the video's feed is liked and its row counts it. */
    @Test
    public void aVideoIsLikedFromItsRow() throws Exception {
        // Signed in before the tab opens, so the like request goes out for user 5.
        LoginUserHolder.getInstance().uid = 5;
        ShoeVideoFragment videos = videosTab();
        RecyclerView list = (RecyclerView) videos.getView();

        list.getChildAt(1).findViewById(R.id.iv_like).performClick();
        // Waits on the data model: the second video's hasliked turns from 0 once the like answer
        // is handled.
        for (int i = 0; i < 100 && videos.getAdapter().getData().get(1).getHasliked() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layOut(list);

        // The like is sent as a form body naming the second video's fid, 8.
        assertEquals("fid=8&option=like", liked);
        // The second video had no like count, so one like shows as "1".
        assertEquals("1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_like_count)).getText().toString());
    }

    @Test
    public void withoutShoesInUseTheAddCardStandsForTheBanner() throws Exception {
        // Only a status-2 shoe, so no shoe is in use: the add card shows, and the banner and its
        // dots are hidden.
        userShoes = "[{\"user_shoe_id\":3,\"shoe_id\":13,\"status\":2}]";
        ShoeBrandActivity activity = open();

        assertEquals(View.VISIBLE, activity.rl_add_shoe.getVisibility());
        assertEquals(View.GONE, activity.mVpBanner.getVisibility());
        assertEquals(View.GONE, activity.mRGBanner.getVisibility());
    }
}
