/*
 * Drives the send-back screen against a local MockWebServer. Each test queues the load reply,
 * opens the screen through the router with activity 7 and goods 70, then reads views and recorded
 * requests. One test types an express number, submits it, and checks the submit body and the views
 * that change. The other opens past the deadline and checks that an empty number is held back.
 * Replies are served in the order they are enqueued, so each must be queued before the setup or
 * click that sends its request.
 */
package co.evterix.shoe.trial;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.grouter.GRouter;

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

import app.util2.ServerConfig;
import co.evterix.shoe.R;
import co.evterix.shoe.trial.activity.SendbackProductActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Sending a trial shoe back ("send_back_product" with the trial and goods ids): the shoe and where it
 * goes, the time left, and the express number the user gives.
 */
@RunWith(RobolectricTestRunner.class)
public class SendbackProductActivityTest {
    /**
     * A new server per test instance. It is started in setup and shut down after each test, and
     * its root URL becomes the API host.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // ServerConfig is pointed at this server and saved before any screen opens, so the
        // screen's requests reach the queued replies.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Queues the load reply first because building the activity sends the load request. endSeconds
     * becomes uhandleEndTime, the deadline the countdown is counted to. returnDeliveryNum is
     * empty, so no number is on file yet.
     */
    private SendbackProductActivity open(long endSeconds) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"returnDeliveryNum\":\"\",\"uhandleEndTime\":" + endSeconds
                + ",\"goodsName\":\"Fly 3\",\"returnContent\":\"请保持鞋盒完整\",\"expActivityInfoDetailModel\":"
                + "{\"receiveName\":\"Lin\",\"receivePhone\":\"100\",\"receiveAddr\":\"Road 1\"}}}"));
        Application app = RuntimeEnvironment.getApplication();
        // The route carries activityId=7 and goodsId=70. The started intent is taken from the
        // shadow application rather than run, then used to build the activity.
        GRouter.getInstance().startActivity(app, "priradex://send_back_product?activityId=7&goodsId=70");
        Intent intent = shadowOf(app).getNextStartedActivity();
        SendbackProductActivity activity = Robolectric.buildActivity(SendbackProductActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_shoe_name);
        // The shoe name appearing shows that the load reply has reached the views; callers read
        // other fields only after this.
        waitFor(() -> "Fly 3".contentEquals(name.getText()));
        return activity;
    }

    private static String text(SendbackProductActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theShoeIsShownAndItsExpressNumberSent() throws Exception {
        // The deadline is now plus one day, one hour and 90 seconds, so the countdown starts with
        // 1 day 01 hour. The extra 90 seconds keep the hour at 01 even if a minute passes before
        // the check.
        long end = System.currentTimeMillis() / 1000 + 24 * 3600 + 3600 + 90;
        SendbackProductActivity activity = open(end);
        RecordedRequest load = server.takeRequest(5, TimeUnit.SECONDS);
        // The ids from the route come back as query parameters of the load request.
        assertEquals("/trial/task/waitReturnGoods?activityId=7&goodsId=70", load.getPath());
        // The addressee text joins receiveName, receivePhone and receiveAddr from
        // expActivityInfoDetailModel, one per line.
        assertEquals("收件人：Lin \n手机号码:100 \n收货地址：Road 1", text(activity, R.id.tv_addressee));
        assertEquals("请保持鞋盒完整", text(activity, R.id.tv_sendback_hint));
        assertTrue(text(activity, R.id.tv_sendback_countdown).startsWith("还剩1天01时"));
        // With returnDeliveryNum empty, the tracking-number row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_tracking_number).getVisibility());

        // The submit reply is queued before the click, so it is waiting when the dialog sends the
        // number.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}"));
        activity.findViewById(R.id.btn_ll_sendback).performClick();
        // Idling the main looper lets the dialog show before ShadowDialog is asked for the latest
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_task_hint)).setText("SF123");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The tracking row turning visible marks that the submit reply was handled.
        waitFor(() -> activity.findViewById(R.id.ll_tracking_number).getVisibility() == View.VISIBLE);

        // The load request was taken at the start, so the next recorded request is the submit.
        RecordedRequest submit = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/trial/task/submitDeliveryNum", submit.getPath());
        // The submit is a form body carrying both ids and the typed number.
        assertEquals("activityId=7&goodsId=70&deliveryNum=SF123", submit.getBody().readUtf8());
        assertEquals("快递单号：SF123", text(activity, R.id.tv_delivery_num));
        // Once a number is on file, the countdown is hidden and the dialog is closed.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sendback_countdown).getVisibility());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPassedDeadlineClosesTheSendBackAndAnEmptyNumberIsNotSent() throws Exception {
        // A deadline 60 seconds in the past puts the screen in its expired state as soon as it
        // loads.
        SendbackProductActivity activity = open(System.currentTimeMillis() / 1000 - 60);
        // Consumes the load request; its path is checked in the other test.
        server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("处理时间已过", text(activity, R.id.tv_sendback_countdown));
        assertFalse(activity.findViewById(R.id.btn_ll_sendback).isEnabled());

        // The edit icon still opens the number dialog after the deadline, even though the
        // send-back button is disabled.
        activity.findViewById(R.id.iv_edit_tracking_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms with nothing typed in the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写快递单号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // getRequestCount counts every request the server received, so 1 means only the load went
        // out and no submit followed.
        assertEquals(1, server.getRequestCount());
    }
}
