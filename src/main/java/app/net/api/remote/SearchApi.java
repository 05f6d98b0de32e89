package app.net.api.remote;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.FeedSearchTags;

import p.b0.c_2;
import p.b0.f_2;

import rx.Observable;

/**
 * 搜索相关的接口
 */
@PriradexHost(PriradexHost.Host.search)
public interface SearchApi {

    /**
     * 默认搜索标签
     */
    @f_2("tag/defaultSearch")
    Observable<FeedSearchTags> fetchDefaultTags(@c_2("latitude") int latitude, @c_2("longitude") int longitude);

    /**
     * 搜索跑友和动态历史记录
     */
    @f_2("tag/searchByTypes")
    Observable<FeedSearchTags> searchByTypes(@c_2("keyword") String value,
                                             @c_2("page") int page,
                                             @c_2("size") int size,
                                             @c_2("types") String type);
}
