/*
 * Holds one lazily made OkHttpClient for the whole app, with a 15 s connect and 30 s read timeout.
 * Its interceptor reads the current RequestConfig on every request, so setParams takes effect on
 * later requests without rebuilding the client. The same interceptor stores the gap between the
 * server's Date header and the local clock in a static field, which getServerTime reads.
 * requestText is a separate blocking form POST over the same client and, like any OkHttp
 * execute(), must run off Android's main thread.
 */
package app.net.http;

import android.content.Context;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.core.UserInfo2;
import app.util2.ServerConfig;
import co.evterix.app.model.helper.RequestParams;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client: one OkHttpClient that sends the request config (the UA and locale) with
 * each request and keeps the server's clock from the responses' Date header.
 */
public class HttpConfig {
    public static boolean openHttps;
    public static boolean useHttps;

    private static HttpConfig instance;
    private static long serverTimeOffset;

    /**
     * Starts empty. A null ua or locale means that header is not set at all.
     */
    private RequestConfig params = new RequestConfig();
    private final OkHttpClient client;

    private HttpConfig() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        if (params.ua != null) {
                            // header() replaces any value of the same name already on the request
                            // instead of adding a second one.
                            request.header("User-Agent", params.ua);
                        }
                        if (params.locale != null) {
                            request.header("Accept-Language", params.locale);
                        }
                        Response response = chain.proceed(request.build());
                        // getDate returns null when the header is missing or cannot be parsed, and
                        // the previous offset then stays.
                        Date date = response.headers().getDate("Date");
                        if (date != null) {
                            // If the Date header reads 5 s ahead of the local clock, the offset
                            // becomes +5000 ms. Date has one-second resolution, so the offset is
                            // only good to about a second.
                            serverTimeOffset = date.getTime() - System.currentTimeMillis();
                        }
                        return response;
                    }
                })
                .build();
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two clients.
     */
    public static synchronized HttpConfig getInstance() {
        if (instance == null) {
            instance = new HttpConfig();
        }
        return instance;
    }

    public static HttpConfig getInstance(Context context) {
        return getInstance();
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Posts the params as a form to the url and gives back the answer's text; when the settings
     * name an API server, the request goes there instead of the url's host.
     */
    public String requestText(UserInfo2 account, String url, RequestParams params) throws IOException {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, before anything is
        // sent.
        HttpUrl target = HttpUrl.get(url);
        String server = ServerConfig.getInstance().getApiServer();
        if (server != null && !server.isEmpty()) {
            HttpUrl local = HttpUrl.get(server);
            // Only the scheme, host and port are swapped; the path and query of the given url are
            // kept.
            target = target.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (java.util.Map.Entry<String, String> entry : params.getMap().entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        okhttp3.RequestBody body = form.build();
        // An empty params object stays an empty form even when multipart is forced, since
        // MultipartBody needs at least one part.
        if (params != null && params.isForceMultipartEntityContentType() && params.size() > 0) {
            okhttp3.MultipartBody.Builder multipart = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
            for (java.util.Map.Entry<String, String> entry : params.getMap().entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            body = multipart.build();
        }
        // execute() blocks until the answer arrives, and try-with-resources closes the response on
        // every path.
        try (Response response = client.newCall(new Request.Builder().url(target).post(body).build()).execute()) {
            // Any non-2xx status is reported only as an IOException with the code; the body is not
            // read.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }

    public String requestFallbackText(UserInfo2 account, String url, RequestParams params) throws IOException {
        return requestText(account, url, params);
    }

    public RequestConfig getParams() {
        return params;
    }

    public void setParams(RequestConfig params) {
        this.params = params;
    }

    /** The server's time in seconds, as last seen in a response. */
    public static long getServerTime() {
        // If the local clock reads 10,000 ms and the offset is 2,500 ms, this gives 12 s, since
        // integer division drops the fraction. Before any response it is simply local time.
        return (System.currentTimeMillis() + serverTimeOffset) / 1000;
    }

    public static long getCurrentTime() {
        return getServerTime();
    }

    /** What the client tells the server about itself. */
    public static class RequestConfig {
        public String deviceType;
        public String systemVersion;
        public String jrVersionName;
        public String palm;
        public String locale;
        public String ua;
    }

    public static class Builder extends RequestConfig {
    }
}
