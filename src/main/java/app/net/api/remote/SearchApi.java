package app.net.api.remote;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.FeedSearchTags;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 搜索相关的接口
 */
@PriradexHost(PriradexHost.Host.search)
public interface SearchApi {

    /**
     * 默认搜索标签
     */
    @GET("tag/defaultSearch")
    Observable<FeedSearchTags> fetchDefaultTags(@Query("latitude") int latitude, @Query("longitude") int longitude);

    /**
     * 搜索跑友和动态历史记录
     */
    @GET("tag/searchByTypes")
    Observable<FeedSearchTags> searchByTypes(@Query("keyword") String value,
                                             @Query("page") int page,
                                             @Query("size") int size,
                                             @Query("types") String type);
}
