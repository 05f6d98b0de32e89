/*
 * Turns any failure into one IOException that carries a status code, a user-facing message and a
 * ret string. The Throwable constructor sorts the cause. ServiceException values are copied, and a
 * ret of "401" or "-7" also logs user details and posts SessionExpiredEvent. Timeouts, unknown
 * hosts, other IO errors, errno or EOF classes, ServerErrorException and JSONException each get a
 * localized message and a code, and some also send an analytics event. Anything else becomes
 * "UnKnown" and goes to RxJavaPluginUtils. getException prevents double wrapping.
 */
package co.evterix.app.exception;

import android.text.TextUtils;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.util2.ResourceUtils;
import app.util2.Logger;
import app.util2.ServerConfig;
import app.core.common.util.gson.GsonProvider;

import co.evterix.app.base.R;
import co.evterix.app.eventbus.SessionExpiredEvent;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class MyException extends IOException {

    public static final int SERVER_ERROR = 444;
    public static final int CONNECT_EXCEPTION = 900;
    public static final int TIMEOUT_EXCEPTION = 901;
    public static final int BUSINESS_ERROR = -909;


    private static final String ANALYTICS_SERVER_ERROR = "PRIRADEX_SERVER_ERROR";
    private static final String ANALYTICS_SERVER_REQUEST_TIMEOUT = "SERVER_REQUEST_TIMEOUT";
    private String errorMessage;
    private int statusCode;
    private String retString = "";
    /**
     * Returns e unchanged when it is already a MyException, so repeated wrapping keeps the first
     * code and message; any other throwable is classified by the Throwable constructor.
     */
    public static MyException getException(Throwable e) {
        if (e instanceof MyException) {
            return (MyException) e;
        } else {
            return new MyException(e);
        }
    }

    /**
     * Sets the code and message directly: retString stays empty, and nothing is logged or posted.
     */
    public MyException(int statusCode, String errorMessage) {
        super();
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
    }

    public MyException(Throwable e) {
        super(e);

        // If a cause matched both checks, the ServiceException branch below would overwrite this
        // code with its ret.
        if (e instanceof StatusCodeException) {
            this.statusCode = ((StatusCodeException) e).getStatusCode();
        }

        if (e instanceof ServiceException) {
            ServiceException se = (ServiceException) e;
            this.errorMessage = se.getMessage();
            this.statusCode = se.getRet();
            this.retString = se.getRetString();

            // Only the exact strings "401" and "-7" force logout: the exception is serialized with
            // Gson, logged with the user's id, guest flag and profile, and the same JSON is posted
            // in a SessionExpiredEvent on the default bus.
            if (retString.equals("401") || retString.equals("-7")) {
                String jsonObject = GsonProvider.getGson().toJson(se);
                Logger.log("********************MyException********************");
                Logger.log("被强制退出");
                Logger.logKeyValue("ret：", retString);
                Logger.logKeyValue("uid:", LoginUserHolder.getInstance().getUid());
                Logger.logKeyValue("isGuest:", LoginUserHolder.isGuest());
                Logger.logKeyValue("myInfo", JSON.toJSONString(ProviderRegistry.getUser().getMyInfo()));
                Logger.logKeyValue("jsonObject", jsonObject);
                EventBus.getDefault().post(new SessionExpiredEvent(jsonObject));
            }
        }
        else {
            // Must come before the IOException test because InterruptedIOException is a subclass
            // of it; otherwise timeouts would get 900 instead of 901 and no timeout analytics.
            if (e instanceof InterruptedIOException) {
                this.errorMessage = ResourceUtils.getString(R.string.server_timeout_please_retry);
                this.statusCode = TIMEOUT_EXCEPTION;
                new AnalyticsManager.Builder().buildTrackV2(ANALYTICS_SERVER_REQUEST_TIMEOUT);
            } else if (e instanceof UnknownHostException) {
                this.errorMessage = ResourceUtils.getString(R.string.network_weak_please_retry);
                this.statusCode = CONNECT_EXCEPTION;
            } else if (e instanceof IOException) {
                this.errorMessage = ResourceUtils.getString(R.string.network_weak_please_retry);
                this.statusCode = CONNECT_EXCEPTION;
            } else if (e.getClass().getSimpleName().contains("ErrnoException") || e.getClass().getSimpleName().contains("EOFException")) {
                this.errorMessage = ResourceUtils.getString(R.string.network_weak_please_retry);
                this.statusCode = CONNECT_EXCEPTION;
            } else if (e instanceof ServerErrorException) {
                this.errorMessage = ResourceUtils.getString(R.string.server_desertion_please_retry);
                this.statusCode = ((ServerErrorException) e).getStatusCode();
            } else if (e instanceof JSONException) {
                this.errorMessage = ResourceUtils.getString(R.string.server_desertion_please_retry);
                this.statusCode = SERVER_ERROR;
                new AnalyticsManager.Builder().buildTrackV2(ANALYTICS_SERVER_ERROR);
            } else {
                // Unclassified causes keep statusCode 0, unless a StatusCodeException cause set it
                // above.
                errorMessage = "UnKnown";
                RxJavaPluginUtils.handleError(e);
            }
        }


        // Runs after the classification above and only in debug builds, and replaces whatever code
        // and message it produced for Gson parse failures.
        if (ServerConfig.getInstance().isDebug() && e instanceof JsonSyntaxException) {
            statusCode = SERVER_ERROR;
            errorMessage = "数据解析异常，请稍后重试";
        }

        // Keeps retString non-empty for non-service errors: a timeout, for example, gives "901".
        // The other constructors leave it as the empty default.
        if (TextUtils.isEmpty(retString)) {
            retString = String.valueOf(statusCode);
        }
    }

    public String getRetString() {
        return retString;
    }

    @Override
    public String getLocalizedMessage() {
        return getMessage();
    }

    @Override
    public String getMessage() {
        // When no errorMessage was set, falls back to Throwable's own message, which the cause
        // constructor fills from the cause's string form.
        return errorMessage != null ? errorMessage : super.getMessage();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }


    public MyException(String detailMessage) {
        super(detailMessage);

    }
}
