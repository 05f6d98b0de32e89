/*
 * Opens a page, either by an explicit Intent or by a URL routed through GRouter, and emits the
 * opened activity's result extras as one JSONObject. Callers set the URL or Intent, query
 * parameters and the accepted result code through chained setters, then call observe, which
 * subscribes on the main thread through RouterOnSubscribe. subscribeTo starts the request for a
 * given emitter. It copies the result-code settings onto the shared RxFragment before launching.
 * RxFragment.parseResult then accepts or rejects the result, and RxAdapterFragment delivers it to
 * the emitter.
 */
package co.evterix.app.rx;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.grouter.GRouter;

import app.rx.media.RouterOnSubscribe;
import app.util2.UrlParamsBuilder;

import io.reactivex.ObservableEmitter;
import rx.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 1. 启动Activity
 * 2. 可选设置获取 Result
 * 3. 接收Result
 */
public class RxRouter extends RxAdapter<RxRouter.RxFragment, JSONObject> {

    /**
     * Fixed for every launch; parseResult does not compare it, so any result that reaches the
     * fragment is handled.
     */
    private final static int REQUEST_CODE = 956;
    public String url;
    public Intent intent;
    public boolean ignoreResultCode;
    public UrlParamsBuilder params = new UrlParamsBuilder();
    /**
     * Defaults to -1, the value of Activity.RESULT_OK, so by default only a successful result is
     * accepted.
     */
    public int resultCode = -1;

    public RxRouter(FragmentActivity activity) {
        super(activity);
    }

    private void startRequest(ObservableEmitter<JSONObject> emitter) throws Exception {
        RxFragment fragment = attachEmitter(emitter);
        fragment.setResultCode(resultCode);
        fragment.setIgnoreResultCode(ignoreResultCode);
        if(this.intent != null){
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }else{
            GRouter.getInstance().startActivityForResult(fragment, url + (url.contains("?") ? "&" : "?") + params.build(), REQUEST_CODE);
        }
    }

    public RxRouter setIgnoreResultCode(boolean ignoreResultCode){
        this.ignoreResultCode = ignoreResultCode;
        return this;
    }

    public RxRouter setIntent(Intent intent){
        this.intent = intent;
        return this;
    }

    @Override
    public RxFragment createFragment() {
        return new RxFragment();
    }

    /**
     * The key is converted with toString, so a null key throws NullPointerException.
     */
    public RxRouter addParam(CharSequence key, Object value){
        params.put(key.toString(), value);
        return this;
    }

    public RxRouter setResultCode(int resultCode){
        this.resultCode = resultCode;
        return this;
    }

    public Observable<JSONObject> observe(){
        return Observable.create(new RouterOnSubscribe(this)).subscribeOn(AndroidSchedulers.mainThread());
    }

    public RxRouter setUrl(String url){
        this.url = url;
        return this;
    }


    /**
     * Any exception from startRequest, checked ones included, propagates to the caller unchanged
     * rather than wrapped.
     */
    public void subscribeTo(final ObservableEmitter<JSONObject> emitter) {
        try {
            startRequest(emitter);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original throwable is thrown as is;
        // the RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    public static class RxFragment extends RxAdapterFragment<JSONObject> {

        public boolean ignoreResultCode;
        public int resultCode = -1;

        public void setIgnoreResultCode(boolean ignoreResultCode){
            this.ignoreResultCode = ignoreResultCode;
        }

        /**
         * A result is accepted when its code equals the configured code or the code is ignored.
         * Every extra in the Intent's Bundle is then copied into the JSON, and a value that put
         * rejects is printed and skipped. A null Intent or missing extras yields an empty object.
         * A mismatch throws, and onActivityResult sends it as onError: with the default -1, a user
         * backing out with RESULT_CANCELED, which is 0, fails the stream.
         */
        @Override
        public JSONObject parseResult(int requestCode, int resultCode, Intent data) {
            JSONObject jsonObject;
            if(resultCode == this.resultCode || ignoreResultCode){
                if(data != null){
                    jsonObject = new JSONObject();
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        for (String key : bundle.keySet()) {
                            try {
                                jsonObject.put(key, bundle.get(key));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }else{
                    jsonObject = new JSONObject();
                }
            }else{
                throw new RuntimeException("ResultCode不匹配");
            }
            return jsonObject;
        }

        public void setResultCode(int resultCode){
            this.resultCode = resultCode;
        }
    }
}
