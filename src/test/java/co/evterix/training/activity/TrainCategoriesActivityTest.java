/*
 * Walks the training-category flow end to end: a GRouter link opens TrainCategoriesActivity, whose
 * adapter fills from the first queued response. Tapping the first category posts its id and fills
 * plansAdapter from the second response, and tapping the plan then starts
 * TrainSelectWeekDaysActivity, whose fields are checked after building it. Responses are queued in
 * request order on a MockWebServer saved as the API server, and the uid set in the test is reset
 * to 0 afterwards.
 */
package co.evterix.training.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.training.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The training categories, as the home page's training card opens them ("train_categories"): the
 * training host's list; a tapped category lists its plans, and a chosen plan goes on to its week days.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainCategoriesActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    /**
     * Lays the list out at 1080x1920 so it has children, then searches only the first child, so
     * whatever row the list shows first is the one tapped.
     */
    private static View row(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0).findViewById(id);
    }

    @Test
    public void aTappedCategoryListsItsPlansAndAChosenPlanGoesOnToTheWeekDays() throws Exception {
        LoginUserHolder.getInstance().uid = 42;
        // Two categories; only the first, id 1, is tapped below.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"categoryId\":1,\"categoryName\":\"5 km\",\"categoryDesc\":\"First race\"},"
                + "{\"categoryId\":-1,\"categoryName\":\"Fitness\",\"categoryDesc\":\"Strength\"}]}"));
        // Answers the categoryId=1 request sent by the tap, with the plan whose fields reach the
        // week-days screen.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"planId\":7,\"planName\":\"First 5 km\",\"runNum\":24,"
                + "\"timeSpan\":56,\"totalMileage\":90000,\"trainingType\":0,\"planWeekDays\":3}]}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://train_categories");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Checks the route resolves to this activity before building it.
        assertEquals(TrainCategoriesActivity.class.getName(), intent.getComponent().getClassName());

        TrainCategoriesActivity activity = Robolectric.buildActivity(TrainCategoriesActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        assertEquals("5 km", activity.adapter.getCategory(0).getCategoryName());
        assertEquals("Fitness", activity.adapter.getCategory(1).getCategoryName());
        // Consumes the category-list request so the next takeRequest returns the one the tap
        // sends.
        server.takeRequest();

        // The list is taken as the content view's first child, so the screen's root view is
        // expected to be the RecyclerView.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        tap(row(list, R.id.layout_category));
        assertEquals("categoryId=1", server.takeRequest().getBody().readUtf8());
        // plansAdapter stays null until the plans arrive, hence the null check before counting.
        waitFor(() -> activity.plansAdapter != null && activity.plansAdapter.getItemCount() == 1);

        // After the plans load, the same list shows the plan row first.
        tap(row(list, R.id.layout_train_category_plan));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The start may be recorded on the activity's shadow or the application's, depending on
        // which context launched it, so both are tried.
        if (next == null) next = shadowOf(app).getNextStartedActivity();
        assertEquals(TrainSelectWeekDaysActivity.class.getName(), next.getComponent().getClassName());
        TrainSelectWeekDaysActivity weekDays = Robolectric.buildActivity(TrainSelectWeekDaysActivity.class, next).setup().get();
        assertEquals(7, weekDays.planId);
        assertEquals("First 5 km", weekDays.planName);
        assertEquals(3, weekDays.planWeekDays);
        // The category name travels with the plan, from the tapped category's row.
        assertEquals("5 km", weekDays.mCategoryName);
    }
}
