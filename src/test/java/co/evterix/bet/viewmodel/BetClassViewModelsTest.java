/*
 * Checks BetClassDetailViewModel and BetClassPayViewModel against a MockWebServer that is given
 * one canned response per test and serves queued responses in order. Each test calls one
 * view-model method. It then reads the recorded request to check the path, the method or the form
 * body. Last, it waits for the matching LiveData to hold a Result2 and casts that to Success or
 * Error. A ret of 0 gives a Success holding data; a non-zero ret gives an Error holding the
 * server's code and msg.
 */
package co.evterix.bet.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.net.result.Result2;
import app.util2.ServerConfig;
import co.evterix.bet.bean.BetClassDetailInfo;
import co.evterix.bet.bean.PayResultInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A points class's view models: the class detail and the points paid into a class, each answer
 * landing in its live data, a refusal as an error with the server's code.
 */
@RunWith(RobolectricTestRunner.class)
public class BetClassViewModelsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        // The base URL includes the port that start() picked; it is saved so the view models'
        // requests reach this server.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Sleeps and then idles the main looper, up to 50 rounds of about 100 ms. It returns whatever
     * the LiveData holds, possibly null, and then the caller's getData or getError throws.
     */
    private static <T> Result2<T> awaitValue(LiveData<Result2<T>> data) throws InterruptedException {
        for (int i = 0; i < 50 && data.getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void theClassDetailLoads() throws Exception {
        // The single queued response answers the first request, whatever its path.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"classId\":5,\"title\":\"Morning 5k\"}}"));
        BetClassDetailViewModel viewModel = new BetClassDetailViewModel();

        viewModel.loadDetail(5);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // endsWith accepts any prefix before the endpoint, as long as classId=5 closes the path.
        assertTrue(request.getPath(), request.getPath().endsWith("/betrun/class/detail?classId=5"));
        // An unchecked cast: if the view model posted an Error, this throws ClassCastException.
        BetClassDetailInfo detail = ((Result2.Success<BetClassDetailInfo>) awaitValue(viewModel.getDetailResult())).getData();
        assertEquals("Morning 5k", detail.getTitle());
    }

    @Test
    public void aRefusedGraduationComesAsAnError() throws Exception {
        // A non-zero ret with a msg and no data field.
        server.enqueue(new MockResponse().setBody("{\"ret\":51011,\"msg\":\"class is gone\"}"));
        BetClassDetailViewModel viewModel = new BetClassDetailViewModel();

        viewModel.advanceGraduate(5);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The class id goes as a one-field form body, not in the query.
        assertEquals("classId=5", request.getBody().readUtf8());
        Result2.Error<String> error = (Result2.Error<String>) awaitValue(viewModel.getAdvanceResult());
        // The numeric ret comes back in the error as the string "51011".
        assertEquals("51011", error.getError().getRet());
        assertEquals("class is gone", error.getError().getMessage());
    }

    @Test
    public void joiningAClassPaysItsPoints() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"payResult\":4,\"orderId\":\"88\"}}"));
        BetClassPayViewModel viewModel = new BetClassPayViewModel();

        viewModel.joinClass(5, 300);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/betrun/class/partin/pay"));
        // The form fields go in this order: classId, then payPoints.
        assertEquals("classId=5&payPoints=300", request.getBody().readUtf8());
        PayResultInfo paid = ((Result2.Success<PayResultInfo>) awaitValue(viewModel.getJoinClassLiveData())).getData();
        assertEquals(4, paid.getPayResult());
        assertEquals("88", paid.getOrderId());
    }

    @Test
    public void theUsersPointsLoad() throws Exception {
        // Here data is a bare integer, not an object.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":1200}"));
        BetClassPayViewModel viewModel = new BetClassPayViewModel();

        // The result is not read from the call; it arrives in getGetPointsResultLiveData.
        viewModel.getPriradexPoint();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("points/available"));
        // Integer.valueOf makes both sides boxed Integers for the Object comparison.
        assertEquals(Integer.valueOf(1200), ((Result2.Success<Integer>) awaitValue(viewModel.getGetPointsResultLiveData())).getData());
    }
}
