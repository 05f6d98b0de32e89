package app.lib.core.api.callback;

import android.content.Context;
import android.widget.Toast;

import co.evterix.app.exception.ServiceException;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * The answer to a ranking request: its data on success, the server's ret and msg when it refuses
 * (shown as a toast), or onFailure when no answer came (the network's message as a toast).
 */
public abstract class RankRequestCallback extends Subscriber<JSONObject> {
    private final Context context;
    private String failure = "";

    public RankRequestCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(int errorCode, String msg, JSONObject data);

    public void onError(int errorCode, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void onFailure() {
        Toast.makeText(context, failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(JSONObject data) {
        onSuccess(0, "", data);
    }

    @Override
    public void onError(Throwable e) {
        if (e.getCause() instanceof ServiceException) {
            onError(((ServiceException) e.getCause()).getRet(), e.getMessage());
        } else {
            failure = String.valueOf(e.getMessage());
            onFailure();
        }
    }

    @Override
    public void onCompleted() {
    }
}
