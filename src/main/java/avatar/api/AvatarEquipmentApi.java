package avatar.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.avatar.bean.AvatarEqptBean;

import co.evterix.app.net.http.request.api.PostPath;

import java.util.List;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;
import co.evterix.app.net.http.request.api.ParamName;

import rx.Observable;

/**
 * Paths have no leading slash and are resolved against the equipment host.
 */
@PriradexHost(PriradexHost.Host.equipment)
public interface AvatarEquipmentApi {
    /**
     * 获取用户当前穿戴的装备列表
     *
     * @return 装备列表
     */
    @GET("getUserCurrentEqpt")
    Observable<List<AvatarEqptBean>> getCurrentEqpt();


    /**
     * 获取用户当前穿戴的装备列表
     *
     * @param toUid 查看用户的uid
     * @return 装备列表
     */
    @GET("getUserCurrentEqptV2")
    Observable<List<AvatarEqptBean>> getCurrentEqptV2(@Query("toUid") int toUid);

    /**
     * 保存用户当前穿戴的装备
     *
     * @param eqpts 装备ID集合字符串
     * @return JSONObject
     */
    @PostPath("saveUserCurrentEqpt")
    Observable<JSONObject> saveCurrentEqpt(@ParamName("eqpts") String eqpts);

    /**
     * 获取指定装备类型的所有装备
     *
     * @param eqptType 装备类型
     * @param page     分页页数
     * @param pageSize 分页大小
     * @param refresh  是否强制刷新
     * @return 该类型的装备列表
     */
    @GET("getUserEqptByType")
    Observable<List<AvatarEqptBean>> getEqptByType(@Query("eqptType") int eqptType,
                                                   @Query("page") int page,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("refresh") int refresh);
}
