package app.api.remote;

import co.evterix.app.exception.MyException;

import app.net.api.CachedResult;

import io.reactivex.ObservableEmitter;

import org.json.JSONObject;

/**
 * Reads one answer of the server ({"ret": 0, "msg": "...", "data": ...}): a ret other than 0 is an
 * error with the server's msg and that ret as its status; otherwise parseData makes the value that is handed on.
 */
public abstract class ResponseHandler<T> {
    private T result;
    private boolean success;

    public abstract T parseData(JSONObject response, String data);

    public void handleResponse(String responseText, String url) throws Exception {
        success = false;
        JSONObject response = new JSONObject(responseText);
        if (response.has("ret") && !"0".equals(response.optString("ret"))) {
            throw new MyException(response.optInt("ret", MyException.BUSINESS_ERROR), response.optString("msg"));
        }
        String data = response.has("data") ? response.optString("data") : response.optString("datas", null);
        result = parseData(response, data);
        success = true;
    }

    public void emitResult(ObservableEmitter<T> emitter) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    public void emitCachedResult(ObservableEmitter<CachedResult<T>> emitter) {
        emitter.onNext(new CachedResult<>(result, false));
        emitter.onComplete();
    }

    public boolean isSuccess() {
        return success;
    }
}
