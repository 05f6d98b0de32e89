package app.appeal.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.appeal.model.entity.AppealedRun;
import co.evterix.appeal.model.entity.RunModel;

import app.module.core.network.retrofit.annotation.auth.ImAuthHeader;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

/**
 * Run appeal endpoints on the api host. getAppealDetail sends its argument as "postRunId", while
 * addAppeal uses "postId". Only addAppeal carries ImAuthHeader.
 */
@PriradexHost(PriradexHost.Host.api)
public interface AppealApi {

    /**
     * 获取已申请异常的记录
     * */
    @f_2("/runAppeal/appealedRunList")
    Observable<List<AppealedRun>> getAppealedRuns(@c_2("page") int page, @c_2("pagesize") int pageSize);

    /**
     * 可申诉的异常记录
     * */
    @f_2("/runAppeal/canAppealRunList")
    Observable<List<RunModel>> getCanAppealRuns();

    /**
     * 获取详情
     * */
    @f_2("/runAppeal/getDetail")
    Observable<AppealedRun> getAppealDetail(@c_2("postRunId") int postId);


    /**
     * 提交异常申诉
     * */
    @o("/runAppeal/add")
    @ImAuthHeader
    Observable<String> addAppeal(@c_2("images") String images, @c_2("postId") int postId, @c_2("reason") String reason);

    /**
     * 未完成的申诉数
     * */
    @f_2("/runAppeal/incompleteCount")
    Observable<Integer> getIncompleteCount();
}
