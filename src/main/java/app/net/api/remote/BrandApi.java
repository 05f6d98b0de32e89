package app.net.api.remote;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.brand.bean.BrandArticle;
import co.evterix.app.brand.bean.BrandEvent;
import co.evterix.app.brand.bean.BrandGroup;
import co.evterix.app.brand.bean.BrandMember;
import co.evterix.app.brand.bean.BrandTopic;
import co.evterix.app.brand.bean.MemberCardInfo;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.feed.bean.brand.Brand;
import co.evterix.feed.bean.brand.DisCoverBrandGroup;
import co.evterix.feed.bean.feed.Paster;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 品牌相关
 */
@PriradexHost(PriradexHost.Host.tiny)

public interface BrandApi {

    /**
     * 获取品牌话题列表
     *
     * @param brandUid 品牌uid
     * @param pageNum  页码
     * @param pageSize 每页显示数量
     */
    @GET("/brand/getBrandTopics")
    Observable<List<BrandTopic>> fetchTopics(@Query("brandUid") int brandUid,
                                             @Query("pageNum") int pageNum,
                                             @Query("pageSize") int pageSize);


    /**
     * 获取品牌马拉松
     *
     * @param brandUid 品牌uid
     */
    @GET("/brand/getOneBrandMarathon")
    Observable<OLMarathonV2> fetchMarathon(@Query("brandUid") int brandUid);


    /**
     * 根据uid判断是否为品牌成员
     *
     * @param uid 账号的uid
     */
    @GET("/brand/checkIsMemberByUid")
    Observable<List<BrandMember>> fetchMembers(@Query("uid") int uid);


    /**
     * 获取品牌文章
     *
     * @param brandUid 品牌uid
     * @param pageNum  页码
     * @param pageSize 每页显示数量
     */
    @GET("/brand/getBrandArticle")
    Observable<List<BrandArticle>> fetchArticles(@Query("brandUid") int brandUid,
                                                 @Query("pageNum") int pageNum,
                                                 @Query("pageSize") int pageSize);

    /**
     * 获取会员卡信息
     *
     * @param brandUid 品牌uid
     */
    @GET("/brand/getMemberCardInfo")
    Observable<MemberCardInfo> fetchMemberCard(@Query("brandUid") int brandUid);


    /**
     * 获取挂件列表
     */
    @GET("paster/getPasterList")
    Observable<List<Paster>> fetchPasters();


    /**
     * 获取品牌所有的活动
     *
     * @param brandUid 品牌uid
     * @param pageNum  页码
     * @param pageSize 每页显示数量
     */
    @GET("/brand/getBrandAcitvitys")
    Observable<List<BrandEvent>> fetchEvents(@Query("brandUid") int brandUid,
                                             @Query("pageNum") int pageNum,
                                             @Query("pageSize") int pageSize);


    /**
     * 获取所有品牌
     */
    @GET("/brand/getAllBrandInfo")
    Observable<List<BrandGroup>> fetchGroups();

    /**
     * 获取品牌所有挑战赛
     *
     * @param brandUid 品牌uid
     * @param pageNum  页码
     * @param pageSize 每页显示数量
     */
    @GET("/brand/getBrandChallenges")
    Observable<List<ChallengeEventEntity>> fetchChallenges(@Query("brandUid") int brandUid,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    /**
     * The brand list of BrandViewModel, by kind (no file names its path: made up).
     */
    @GET("/brand/getDiscoverBrands")
    Observable<List<DisCoverBrandGroup>> fetchDiscoverGroups();

    /**
     * One brand's account (no file names its path: made up).
     */
    @GET("/brand/getBrandInfo")
    Observable<Brand> fetchBrand(@Query("uid") int uid);

}
