/*
 * Exposes the server's open-platform bind endpoints, and is also registered with the router as the
 * DeviceBindProvider implementation. Every bind, code bind and unbind chains a fresh getBindInfo
 * after the server's answer and stores it before passing that answer on. As a result,
 * isPlatformBound already reflects the change when the caller sees success. The Observables
 * returned by the bind and unbind methods run on the io scheduler and leave the choice of
 * observing thread to the caller. fetchBindInfo and bindCode, by contrast, deliver on the main
 * thread.
 */
package co.evterix.app.watch.ui;

import app.core.common.middleware.provider.DeviceBindProvider;
import com.grouter.RouterComponent;
import androidx.lifecycle.ViewModel;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.watch.entity.OpenBindModel;

import app.api.misc.ApiFactory;
import app.net.api.ImAuthHeader;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's platform bindings. The last model fetched from the server is held for every instance,
 * so a new instance answers at once from it; an unbind fetches the model again.
 */
@RouterComponent(protocol = DeviceBindProvider.class)
public class BindViewModel extends ViewModel implements DeviceBindProvider {

    /**
     * bind, unbind and bindCode are form-encoded POSTs whose field names are those the server
     * reads. getBindInfo is a plain GET.
     */
    @PriradexHost(PriradexHost.Host.api)
    interface OpenBindApi {
        @ImAuthHeader
        @GET("/open/bindInfo")
        Observable<OpenBindModel> getBindInfo();

        @ImAuthHeader
        @FormUrlEncoded
        @POST("/open/unbind")
        Observable<JSONObject> unbind(@Field("type") String type);

        @ImAuthHeader
        @FormUrlEncoded
        @POST("/open/bind")
        Observable<JSONObject> bind(@Field("type") String type, @Field("userId") String userId,
                                    @Field("code") String code, @Field("token") String token);

        @ImAuthHeader
        @FormUrlEncoded
        @POST("/open/bindCode")
        Observable<OpenBindModel.OpenInfo> bindCode(@Field("type") String type, @Field("code") String code);
    }

    /**
     * Starts as an empty model with every field null, so every platform reads as unbound until a
     * fetch succeeds. The model is only ever replaced, never changed in place.
     */
    private static OpenBindModel bindModel = new OpenBindModel();

    private final OpenBindApi api = ApiFactory.create(OpenBindApi.class);

    public OpenBindModel getBindModel() {
        return bindModel;
    }

    public void fetchBindInfo(Observer<OpenBindModel> observer) {
        // doOnNext comes after observeOn, so the model is stored on the main thread just before
        // the observer receives it. On an error the stored model stays as it was.
        api.getBindInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> bindModel = model)
                .subscribe(observer);
    }

    /**
     * "garmin" is bound through either its China or its international account.
     */
    public boolean isPlatformBound(String type) {
        // The local copy keeps the "garmin" check on one model, even if bindModel is replaced in
        // the middle of the check.
        OpenBindModel m = bindModel;
        // type must not be null, because a switch on a null String throws NullPointerException.
        // Example: with only garmincominfo set, "garmin" and "garmin_com" give true and
        // "garmin_cn" gives false.
        switch (type) {
            case "garmin":
                return m.garmincninfo != null || m.garmincominfo != null;
            case "garmin_cn":
                return m.garmincninfo != null;
            case "garmin_com":
                return m.garmincominfo != null;
            case "lefu":
                return m.lefu != null;
            case "uarun":
                return m.uaruninfo != null;
            case "weloop":
                return m.weloopinfo != null;
            case "coros":
                return m.corosinfo != null;
            case "suunto":
                return m.suuntoinfo != null;
            case "suunto_zh":
                return m.suuntozhinfo != null;
            case "vivo":
                return m.vivo != null;
            case "ezon":
                return m.ezoninfo != null;
            case "huaweihealth":
                return m.huaweihealthinfo != null;
            case "jtour":
                return m.jtour != null;
            case "kingsmith":
                return m.kingsmithinfo != null;
            default:
                return false;
        }
    }

    public Observable<JSONObject> unbindPlatform(String type) {
        // The refetched model is stored and the unbind answer is emitted in its place. If the
        // refetch fails, the whole Observable fails, even though the server already accepted the
        // unbind.
        return api.unbind(type)
                .subscribeOn(Schedulers.io())
                .flatMap(answer -> api.getBindInfo()
                        .doOnNext(model -> bindModel = model)
                        .map(model -> answer));
    }

    public Observable<JSONObject> unbindGarmin() {
        // Chooses "garmin_cn" when a China account is bound and "garmin_com" otherwise, including
        // when neither account is bound.
        return unbindPlatform(bindModel.garmincninfo != null ? "garmin_cn" : "garmin_com");
    }

    /**
     * The DeviceBindProvider entry point, which gives the same answers as isPlatformBound.
     */
    @Override
    public boolean isBound(String type) {
        return isPlatformBound(type);
    }

    /**
     * Binds a platform with what its authorisation page handed back; the model is fetched again
     * after the server took it.
     */
    public Observable<JSONObject> bindPlatform(String type, String userId, String code, String token) {
        return api.bind(type, userId, code, token)
                .subscribeOn(Schedulers.io())
                .flatMap(answer -> api.getBindInfo()
                        .doOnNext(model -> bindModel = model)
                        .map(model -> answer));
    }

    public Observable<JSONObject> bindSuunto(String email, String userKey) {
        // Suunto sends the email as userId and userKey as code, with no token.
        return bindPlatform("suunto", email, userKey, null);
    }

    public void bindPriradexCode(String code, Observer<OpenBindModel.OpenInfo> observer) {
        // Sends the code under the type "weloop". bindCorosCode below does the same under "coros".
        bindCode("weloop", code, observer);
    }

    public void bindCorosCode(String code, Observer<OpenBindModel.OpenInfo> observer) {
        bindCode("coros", code, observer);
    }

    /**
     * The observer receives the OpenInfo returned by bindCode, not the model fetched after it, and
     * receives it on the main thread.
     */
    private void bindCode(String type, String code, Observer<OpenBindModel.OpenInfo> observer) {
        api.bindCode(type, code)
                .subscribeOn(Schedulers.io())
                .flatMap(info -> api.getBindInfo()
                        .doOnNext(model -> bindModel = model)
                        .map(model -> info))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public Observable<JSONObject> unbind() {
        // With no argument, this unbinds the "ezon" platform.
        return unbindPlatform("ezon");
    }

    public Observable<JSONObject> unbindSuunto() {
        return unbindPlatform("suunto");
    }

    public Observable<JSONObject> unbindWeloop() {
        return unbindPlatform("weloop");
    }

    public Observable<JSONObject> unbindCoros() {
        return unbindPlatform("coros");
    }
}
