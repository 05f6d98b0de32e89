/*
 * Opens CrewAppEventApplyActivity through its GRouter route against a local MockWebServer and
 * drives the form through getFieldValue, setFieldValue and onOptionsItemSelected with the 提交
 * title. MockWebServer answers in queue order, so openWith queues the event detail before the
 * one-key details, and each test queues any later reply before submitting. The tests cover how the
 * form is filled and sent, the order of the field checks, and a custom field stopped by the
 * sensitive-word check.
 */
package co.evterix.crew.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Signing up to an app crew event with its form: the event's fields, filled from the saved
 * one-key details, checked, then sent as the sign-up's key_value.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewAppEventApplyActivityTest {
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

    /** The event's detail names the fields; the one-key details follow. */
    private CrewAppEventApplyActivity openWith(String items, String oneKey) throws Exception {
        // The detail lists the fields under data.apply_items, while the one-key reply uses "datas"
        // as its key.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"event_id\":\"e1\",\"apply_items\":[" + items + "]}}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"datas\":{" + oneKey + "}}"));
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://crew_event_apply_v2?event_id=e1");
        // The route only starts an Intent. The shadow captures it, and Robolectric then creates
        // and resumes the activity from it, so the route's event_id reaches the screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        CrewAppEventApplyActivity screen = Robolectric.buildActivity(CrewAppEventApplyActivity.class, intent).setup().get();
        RecordedRequest detail = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(detail.getPath().endsWith("/crew-event-detail-app"));
        // The route gives no crew id, and the body carries crewid=0.
        assertEquals("crewid=0&event_id=e1", detail.getBody().readUtf8());
        // the one-key details are asked once the fields show
        waitFor(() -> server.getRequestCount() == 2);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/oneclickdetails.aspx"));
        return screen;
    }

    private static String item(String code, String name) {
        return "{\"key_code\":\"" + code + "\",\"key_name\":\"" + name + "\"}";
    }

    @Test
    public void theFormIsFilledFromTheOneKeyDetailsAndSent() throws Exception {
        CrewAppEventApplyActivity screen = openWith(
                item("uname", "") + "," + item("phone", "") + "," + item("province", "") + "," + item("city", "")
                        + "," + item("customsize", "(null)"),
                "\"name\":\"Li Lei\",\"cellnumber\":\"13800000000\",\"province_city\":\"Hubei Wuhan\"");
        // The one-key keys differ from the field codes: name fills uname, cellnumber fills phone,
        // and province_city fills the merged province and city field.
        waitFor(() -> "Li Lei".equals(screen.getFieldValue("uname")));
        // province and city are one picker; the unnamed custom field is dropped; a divider between rows
        assertEquals(5, screen.linearLayout.getChildCount());
        assertEquals("Hubei Wuhan", screen.getFieldValue("province_city"));
        assertEquals("13800000000", screen.getFieldValue("phone"));

        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}"));
        screen.onOptionsItemSelected("提交");
        RecordedRequest join = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(join.getPath().endsWith("/crew-event-join-app"));
        // Decoding the whole body also flattens key_value. Its pairs follow the field order and
        // leave out the dropped custom field.
        assertEquals("crewid=0&event_id=e1&key_value=uname=Li Lei&phone=13800000000&province_city=Hubei Wuhan",
                URLDecoder.decode(join.getBody().readUtf8(), "UTF-8"));
        // A successful join finishes the screen with RESULT_OK.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aWrongFieldIsRefusedBeforeSending() throws Exception {
        CrewAppEventApplyActivity screen = openWith(item("uname", "") + "," + item("id", ""), "\"name\":\"L\"");
        waitFor(() -> "L".equals(screen.getFieldValue("uname")));

        // Three submits each fail on a different check: first while id is still empty, then with
        // id filled but the one-letter name, then with a proper name and a four-character id.
        screen.onOptionsItemSelected("提交");
        assertEquals("请填写完整的报名信息", ShadowToast.getTextOfLatestToast());
        screen.setFieldValue("id", "12345678901234567X");
        screen.onOptionsItemSelected("提交");
        assertEquals("姓名格式不正确", ShadowToast.getTextOfLatestToast());
        screen.setFieldValue("uname", "Li Lei");
        screen.setFieldValue("id", "1234");
        screen.onOptionsItemSelected("提交");
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        // The one-key request was already taken in openWith, so any request here could only come
        // from a submit; none arrives within 200 ms.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aCustomFieldWithASensitiveWordIsNotSent() throws Exception {
        // An empty one-key reply leaves the custom field blank until the test fills it.
        CrewAppEventApplyActivity screen = openWith(item("customsize", "Team"), "");
        screen.setFieldValue("customsize", "bad word");
        // This is the reply to the sensitive-word check; data 1 leads to the toast below and to no
        // join request.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":1}"));

        screen.onOptionsItemSelected("提交");
        RecordedRequest check = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(check.getPath().endsWith("/sensitiveWord/check"));
        // The text is checked with type crew.event.invalid before any join is sent.
        assertEquals("content=bad word&type=crew.event.invalid", URLDecoder.decode(check.getBody().readUtf8(), "UTF-8"));
        waitFor(() -> "内容包含敏感词，请修改".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }
}
