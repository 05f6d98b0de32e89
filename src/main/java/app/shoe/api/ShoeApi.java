/*
 * Declares Retrofit endpoints for the shoe catalog: brands and their shoes, shoe details and
 * colors, search and hints, comments, follows, wear photos, articles, videos, rankings and grades.
 * Retrofit generates the implementation, and each method returns an RxJava 1 Observable whose
 * request runs when it is subscribed. The response body is parsed into the declared bean type or
 * kept as a String. Methods with @FormUrlEncoded send their @Field values as a POST body, and @GET
 * methods put their @Query values in the URL. The parameterless POST methods have no
 * @FormUrlEncoded, because Retrofit rejects a form-encoded method that has no @Field. The path
 * /aiEval starts with a slash, so Retrofit resolves it from the host root and not below the path
 * of the base URL.
 */
package app.shoe.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.shoe.bean.BigDataArticle;
import co.evterix.shoe.bean.BrandShoe;
import co.evterix.shoe.bean.RecognizeShoe;
import co.evterix.shoe.bean.RecommendArticle;
import co.evterix.shoe.bean.RunUserShoe;
import co.evterix.shoe.bean.Shoe;
import co.evterix.shoe.bean.ShoeBrand;
import co.evterix.shoe.bean.ShoeColor;
import co.evterix.shoe.bean.ShoeComment;
import co.evterix.shoe.bean.ShoeDetail;
import co.evterix.shoe.bean.ShoeGrade;
import co.evterix.shoe.bean.ShoeNews;
import co.evterix.shoe.bean.ShoeRankingTag;
import co.evterix.shoe.bean.ShoeSearchHintBean;
import co.evterix.shoe.bean.ShoeSearchTag;
import co.evterix.shoe.bean.ShoeStarting;
import co.evterix.shoe.bean.ShoeVideo;
import co.evterix.shoe.bean.UserWearPhotoInfo;

import app.net.api.ImAuthHeader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;


import rx.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path here is relative to the wear host from PriradexHost. Each parameter key must match the
 * server name exactly, including case, because endpoints differ, as with pagesize versus pageSize.
 */
@PriradexHost(PriradexHost.Host.wear)
public interface ShoeApi {

	/**
	 * These are implicitly public static final int constants with the values 1 to 3. The sortType
	 * parameters below are plain ints, so no call checks that a passed value is one of these.
	 */
	int SORT_TYPE_FIRST = 1;
	int SORT_TYPE_SECOND = 2;
	int SORT_TYPE_THIRD = 3;

	@Retention(RetentionPolicy.SOURCE)
	public @interface ShoeApiMarker {
	}

	/**
	 * 获取所有品牌细腻系
	 */
	@FormUrlEncoded
	@POST("brand-list")
	Observable<List<ShoeBrand>> getBrandList(@Field("page") int page, @Field("pagesize") int pagesize);

	/**
	 * 获取首页热门搜索
	 */
	@POST("search/getHotKeyWord")
	Observable<List<ShoeSearchTag>> getHotKeyWords();

	/**
	 * 获取品牌下跑鞋列表
	 */
	@FormUrlEncoded
	@POST("brand-shoe-list")
	Observable<List<Shoe>> getBrandShoeList(@Field("brand_id") int bradId, @Field("page") int page, @Field("pagesize") int pagesize, @Field("sortType") int sortType);

	/**
	 * 按标签获取跑鞋列表
	 */
	@FormUrlEncoded
	@POST("brand-shoe-list-tag")
	Observable<List<Shoe>> getBrandShoeListByTag(@Field("tag_id") int bradId, @Field("page") int page, @Field("pagesize") int pagesize);

	/**
	 * 获取新鞋上榜列表
	 */
	@POST("starting-shoe-list")
	Observable<List<ShoeStarting>> getStartingShoeList();

	/**
	 * 获取跑鞋细腻系
	 */
	@FormUrlEncoded
	@POST("brand-shoe-detail")
	Observable<ShoeDetail> getBrandShoeDetail(@Field("shoe_id") int shoeId);

	/**
	 * 获取跑鞋可用颜色
	 */
	@FormUrlEncoded
	@POST("shoe-multi-color-list")
	Observable<List<ShoeColor>> getShoeColorList(@Field("shoeId") int shoeId);

	/**
	 * 更新评论
	 */
	@ImAuthHeader("msg")
	@FormUrlEncoded
	@POST("commentUpdate")
	Observable<String> updateComment(@Field("commentId") String commentId, @Field("content") String content, @Field("score") int score, @Field("shoeId") int shoeId);

	/**
	 * 获取自己的评论内容
	 */
	@FormUrlEncoded
	@POST("getMyComment")
	Observable<ShoeComment> getMyComment(@Field("shoeId") int shoeId);

	/**
	 * 删除评论
	 */
	@ImAuthHeader("msg")
	@FormUrlEncoded
	@POST("deleteComment")
	Observable<String> deleteComment(@Field("commentId") String commentId);

	/**
	 * 添加鞋子反馈
	 */
	@ImAuthHeader("msg")
	@FormUrlEncoded
	@POST("addFeedback")
	Observable<String> addFeedback(@Field("brandName") String brandName, @Field("shoeName") String shoeName, @Field("remark") String remark, @Field("content") String content, @Field("photoPath") String photoPath, @Field("nick") String nick);

	/**
	 * 分页获取跑鞋评论
	 */
	@GET("getCommentByPage")
	Observable<List<ShoeComment>> getShoeComment(@Query("page") int page, @Query("pageSize") int pageSize, @Query("shoeId") int shoeId, @Query("sort") String sort, @Query("sortField") String sortField);

	/**
	 * 获取搜索提示
	 */
	@GET("search/getHintV2")
	Observable<ShoeSearchHintBean> getSearchHint();

	/**
	 * 搜索所有跑鞋
	 */
	@GET("search/shoe-all-search")
	Observable<List<Shoe>> searchAllShoe(@Query("keyword") String keyword, @Query("sortType") int sortType);

	/**
	 * 分页搜索跑鞋
	 */
	@GET("search/getShoeSearch")
	Observable<List<Shoe>> searchShoe(@Query("keyword") String keyword, @Query("brandId") int brandId, @Query("sortType") int sortType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

	/**
	 * 搜索品牌下跑鞋
	 */
	@Deprecated
	@FormUrlEncoded
	@POST("brand-shoe-search")
	Observable<List<Shoe>> searchBrandShoe(@Field("brandId") Integer brandId, @Field("keyword") String keyword, @Field("page") int page, @Field("pagesize") int pagesize);

	/**
	 * 提交AI识别结果
	 */
	@GET("/aiEval")
	Observable<String> aiEval(@Query("evalStatus") int evalStatus, @Query("recognizeId") long rcognitionId);

	/**
	 * Posts an image URL as the recognizeImgUrl form field and parses the reply as a list of
	 * RecognizeShoe. Only the URL string is sent; this call uploads no image bytes.
	 */
	@FormUrlEncoded
	@POST("search/recognize")
	Observable<List<RecognizeShoe>> recognizeShoe(@Field("recognizeImgUrl") String imgUrl);

	/**
	 * Follow sends both a color id and a shoe id, while the delete below sends only shoeId. Both
	 * carry ImAuthHeader with msg and return the raw String body.
	 */
	@ImAuthHeader("msg")
	@FormUrlEncoded
	@POST("userConcern/add")
	Observable<String> addUserConcern(@Field("shoeColorId") int shoeColorId, @Field("shoeId") int shoeId);

	/**
	 * Unfollow identifies the entry by shoeId alone, so it sends no color id even when the follow
	 * was added with one.
	 */
	@ImAuthHeader("msg")
	@FormUrlEncoded
	@POST("userConcern/delete")
	Observable<String> deleteUserConcern(@Field("shoeId") int shoeId);

	/**
	 * Pages by cursor, not by page number: the Java startId goes out as lastUserConcernId, so the
	 * caller passes the last id of the previous page. The pageSize key is camel case here, unlike
	 * the pagesize key of the POST list calls.
	 */
	@GET("userConcern/getList")
	Observable<List<Shoe>> getUserFollowList(@Query("lastUserConcernId") int startId, @Query("pageSize") int pagesize);

	/**
	 * 获取搜索提示
	 */
	@FormUrlEncoded
	@POST("search/getSuggest")
	Observable<List<String>> getSearchSuggest(@Field("keyWord") String keyWord);

	/**
	 * 点击热门关键词
	 */
	@ImAuthHeader("msg")
	@FormUrlEncoded
	@POST("search/hotKeyWordClick")
	Observable<String> clickHotKeyWord(@Field("keyWordId") int wordId);

	/**
	 * 用户晒鞋
	 */
	@GET("getUserWearPhotoInfos")
	Observable<List<UserWearPhotoInfo>> getUserWearPhotos(@Query("shoeId") int shoeId, @Query("page") int pageNum, @Query("pageSize") int pageSize);

	/**
	 * 获取跑鞋最新文章
	 */
	@GET("shoeNews/getOnlineList")
	Observable<List<ShoeNews>> getShoeNewsList(@Query("page") int page, @Query("pageSize") int pageSize);

	/**
	 * 获取相似跑鞋
	 */
	@FormUrlEncoded
	@POST("getShoeResembles")
	Observable<List<ShoeNews>> getShoeResembles(@Field("shoeId") int shoeId);

	/**
	 * 取消评论点赞
	 */
	@ImAuthHeader("msg")
	@FormUrlEncoded
	@POST("commentCancelLike")
	Observable<String> cancelCommentLike(@Field("commentId") String commentId);

	/**
	 * 获取跑鞋资讯推荐
	 */
	@GET("shoe/home/article")
	Observable<List<RecommendArticle>> getRecommendArticles(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

	/**
	 * 获取跑鞋大数据资讯
	 */
	@GET("shoe/home/bigDataArticle")
	Observable<List<BigDataArticle>> getBigDataArticles(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

	/**
	 * 获取首页跑鞋排行榜跑鞋类型
	 */
	@GET("shoe/home/shoeType")
	Observable<List<ShoeRankingTag>> getShoeRankingHotTags();

	/**
	 * 获取跑鞋排行榜跑鞋列表
	 */
	@GET("shoe/home/ranking")
	Observable<List<ShoeNews>> getRankingList(@Query("shoeType") int shoeType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

	/**
	 * 根据品牌uid获取跑鞋列表
	 */
	@FormUrlEncoded
	@POST("getShoesByBrandUid")
	Observable<List<BrandShoe>> getShoesByBrandUid(@Field("brandUid") int brandUid, @Field("page") int pageNum, @Field("pagesize") int pageSize, @Field("sortType") int sortType);

	/**
	 * 获取跑鞋视频列表
	 */
	@GET("shoe/home/video")
	Observable<List<ShoeVideo>> getShoeVideoList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

	/**
	 * 保养跑鞋
	 */
	@ImAuthHeader("msg")
	@FormUrlEncoded
	@POST("userShoeRebron")
	Observable<String> rebornUserShoe(@Field("userShoeId") int userShoeId);

	/**
	 * Uses the same path and fid field as UserShoeApi.getUserShoeMarkInfo, but this one parses the
	 * reply as RunUserShoe instead of UserShoeMark. The same JSON therefore fills whichever bean
	 * the chosen interface declares.
	 */
	@FormUrlEncoded
	@POST("user-shoe-meters-mark-info")
	Observable<RunUserShoe> getUserShoeMarkInfo(@Field("fid") int fid);

	/**
	 * 获取跑鞋评分
	 */
	@GET("getShoeGrade")
	Observable<ShoeGrade> getShoeGrade(@Query("shoeId") int shoeId);

}
