package co.evterix.training.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The training categories, as the home page's training card opens them ("train_categories"): the training host's list. */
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
        server.shutdown();
    }

    @Test
    public void theHostsCategoriesAreListed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"categoryId\":1,\"categoryName\":\"5 km\",\"categoryDesc\":\"First race\"},"
                + "{\"categoryId\":-1,\"categoryName\":\"Fitness\",\"categoryDesc\":\"Strength\"}]}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://train_categories");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TrainCategoriesActivity.class.getName(), intent.getComponent().getClassName());

        TrainCategoriesActivity activity = Robolectric.buildActivity(TrainCategoriesActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        assertEquals("5 km", activity.adapter.getCategory(0).getCategoryName());
        assertEquals("Fitness", activity.adapter.getCategory(1).getCategoryName());
    }
}
