/*
 * Retrofit declarations for the search host: the search kinds, the placeholder and feeds for the
 * search box, a paged search over chosen kinds, and suggestions while typing. Each call returns an
 * RxJava 1 Observable, so nothing is sent until it is subscribed. The paths have no leading slash,
 * so Retrofit resolves them under the base URL's own path.
 */
package app.core.other.search.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.other.search.bean.PlaceHolderFeed;
import co.evterix.other.search.bean.SearchAllBean;
import co.evterix.other.search.bean.SearchType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/** The search host's general search: the kinds, the box's recommendation, results and suggestions. */
@PriradexHost(PriradexHost.Host.search)
public interface SearchApi {

    @GET("tag/searchTypes")
    Observable<ArrayList<SearchType>> getSearchTypes();

    @GET("tag/holderAndFeeds")
    Observable<PlaceHolderFeed> holderAndFeeds();

    /**
     * The page is chosen by page and size as given, and all kinds travel in the one types string.
     */
    @GET("tag/searchByTypes")
    Observable<SearchAllBean> searchByTypes(@Query("keyword") String keyword,
                                            @Query("page") int page,
                                            @Query("size") int size,
                                            @Query("types") String types);

    /**
     * Takes the same keyword and types pair as searchByTypes, but answers with plain strings.
     */
    @GET("tag/searchAdvice")
    Observable<List<String>> searchAdvice(@Query("keyword") String keyword, @Query("types") String types);
}
