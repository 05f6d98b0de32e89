/*
 * Carries one server reply together with facts about the call that produced it. The three
 * transient fields are skipped by serializers that honour transient, such as Gson, so they stay
 * null until their setters are called.
 */
package co.evterix.app.api;

import retrofit2.Response;

/**
 * The server's answer: {"ret": "0", "msg": "...", "data": ...}. ret "0" is success; the request
 * side fills in url, rawResponse and, on a failure, throwable.
 */
public class PriradexResponse<T> {
    private String ret;
    private String msg;
    private T data;
    private transient Throwable throwable;
    private transient String url;
    private transient Response<?> rawResponse;

    /**
     * Compares against the string "0" only, so a null ret, "00" or any other code counts as
     * failure.
     */
    public boolean isSuccessful() {
        return "0".equals(ret);
    }

    public String getRet() { return ret; }
    public void setRet(String ret) { this.ret = ret; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
    public Throwable getThrowable() { return throwable; }
    public void setThrowable(Throwable throwable) { this.throwable = throwable; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Response<?> getRawResponse() { return rawResponse; }
    public void setRawResponse(Response<?> rawResponse) { this.rawResponse = rawResponse; }
}
