/*
 * Retrofit calls for the one-tap sign-up details on the api host. Reading and writing both post a
 * form to oneclickdetails.aspx, where the option field chooses the action; a password check posts
 * to pwdVerification.aspx. Each call returns an RxJava Observable.
 */
package app.modules.marathon.api.onekey;

import co.evterix.app.api.PriradexHost;
import co.evterix.marathon.bean.one_key.OneKeyInfo;

import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/** The one-tap sign-up details on the api host (option "get" reads them, "set" writes them). */
@PriradexHost(PriradexHost.Host.api)
public interface OneKeyInfoApi {

    /**
     * Only this call carries the ImAuthHeader annotation, with the value "datas"; its answer is
     * parsed into OneKeyInfo.
     */
    @FormUrlEncoded
    @POST("oneclickdetails.aspx")
    @ImAuthHeader("datas")
    Observable<OneKeyInfo> loadOneKeyDetails(@Field("option") String op);

    /**
     * The server receives the field names in the annotations, with their mixed case, not the Java
     * parameter names; the answer is a plain String.
     */
    @FormUrlEncoded
    @POST("oneclickdetails.aspx")
    Observable<String> postOneKeyInfo(@Field("option") String op, @Field("name") String name,
                                      @Field("identificationtype") String identificationtype,
                                      @Field("identification") String identification,
                                      @Field("celltype") String celltype, @Field("cellnumber") String cellnumber,
                                      @Field("province") String province, @Field("city") String city,
                                      @Field("address") String address, @Field("email") String email,
                                      @Field("bloodtype") String bloodtype, @Field("clothsSize") String clothsSize,
                                      @Field("emergencyContact") String emergencyContact,
                                      @Field("emergencycontactcelltype") String emergencycontactcelltype,
                                      @Field("emergencyContactCell") String emergencyContactCell);

    @FormUrlEncoded
    @POST("pwdVerification.aspx")
    Observable<String> verifyPwd(@Field("pwd") String pwd, @Field("signature") String signature);
}
