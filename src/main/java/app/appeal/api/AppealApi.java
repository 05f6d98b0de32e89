/*
 * Declares the run-appeal remote calls as Retrofit endpoints on the host named by the PriradexHost
 * annotation. They page through runs already appealed, list runs that may still be appealed, fetch
 * one appeal's detail, submit an appeal with images and a reason, and count unfinished appeals.
 * Each call returns an rx Observable, so no request is made until a caller subscribes.
 */
package app.appeal.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.appeal.model.entity.AppealedRun;
import co.evterix.appeal.model.entity.RunModel;

import app.net.api.ImAuthHeader;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface AppealApi {

    /**
     * 获取已申请异常的记录
     * */
    @GET("/runAppeal/appealedRunList")
    Observable<List<AppealedRun>> getAppealedRuns(@Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * 可申诉的异常记录
     * */
    @GET("/runAppeal/canAppealRunList")
    Observable<List<RunModel>> getCanAppealRuns();

    /**
     * 获取详情
     * */
    @GET("/runAppeal/getDetail")
    Observable<AppealedRun> getAppealDetail(@Query("postRunId") int postId);


    /**
     * 提交异常申诉
     * */
    @FormUrlEncoded
    @POST("/runAppeal/add")
    @ImAuthHeader
    Observable<String> addAppeal(@Field("images") String images, @Field("postId") int postId, @Field("reason") String reason);

    /**
     * 未完成的申诉数
     * */
    @GET("/runAppeal/incompleteCount")
    Observable<Integer> getIncompleteCount();
}
