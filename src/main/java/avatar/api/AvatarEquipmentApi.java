package avatar.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.avatar.bean.AvatarEqptBean;

import app.net.api.PostPath;

import java.util.List;

import org.json.JSONObject;

import p.b0.c_2;
import p.b0.f_2;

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
    @f_2("getUserCurrentEqpt")
    Observable<List<AvatarEqptBean>> getCurrentEqpt();


    /**
     * 获取用户当前穿戴的装备列表
     *
     * @param toUid 查看用户的uid
     * @return 装备列表
     */
    @f_2("getUserCurrentEqptV2")
    Observable<List<AvatarEqptBean>> getCurrentEqptV2(@c_2("toUid") int toUid);

    /**
     * 保存用户当前穿戴的装备
     *
     * @param eqpts 装备ID集合字符串
     * @return JSONObject
     */
    @PostPath("saveUserCurrentEqpt")
    Observable<JSONObject> saveCurrentEqpt(@c_2("eqpts") String eqpts);

    /**
     * 获取指定装备类型的所有装备
     *
     * @param eqptType 装备类型
     * @param page     分页页数
     * @param pageSize 分页大小
     * @param refresh  是否强制刷新
     * @return 该类型的装备列表
     */
    @f_2("getUserEqptByType")
    Observable<List<AvatarEqptBean>> getEqptByType(@c_2("eqptType") int eqptType,
                                                   @c_2("page") int page,
                                                   @c_2("pageSize") int pageSize,
                                                   @c_2("refresh") int refresh);
}
