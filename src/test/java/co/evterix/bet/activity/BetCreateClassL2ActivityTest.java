/*
 * Tests the class form, which each test opens through `open()`. `open()` queues a limits answer of
 * at most 120 runners for kind 2, passes a role allowing 30, waits for the runner count to show
 * 120, and fills in a name and 200 points per run. The tests then check the limit toast, the
 * period and run-count pickers, a saved draft's request, and a created class's request and next
 * screen. The limits answer is always the server's first response, so each test queues any further
 * answer after `open()` returns.
 */
package co.evterix.bet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import co.evterix.app.activity.NotFoundActivity;
import bet.store.BetDao;
import co.evterix.bet.R;
import co.evterix.bet.bean.BetClass;
import co.evterix.bet.widget.dialog.BetPickerDialog;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The class form (route "bet_create_class_l2"): the server's limits bound the number of runners a
 * points class may take; a points class is created and goes on to its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class BetCreateClassL2ActivityTest {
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

    /** Opens the form with a role; the server allows points classes of up to 120 runners. */
    private BetCreateClassL2Activity open() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"ret\":0,\"data\":{\"limits\":[{\"classKind\":2,\"maxNum\":120,\"canCreate\":1}]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BetCreateClassL2Activity.class)
                .putExtra("role", "{\"grade\":2,\"maxNum\":30,\"allowMaxCycle\":4}");
        BetCreateClassL2Activity activity = Robolectric.buildActivity(BetCreateClassL2Activity.class, intent).setup().get();

        // This consumes the limits request, so a test's next takeRequest gets the create request.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/betrun/user/limits"));
        idleUntil(() -> "120".equals(activity.edt_number.getText().toString()));
        activity.edt_class_name.setText("晨跑班");
        // The 200 entered here is sent as everyRunPoints=200.
        activity.edt_single_value.setText("200");
        return activity;
    }

    /**
     * Polls up to 50 times at 100 ms. It returns quietly when time runs out, leaving the following
     * assertion to fail.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theServersLimitBoundsTheRunners() throws Exception {
        BetCreateClassL2Activity activity = open();
        assertEquals("120", activity.edt_number.getText().toString());

        // 150 exceeds the server's 120, so confirming shows a toast that names the limit.
        activity.edt_number.setText("150");
        activity.onConfirm(activity.btn_confirm);
        assertEquals("跑班人数不可大于120人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePeriodAndTheRunCountArePickedInDaysAndTimes() throws Exception {
        BetCreateClassL2Activity activity = open();
        // Index 1 of the period picker is 8 days, and it is written to the period text.
        assertEquals("8天", pick(activity, R.id.layout_period, 1));
        assertEquals("8天", activity.tv_period.getText().toString());
        // Reopening the picker must start at the index chosen before, 1.
        activity.findViewById(R.id.layout_period).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BetPickerDialog again = (BetPickerDialog) ShadowDialog.getLatestDialog();
        assertEquals("the picker opens on the chosen period", 1, again.picker.getValue());
        again.dismiss();
        // Index 1 of the run-count picker is 3 runs.
        assertEquals("3次", pick(activity, R.id.layout_run_num, 1));
        assertEquals("3次", activity.tv_run_num.getText().toString());
    }

    /** Opens a picker of the form, picks the entry at index and confirms it; the entry's words. */
    private static String pick(BetCreateClassL2Activity activity, int row, int index) {
        // The click opens the dialog, which appears only after the main looper is idled.
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BetPickerDialog picker = (BetPickerDialog) ShadowDialog.getLatestDialog();
        picker.setSelectedIndex(index);
        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming must close the dialog; the words returned are the picker's own value at that
        // index.
        assertFalse(picker.isShowing());
        return picker.values[index];
    }

    @Test
    public void aSavedDraftIsSentWithItsPeriodAndDeduction() throws Exception {
        BetClass draft = new BetClass();
        draft.setCoverImgUrl("http://img.example/cover.jpg");
        draft.setCreateClassKind(2);
        draft.setPeriod(14);
        draft.setReturnMode(2);
        draft.setRunNum(10);
        draft.setStartRunTime(1_700_000_000);
        // Saved before the form opens, so the form loads the draft: its 14-day period shows as
        // "14天".
        new BetDao().saveDraft(draft);
        BetCreateClassL2Activity activity = open();
        assertEquals("14天", activity.tv_period.getText().toString());
        // Queued after the limits answer was used up, so it answers the create request.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"classId\":89}}"));

        activity.onConfirm(activity.btn_confirm);

        String form = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // The end is the start plus the period in seconds, less one: 1,700,000,000 + 14 × 86,400 −
        // 1 = 1,701,209,599.
        assertTrue(form, form.contains("endRunTime=" + (1_700_000_000 + 14 * 24 * 3600 - 1)) && form.contains("returnMode=2"));
    }

    @Test
    public void aPointsClassIsCreatedAndGoesOnToItsPayment() throws Exception {
        BetCreateClassL2Activity activity = open();
        // Sets the cover on the form's class object directly, in place of picking an image.
        activity.createClass.setCoverImgUrl("http://img.example/cover.jpg");
        // 50 is within the 120 limit, so confirming goes on to the create request.
        activity.edt_number.setText("50");
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"classId\":88}}"));

        activity.onConfirm(activity.btn_confirm);

        RecordedRequest create = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(create.getPath(), create.getPath().endsWith("/betrun/class/create"));
        String form = create.getBody().readUtf8();
        // The create request is form-encoded and carries the runner count and per-run points from
        // the fields.
        assertTrue(form, form.contains("maxNum=50") && form.contains("everyRunPoints=200"));
        // A one-element array lets the lambda store the started intent.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(NotFoundActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
