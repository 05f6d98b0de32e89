/*
 * Base for the app's remote API clients: it turns a URL, request parameters and a ResponseHandler
 * into an Observable. Each fetch asks the shared HttpConfig for the response text, passes it to
 * the handler's handleResponse, and lets the handler emit into the emitter; exceptions go to
 * onError. fetchCachedInternal adds a per-user file cache keyed by a hash of the URL and query, so
 * it can emit a stored value first and the live one after it. Subclasses supply the two base URLs
 * that buildUrl chooses between, and the test-server flag is static, so one setting applies to
 * every client.
 */
package app.api.remote;

import app.core.UserInfo2;
import app.net.api.CachedResult;
import app.main.core.data.file.FileManager;
import app.net.http.HttpConfig;
import app.util2.AppStateUtils;
import app.util2.CrashLog;
import app.util2.ServerConfig;

import co.evterix.app.model.helper.RequestParams;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.schedulers.Schedulers;

import org.json.JSONObject;

import java.util.Map;

import rx.Observable;

public abstract class AbstractApiClient {
    /**
     * Passed to every HTTP call and used by getCacheStore to pick the per-user cache folder. It is
     * public and not final, so callers can replace it, and requests subscribed after that use the
     * new account.
     */
    public UserInfo2 account;
    private FileManager fileManager;
    /**
     * Starts as the HttpConfig singleton. setHttpHelper can replace it, and both fetchRemoteText
     * and fetchFallbackText go through it.
     */
    private HttpConfig httpHelper;

    public AbstractApiClient(UserInfo2 account,
                             FileManager fileManager) {
        this.account = account;
        this.fileManager = fileManager;
        this.httpHelper = HttpConfig.getInstance();
    }

    public abstract String getTestBaseUrl();

    public abstract String getBaseUrl();

    /**
     * Static, so setTestServer on any client changes the choice for all of them. It is read by
     * isTestServer and, through that, by buildUrl.
     */
    public static boolean testServer;

    /**
     * Builds a cold Observable whose request runs only on subscription and uses the fallback
     * request. It sets no scheduler: fetchAsync adds the io scheduler, while fetchUnscheduled runs
     * on the subscribing thread.
     */
    private <T> Observable<T> fetchWithoutCache(final String url,
                                                final RequestParams params,
                                                final ResponseHandler<T> handler) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                // Declared outside the try so the Throwable branch can log whatever text had
                // arrived before the failure. It is still null if the request itself threw.
                String responseText = null;
                try {
                    responseText = fetchFallbackText(account, url, params);
                    handler.handleResponse(responseText, url);
                    handler.emitResult(e);
                    handler.isSuccess();
                } catch (Exception ex) {
                    // Any Exception from the request or the handler reaches subscribers as
                    // onError. Only non-Exception Throwables fall through to the logging branch
                    // below and are rethrown.
                    e.onError(ex);
                } catch (Throwable ex) {
                    // 记录出错时的响应内容和地址后再抛出
                    CrashLog.put("responseText", responseText);
                    CrashLog.put("url", url);
                    throw ex;
                }
            }
        });
    }

    /**
     * Same flow as fetchWithoutCache, but it uses the primary request text and always subscribes
     * on the io scheduler.
     */
    public <T> Observable<T> fetchRemote(final String url,
                                         final RequestParams params,
                                         final ResponseHandler<T> handler) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    String responseText = fetchRemoteText(account, url, params);
                    handler.handleResponse(responseText, url);
                    handler.emitResult(e);
                    handler.isSuccess();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Cache-then-network using the primary request, because it passes remote as true.
     */
    public <T> Observable<CachedResult<T>> fetchCached(final String url,
                                                       final RequestParams params,
                                                       final ResponseHandler<T> responseHandler) {
        return fetchCachedInternal(true, url, params, responseHandler);
    }


    /**
     * Returns a per-user sub-store named by the uid when there is an account with a uid above zero
     * and a file manager. Otherwise it returns fileManager itself, which may be null. For example,
     * uid 42 gives fileManager.forUser("42"), and uid 0 gives the shared store.
     */
    public FileManager getCacheStore() {
        if (account == null || account.getUid() <= 0 || fileManager == null)
            return fileManager;
        return fileManager.forUser(String.valueOf(account.getUid()));
    }

    public boolean isTestServer() {
        return testServer;
    }

    /**
     * Hands back the whole response object unparsed, fetched with the primary request on the io
     * scheduler.
     */
    public Observable<JSONObject> fetchJsonRaw(final String url, final RequestParams params) {
        return fetchRemote(url, params, new ResponseHandler<JSONObject>() {
            @Override
            public JSONObject parseData(JSONObject response, String data) {
                return response;
            }
        });
    }

    public String buildUrl(String path) {
        if (AppStateUtils.isReleaseMode()) {
            return getBaseUrl() + path;
        }

        if (ServerConfig.getInstance().isBetaenvServer()) {
            return getTestBaseUrl().replace("-test", "-release") + path;
        }

        return (isTestServer() ? getTestBaseUrl() : getBaseUrl()) + path;

    }

    public RequestParams newParams() {
        return new RequestParams();
    }

    /**
     * 异步获取服务器数据
     *
     * @param url
     * @param params
     * @param responseHandler 用于接收并解析服务器返回数据
     * @param <T>             返回解析后的数据类型
     * @return
     */
    public <T> Observable<T> fetchAsync(final String url,
                                        final RequestParams params,
                                        final ResponseHandler<T> responseHandler) {
        // Uses the fallback request path and moves the blocking call onto the io scheduler.
        return fetchWithoutCache(url, params, responseHandler)
                .subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> fetchJsonAsync(final String url,
                                                 final RequestParams params) {
        return fetchAsync(url, params, new ResponseHandler<JSONObject>() {
            @Override
            public JSONObject parseData(JSONObject response, String data) {
                return response;
            }
        });
    }

    /** The object under key in the answer of url. */
    public Observable<JSONObject> fetchJsonPair(String url, final String key) {
        return fetchAsync(url, newParams(), new ResponseHandler<JSONObject>() {
            @Override
            public JSONObject parseData(JSONObject response, String data) {
                // optJSONObject gives null when the key is missing or holds something other than
                // an object, so the parsed result is then null.
                return response.optJSONObject(key);
            }
        });
    }

    /**
     * Unlike fetchAsync, it adds no scheduler, so the request blocks whatever thread subscribes.
     */
    public <T> Observable<T> fetchUnscheduled(final String url,
                                              final RequestParams params,
                                              final ResponseHandler<T> responseHandler) {
        return fetchWithoutCache(url, params, responseHandler);
    }

    /**
     * Every primary request in this class goes through this method, so overriding it changes the
     * transport for all of them. That covers fetchRemote, postText, and fetchCachedInternal when
     * remote is true.
     */
    public String fetchRemoteText(UserInfo2 account, String url, RequestParams params) throws Exception {
        return httpHelper.requestText(account, url, params);
    }

    /**
     * Used by fetchWithoutCache and by fetchCachedInternal when remote is false.
     */
    public String fetchFallbackText(UserInfo2 account, String url, RequestParams params) throws Exception {
        return httpHelper.requestFallbackText(account, url, params);
    }

    /**
     * Can emit twice: first a CachedResult marked fromCache, built from the stored text, then
     * whatever the handler emits for the live answer. Cache read and write failures are swallowed;
     * only request or handler failures reach onError. The live text is stored only after the
     * handler reports success and a store exists.
     */
    public <T> Observable<CachedResult<T>> fetchCachedInternal(final boolean remote,
                                                               final String url,
                                                               final RequestParams params,
                                                               final ResponseHandler<T> responseHandler) {

        String param = "";
        if (params != null && params.size() > 0) {
            param = url + "?" + params.toString();
        } else {
            param = url;
        }
        // The key is the decimal hashCode of the URL plus the query. For example, url "u" with
        // params "a=1" hashes "u?a=1", and null or empty params hash the url alone. Requests whose
        // strings share a hash code also share one cache entry.
        final String dataKey = String.valueOf(param.hashCode());
        return Observable.create(new ObservableOnSubscribe<CachedResult<T>>() {
            @Override
            public void subscribe(ObservableEmitter<CachedResult<T>> e) {
                // Looked up inside subscribe, so the store follows the account's uid at
                // subscription time rather than when the Observable was built.
                FileManager cacheStore = getCacheStore();
                // Holds the time the cached value was emitted. It stays 0 when nothing came from
                // the cache, which makes the 300 ms check below false.
                long sendedTime = 0;

                if (cacheStore != null) {
                    try {
                        String cachedText = getCacheStore().read(dataKey);
                        if (cachedText != null && cachedText.trim().length() > 0) {
                            JSONObject cachedObj = new JSONObject(cachedText);
                            String cachedData = null;
                            // A stored entry counts only if it has a non-blank "data" field or,
                            // failing that, a non-blank "datas" field. The handler gets both the
                            // whole object and that field's string.
                            if (cachedObj.has("data")) {
                                cachedData = cachedObj.optString("data");
                            } else if (cachedObj.has("datas")) {
                                cachedData = cachedObj.optString("datas");
                            }
                            if (cachedData != null && cachedData.trim().length() > 0) {
                                CachedResult<T> result = new CachedResult<>(responseHandler.parseData(cachedObj, cachedData), true);
                                e.onNext(result);
                                sendedTime = System.currentTimeMillis();
                            }
                        }
                    } catch (Exception ex) {
                        //ignore
                    }
                }
                String responseText;
                try {
                    // remote picks the primary request; false picks the fallback one.
                    if (remote) {
                        responseText = fetchRemoteText(account, url, params);
                    } else {
                        responseText = fetchFallbackText(account, url, params);
                    }
                    responseHandler.handleResponse(responseText, url);
                    responseHandler.emitCachedResult(e);
                    // emitCachedResult has already run, so whatever the handler emitted stays
                    // emitted. A failed answer only skips the cache write, and the older stored
                    // copy is kept.
                    if (!responseHandler.isSuccess()) {
                        return;
                    }
                    if (getCacheStore() == null) return;
                } catch (Exception ex) {
                    // Guarantees at least 300 ms between a cached value and the error. Cache sent
                    // at t and failure at t+100 sleeps until t+400, while a failure at t+500 is
                    // reported at once.
                    if (System.currentTimeMillis() - sendedTime < 300L) {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException interrupted) {
                            interrupted.printStackTrace();
                        }
                    }
                    e.onError(ex);
                    return;
                }
                try {
                    // Fetched again for the write. The null check just above returned early when
                    // there was no store.
                    cacheStore = getCacheStore();
                    cacheStore.write(dataKey, responseText);
                } catch (Exception ex) {
                    //ignore
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Alias for fetchJsonAsync, so it uses the fallback request on the io scheduler.
     */
    public Observable<JSONObject> fetchJsonWithParams(final String url, final RequestParams params) {
        return fetchJsonAsync(url, params);
    }

    /**
     * Alias for fetchJsonRaw: primary request, whole response object.
     */
    public Observable<JSONObject> requestJson(final String url, final RequestParams params) {
        return fetchJsonRaw(url, params);
    }

    /**
     * Sends the params with the common ones (device, version, channel, user) added, and gives back
     * the answer read as JSON.
     */
    public Observable<JSONObject> fetchJsonWithHeaders(final String url, final RequestParams params,
                                                       final Map<String, String> commonParams) {
        return fetchJsonRaw(url, withCommonParams(params, commonParams));
    }

    /** As fetchJsonWithHeaders, but gives back the answer's text as it came. */
    public Observable<String> postText(final String url, final RequestParams params,
                                       final Map<String, String> commonParams) {
        // Emits one string, then completes; any exception goes to onError instead. It uses the
        // primary request on the io scheduler.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    e.onNext(fetchRemoteText(account, url, withCommonParams(params, commonParams)));
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * When params is non-null, the common entries are put into that same object rather than a
     * copy. Null params get a fresh object, and a null commonParams adds nothing.
     */
    private RequestParams withCommonParams(RequestParams params, Map<String, String> commonParams) {
        RequestParams all = params == null ? newParams() : params;
        if (commonParams != null) {
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                all.put(entry.getKey(), entry.getValue());
            }
        }
        return all;
    }

    /**
     * Later requests from this client only use the new helper; other clients keep theirs.
     */
    public void setHttpHelper(HttpConfig okHttpHelper) {
        this.httpHelper = okHttpHelper;
    }

    /**
     * Writes the static field, so it changes the server choice for every client, not just this
     * one.
     */
    public void setTestServer(boolean testServer) {
        AbstractApiClient.testServer = testServer;
    }
}
