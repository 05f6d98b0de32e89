/*
 * Declares Retrofit endpoints for shoe comments: run-record and pre-check calls, paged and hot
 * lists, detail, posting, evaluation, deletion, like cancelling, and a batch shoe-detail lookup.
 * Each method returns an RxJava 1 Observable. The form POST calls mix snake_case keys such as
 * shoe_id and comment_id with camelCase keys such as shoeId. In addPlusComment, Retrofit sends the
 * imgs list as a repeated form field, with each element converted to a string.
 */
package app.shoe.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.shoe.bean.BasePageShoeComment;
import co.evterix.shoe.bean.ShoeComment;
import co.evterix.shoe.bean.ShoeCommentImgInfo;
import co.evterix.shoe.bean.ShoeCommentInfo;
import co.evterix.shoe.bean.ShoeDetail;

import app.net.api.ImAuthHeader;

import java.util.List;


import rx.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Uses the same wear host as ShoeApi. deleteComment and cancelCommentLike here use the same paths
 * and fields as their ShoeApi counterparts, so either interface reaches the same endpoint.
 */
@PriradexHost(PriradexHost.Host.wear)
public interface ShoeCommentApi {

	/**
	 * 是否有跑步记录
	 */
	@GET("hasRunRecord")
	Observable<Boolean> hasRunRecord(@Query("shoeId") int fid);

	/**
	 * 获取评论列表
	 */
	@FormUrlEncoded
	@POST("getCommentList")
	Observable<BasePageShoeComment> getCommentList(@Field("keywordStatId") int keywordStatId,
			@Field("pageNum") int pageNum,
			@Field("pageSize") int pageSize, @Field("queryRule") int queryRule,
			@Field("shoeId") int shoeId);

	/**
	 * commentId is a String here, as in the other comment calls, and goes out as a query
	 * parameter.
	 */
	@GET("getCommentDetail")
	Observable<ShoeCommentInfo> getCommentDetail(@Query("commentId") String commentId);

	/**
	 * 检查是否可见评论
	 */
	@ImAuthHeader
	@FormUrlEncoded
	@POST("shoe-comment-pre-check")
	Observable<String> checkComment(@Field("shoe_id") int shoe_id);

	/**
	 * 添加或更新评论
	 */
	@ImAuthHeader
	@FormUrlEncoded
	@POST("shoe-comment")
	Observable<String> comment(@Field("shoe_id") int shoe_id, @Field("comment_id") String commentId, @Field("content") String content, @Field("score") int score);

	/**
	 * 评论点赞或点踩
	 */
	@FormUrlEncoded
	@POST("shoe-comment-eval")
	@ImAuthHeader
	Observable<String> commentEval(@Field("shoe_id") int fid, @Field("comment_id") String comment_id, @Field("is_like") int is_eval);

	/**
	 * 获取评论列表
	 */
	@FormUrlEncoded
	@POST("shoe-comment-list")
	Observable<List<ShoeComment>> commentList(@Field("shoe_id") int shoe_id, @Field("page") int page, @Field("pagesize") int pagesize);

	/**
	 * 添加评论
	 */
	@FormUrlEncoded
	@POST("shoeCommentPlus")
	Observable<String> addPlusComment(@Field("beautyScore") int beautyScore,
			@Field("breathScore") int breathScore,
			@Field("imgs") List<ShoeCommentImgInfo> commentImgInfos,
			@Field("content") String content,
			@Field("cushionScore") int cushionScore,
			@Field("gripScore") int gripScore,
			@Field("lightScore") int lightScore, @Field("score") int score,
			@Field("shoeId") int shoeId,
			@Field("title") String title,  @Field("wearScore") int wearScore);

	/**
	 * 获取热评列表
	 */
	@FormUrlEncoded
	@POST("shoe-comment-list-hot")
	Observable<List<ShoeComment>> hotCommentList(@Field("shoe_id") int shoe_id);

	/**
	 * 删除评论
	 */
	@FormUrlEncoded
	@POST("deleteComment")
	@ImAuthHeader("msg")
	Observable<String> deleteComment(@Field("commentId") String commentId);

	/**
	 * 取消评论点赞
	 */
	@FormUrlEncoded
	@POST("commentCancelLike")
	@ImAuthHeader("msg")
	Observable<String> cancelCommentLike(@Field("commentId") String commentId);

	/**
	 * All ids travel in one shoeIds String field, so the caller must join them before the call.
	 * Nothing in this interface fixes the separator or limits how many ids are sent.
	 */
	@FormUrlEncoded
	@POST("batchGetShoeDetail")
	Observable<List<ShoeDetail>> batchGetShoeDetail(@Field("shoeIds") String shoeIds);

}
