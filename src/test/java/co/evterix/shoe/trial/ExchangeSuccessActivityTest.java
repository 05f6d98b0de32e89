/*
 * Opens the trial-success activity through its GRouter route with status 1, activity 7 and goods
 * 70, while a dispatcher answers every request. Multipart uploads get sequentially numbered
 * picture URLs. Every other call is stored by its path without the query and answered from a
 * per-test answers map, or else with ret 0 and null data. Tests fill the map before opening, wait
 * for the share text or the dialog tagged research, drive the dialog's rows and submit button,
 * then inspect the last recorded body per path.
 */
package co.evterix.shoe.trial;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.grouter.GRouter;
import com.upyun.library.common.UpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.util2.ServerConfig;
import co.evterix.app.utils.media.MediaItem;
import co.evterix.shoe.R;
import co.evterix.shoe.trial.activity.ExchangeSuccessActivity;
import co.evterix.app.widget.wheel.widget.JoyDateSelectView;
import co.evterix.shoe.trial.bean.ResearchValue;
import co.evterix.shoe.trial.dialog.ActivityResearchDialog;
import co.evterix.shoe.trial.dialog.ResearchChooseDialog;
import co.evterix.shoe.trial.viewmodel.TaskDetailViewModel;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A finished trial ("nxo_success_activity" with the trial and goods ids): the share words the server
 * gives, and the research form it asks, sent back filled.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeSuccessActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Reply body per path, filled by each test before the activity starts; concurrent because the
     * dispatcher reads it on the server thread.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Last request seen per query-free path; a repeated call to the same path replaces the earlier
     * one.
     */
    private final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();
    /**
     * Counts multipart uploads; its new value numbers each upload's URL, so the first picture gets
     * /r/1.jpg and the second /r/2.jpg.
     */
    private final AtomicInteger uploads = new AtomicInteger();
    /**
     * Holds UpConfig.FORM_HOST as it was before the test, because that static field outlives the
     * test and must be put back in stop.
     */
    private String formHost;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Splitting at the first question mark drops the query, so stored requests and
                // answers are keyed by path alone; the formParam assertion reads the full path
                // from the stored request.
                String path = request.getPath().split("\\?")[0];
                // String.valueOf turns a missing header into the text null, so a request without a
                // Content-Type falls through to the path lookup instead of throwing.
                if (String.valueOf(request.getHeader("Content-Type")).startsWith("multipart/form-data")) {
                    return new MockResponse().setBody("{\"code\":200,\"url\":\"/r/" + uploads.incrementAndGet() + ".jpg\"}");
                }
                requests.put(path, request);
                return new MockResponse().setBody(answers.getOrDefault(path, "{\"ret\":0,\"data\":null}"));
            }
        });
        co.evterix.feed.service.PostFeedServiceTest.startOnUploadPort(server);
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        formHost = UpConfig.FORM_HOST;
        // Strips the trailing slash of the server URL so FORM_HOST is a bare origin pointing at
        // this server.
        UpConfig.FORM_HOST = server.url("").toString().replaceAll("/$", "");
    }

    @After
    public void stop() throws Exception {
        UpConfig.FORM_HOST = formHost;
        server.shutdown();
    }

    /**
     * Goes through the router so the intent carries the extras the route produces. The started
     * intent is taken from the application's shadow and built into a fully set-up activity.
     */
    private ExchangeSuccessActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://nxo_success_activity?status=1&activityId=7&goodsId=70");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ExchangeSuccessActivity.class, intent).setup().get();
    }

    @Test
    public void theShareWordsAreShownAndTheResearchFormIsSent() throws Exception {
        answers.put("/trial/task/completeShare", "{\"ret\":0,\"data\":{\"shareContent\":\"你已完成 Fly 3 的体验\"}}");
        answers.put("/research/formParam", "{\"ret\":0,\"data\":{\"bizCode\":\"exp\",\"bizId\":\"7\",\"itemList\":"
                + "[{\"name\":\"合脚吗\",\"type\":\"select\",\"hint\":\"请选择\"}]}}");
        answers.put("/research/submit", "{\"ret\":0,\"data\":\"ok\"}");
        ExchangeSuccessActivity activity = open();
        TextView desc = activity.findViewById(R.id.tv_success_desc);
        // Waits for both the share words and the research dialog, because they come from two
        // separate requests.
        waitFor(() -> "你已完成 Fly 3 的体验".contentEquals(desc.getText())
                && activity.getSupportFragmentManager().findFragmentByTag("research") != null);

        assertEquals("兑换成功", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        // The share call is expected to post the activity and goods ids from the route. The form
        // call is expected to carry bizCode exp and bizId 7 in its query.
        assertEquals("activityId=7&goodsId=70", requests.get("/trial/task/completeShare").getBody().readUtf8());
        assertEquals("/research/formParam?bizCode=exp&bizId=7", requests.get("/research/formParam").getPath());
        ActivityResearchDialog form = (ActivityResearchDialog) activity.getSupportFragmentManager().findFragmentByTag("research");
        assertEquals("合脚吗", form.getMAdapter().getData().get(0).getName());

        form.getView().findViewById(R.id.btn_research_submit).performClick();
        // Submitting is expected to send the form and then dismiss the dialog, leaving no fragment
        // under the research tag.
        waitFor(() -> requests.containsKey("/research/submit") && form.getDialog() == null);
        String body = requests.get("/research/submit").getBody().readUtf8();
        assertTrue(body, body.contains("\"bizCode\":\"exp\"") && body.contains("\"name\":\"合脚吗\""));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("research"));
    }

    @Test
    public void aRefusedShareShowsItsMessageAndAnEmptyFormAsksNothing() throws Exception {
        // A ret -1 share reply is expected to toast its msg and leave the description at its
        // default text. An empty itemList is expected to show no research dialog.
        answers.put("/trial/task/completeShare", "{\"ret\":-1,\"msg\":\"活动已结束\"}");
        answers.put("/research/formParam", "{\"ret\":0,\"data\":{\"bizCode\":\"exp\",\"bizId\":\"7\",\"itemList\":[]}}");
        ExchangeSuccessActivity activity = open();
        // With the activity as owner, the provider returns the instance stored for this class
        // under the default key, which lets the test watch the results the activity loaded.
        TaskDetailViewModel viewModel = new ViewModelProvider(activity).get(TaskDetailViewModel.class);
        waitFor(() -> viewModel.getCompleteShareResult().getValue() != null && viewModel.getResearchFormParamResult().getValue() != null);

        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertEquals("恭喜完成全民体验官体验", ((TextView) activity.findViewById(R.id.tv_success_desc)).getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("research"));
    }

    @Test
    public void pickedPicturesAreUploadedAndSentAsOneValue() throws Exception {
        answers.put("/research/formParam", "{\"ret\":0,\"data\":{\"bizCode\":\"exp\",\"bizId\":\"7\",\"itemList\":"
                + "[{\"name\":\"上脚照\",\"type\":\"img\"}]}}");
        // Answered with a plain signature value for the upload flow; the pictures themselves go
        // out as multipart requests counted by uploads.
        answers.put("/upyun/signature", "{\"ret\":0,\"data\":\"sig\"}");
        answers.put("/research/submit", "{\"ret\":0,\"data\":\"ok\"}");
        ExchangeSuccessActivity activity = open();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("research") != null);
        ActivityResearchDialog form = (ActivityResearchDialog) activity.getSupportFragmentManager().findFragmentByTag("research");

        // Two 8 by 8 JPEG files are set as the picked media, so two uploads are expected.
        form.setMediaItems(Arrays.asList(new MediaItem(picture("left"), 8, 8), new MediaItem(picture("right"), 8, 8)));
        form.getView().findViewById(R.id.btn_research_submit).performClick();
        waitFor(() -> requests.containsKey("/research/submit"));

        assertEquals(2, uploads.get());
        String body = requests.get("/research/submit").getBody().readUtf8();
        // Both returned URLs are expected to be joined by a comma into the text of one value entry
        // with an empty key, in upload order 1 then 2.
        assertTrue(body, body.matches(".*\"value\":\\[\\{\"key\":\"\",\"text\":\"https?://[^\",]*/r/1\\.jpg,https?://[^\",]*/r/2\\.jpg\"}].*"));
    }

    @Test
    public void aChoiceAndADatePickedForTheFormAreShownAndSent() throws Exception {
        answers.put("/research/formParam", "{\"ret\":0,\"data\":{\"bizCode\":\"exp\",\"bizId\":\"7\",\"itemList\":["
                + "{\"name\":\"合脚吗\",\"type\":\"select\",\"hint\":\"请选择\",\"data\":\"{\\\"data\\\":[{\\\"key\\\":\\\"1\\\",\\\"text\\\":\\\"合脚\\\"},{\\\"key\\\":\\\"2\\\",\\\"text\\\":\\\"偏大\\\"}]}\"},"
                + "{\"name\":\"首跑日期\",\"type\":\"date\",\"hint\":\"请选择\"}]}}");
        answers.put("/research/submit", "{\"ret\":0,\"data\":\"ok\"}");
        ExchangeSuccessActivity activity = open();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("research") != null);
        ActivityResearchDialog form = (ActivityResearchDialog) activity.getSupportFragmentManager().findFragmentByTag("research");

        View choiceRow = new View(activity);
        choiceRow.setId(R.id.rl_select);
        // Calling the adapter's child-click listener with a view whose id is rl_select, at
        // position 0, opens the choice dialog for the first field without laying out the form's
        // list.
        form.getMAdapter().getOnItemChildClickListener().onItemChildClick(form.getMAdapter(), choiceRow, 0);
        ResearchChooseDialog choice = (ResearchChooseDialog) ShadowDialog.getLatestDialog();
        // Checking the second option and confirming is expected to put its text in the field's
        // hint; the unpicked first option must not appear in the body.
        choice.setCheckedItems(Arrays.asList(new ResearchValue("", "偏大")));
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        View dateRow = new View(activity);
        dateRow.setId(R.id.rl_date);
        form.getMAdapter().getOnItemChildClickListener().onItemChildClick(form.getMAdapter(), dateRow, 1);
        // The date dialog is the latest one shown. Its calendar view is set to a year, month and
        // day, and the sure button confirms the choice.
        Dialog date = ShadowDialog.getLatestDialog();
        ((JoyDateSelectView) date.findViewById(R.id.view_calendar)).setDate(2024, 3, 7);
        date.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("偏大", form.getMAdapter().getData().get(0).getHint());
        // The month argument is shown as given, not zero-based, and padded to two digits in the
        // year-month-day hint.
        assertEquals("2024-03-07", form.getMAdapter().getData().get(1).getHint());
        form.getView().findViewById(R.id.btn_research_submit).performClick();
        waitFor(() -> requests.containsKey("/research/submit"));
        String body = requests.get("/research/submit").getBody().readUtf8();
        assertTrue(body, body.contains("\"text\":\"偏大\"") && body.contains("\"text\":\"2024-03-07\"") && !body.contains("\"text\":\"合脚\""));
    }

    @Test
    public void eachChoiceFieldOffersItsOwnOptions() throws Exception {
        answers.put("/research/formParam", "{\"ret\":0,\"data\":{\"bizCode\":\"exp\",\"bizId\":\"7\",\"itemList\":["
                + "{\"name\":\"合脚吗\",\"type\":\"select\",\"hint\":\"请选择\",\"data\":\"{\\\"data\\\":[{\\\"key\\\":\\\"1\\\",\\\"text\\\":\\\"合脚\\\"}]}\"},"
                + "{\"name\":\"颜色\",\"type\":\"select\",\"hint\":\"请选择\",\"data\":\"{\\\"data\\\":[{\\\"key\\\":\\\"1\\\",\\\"text\\\":\\\"蓝\\\"}]}\"}]}}");
        ExchangeSuccessActivity activity = open();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("research") != null);
        ActivityResearchDialog form = (ActivityResearchDialog) activity.getSupportFragmentManager().findFragmentByTag("research");

        View choiceRow = new View(activity);
        choiceRow.setId(R.id.rl_select);
        // Opening row 0's choice and then row 1's leaves row 1's dialog as the latest one, so a
        // pick there must update row 1 and not the field opened first.
        form.getMAdapter().getOnItemChildClickListener().onItemChildClick(form.getMAdapter(), choiceRow, 0);
        form.getMAdapter().getOnItemChildClickListener().onItemChildClick(form.getMAdapter(), choiceRow, 1);
        ResearchChooseDialog colour = (ResearchChooseDialog) ShadowDialog.getLatestDialog();
        colour.setCheckedItems(Arrays.asList(new ResearchValue("", "蓝")));
        colour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("蓝", form.getMAdapter().getData().get(1).getHint());
    }

    /**
     * Writes an 8 by 8 ARGB bitmap as a JPEG at quality 90 to a new temp file and returns its
     * path, giving the form real files to upload.
     */
    private static String picture(String name) throws Exception {
        File file = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
