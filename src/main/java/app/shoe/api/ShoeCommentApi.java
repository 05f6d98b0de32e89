package app.shoe.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.shoe.bean.BasePageShoeComment;
import co.evterix.shoe.bean.ShoeComment;
import co.evterix.shoe.bean.ShoeCommentImgInfo;
import co.evterix.shoe.bean.ShoeCommentInfo;
import co.evterix.shoe.bean.ShoeDetail;

import app.net.api.http.annotation.ApiField;
import app.net.api.http.annotation.ApiPost;
import app.net.api.http.annotation.ImAuthHeader;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.wear)
public interface ShoeCommentApi {

	/**
	 * 是否有跑步记录
	 */
	@f_2("hasRunRecord")
	Observable<Boolean> hasRunRecord(@c_2("shoeId") int fid);

	/**
	 * 获取评论列表
	 */
	@o("getCommentList")
	Observable<BasePageShoeComment> getCommentList(@c_2("keywordStatId") int keywordStatId,
			@c_2("pageNum") int pageNum,
			@c_2("pageSize") int pageSize, @c_2("queryRule") int queryRule,
			@ApiField("shoeId") int shoeId);

	/**
	 * commentId is a String throughout this API, unlike the int shoe ids.
	 */
	@f_2("getCommentDetail")
	Observable<ShoeCommentInfo> getCommentDetail(@c_2("commentId") String commentId);

	/**
	 * 检查是否可见评论
	 */
	@ImAuthHeader
	@ApiPost("shoe-comment-pre-check")
	Observable<String> checkComment(@ApiField("shoe_id") int shoe_id);

	/**
	 * 添加或更新评论
	 */
	@ImAuthHeader
	@ApiPost("shoe-comment")
	Observable<String> comment(@ApiField("shoe_id") int shoe_id, @ApiField("comment_id") String commentId, @ApiField("content") String content, @ApiField("score") int score);

	/**
	 * 评论点赞或点踩
	 */
	@ApiPost("shoe-comment-eval")
	@ImAuthHeader
	Observable<String> commentEval(@ApiField("shoe_id") int fid, @ApiField("comment_id") String comment_id, @ApiField("is_like") int is_eval);

	/**
	 * 获取评论列表
	 */
	@ApiPost("shoe-comment-list")
	Observable<List<ShoeComment>> commentList(@ApiField("shoe_id") int shoe_id, @ApiField("page") int page, @ApiField("pagesize") int pagesize);

	/**
	 * 添加评论
	 */
	@o("shoeCommentPlus")
	Observable<String> addPlusComment(@c_2("beautyScore") int beautyScore,
			@c_2("breathScore") int breathScore,
			@c_2("imgs") List<ShoeCommentImgInfo> commentImgInfos,
			@c_2("content") String content,
			@c_2("cushionScore") int cushionScore,
			@c_2("gripScore") int gripScore,
			@c_2("lightScore") int lightScore, @c_2("score") int score,
			@c_2("shoeId") int shoeId,
			@c_2("title") String title,  @c_2("wearScore") int wearScore);

	/**
	 * 获取热评列表
	 */
	@ApiPost("shoe-comment-list-hot")
	Observable<List<ShoeComment>> hotCommentList(@ApiField("shoe_id") int shoe_id);

	/**
	 * 删除评论
	 */
	@o("deleteComment")
	@ImAuthHeader("msg")
	Observable<String> deleteComment(@c_2("commentId") String commentId);

	/**
	 * 取消评论点赞
	 */
	@o("commentCancelLike")
	@ImAuthHeader("msg")
	Observable<String> cancelCommentLike(@c_2("commentId") String commentId);

	/**
	 * shoeIds is a single String, so callers must join the ids themselves. The separator is not
	 * fixed by this interface.
	 */
	@o("batchGetShoeDetail")
	Observable<List<ShoeDetail>> batchGetShoeDetail(@c_2("shoeIds") String shoeIds);

}
