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

import app.net.api.http.annotation.ApiGet;
import app.net.api.http.annotation.ImAuthHeader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

/**
 * Every path here is relative to the wear host from PriradexHost. Each parameter key must match the
 * server name exactly, including case, because endpoints differ, as with pagesize versus pageSize.
 */
@PriradexHost(PriradexHost.Host.wear)
public interface ShoeApi {

	/**
	 * These are the values meant for the sortType parameters of getBrandShoeList, searchAllShoe,
	 * searchShoe and getShoesByBrandUid. They are sent as plain ints, so nothing here stops other
	 * numbers.
	 */
	int SORT_TYPE_FIRST = 1;
	int SORT_TYPE_SECOND = 2;
	int SORT_TYPE_THIRD = 3;

	/**
	 * With source retention the marker is dropped at compile time and cannot be read by reflection
	 * at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface ShoeApiMarker {
	}

	/**
	 * 获取所有品牌细腻系
	 */
	@o("brand-list")
	Observable<List<ShoeBrand>> getBrandList(@c_2("page") int page, @c_2("pagesize") int pagesize);

	/**
	 * 获取首页热门搜索
	 */
	@o("search/getHotKeyWord")
	Observable<List<ShoeSearchTag>> getHotKeyWords();

	/**
	 * 获取品牌下跑鞋列表
	 */
	@o("brand-shoe-list")
	Observable<List<Shoe>> getBrandShoeList(@c_2("brand_id") int bradId, @c_2("page") int page, @c_2("pagesize") int pagesize, @c_2("sortType") int sortType);

	/**
	 * 按标签获取跑鞋列表
	 */
	@o("brand-shoe-list-tag")
	Observable<List<Shoe>> getBrandShoeListByTag(@c_2("tag_id") int bradId, @c_2("page") int page, @c_2("pagesize") int pagesize);

	/**
	 * 获取新鞋上榜列表
	 */
	@o("starting-shoe-list")
	Observable<List<ShoeStarting>> getStartingShoeList();

	/**
	 * 获取跑鞋细腻系
	 */
	@o("brand-shoe-detail")
	Observable<ShoeDetail> getBrandShoeDetail(@c_2("shoe_id") int shoeId);

	/**
	 * 获取跑鞋可用颜色
	 */
	@o("shoe-multi-color-list")
	Observable<List<ShoeColor>> getShoeColorList(@c_2("shoeId") int shoeId);

	/**
	 * 更新评论
	 */
	@ImAuthHeader("msg")
	@o("commentUpdate")
	Observable<String> updateComment(@c_2("commentId") String commentId, @c_2("content") String content, @c_2("score") int score, @c_2("shoeId") int shoeId);

	/**
	 * 获取自己的评论内容
	 */
	@o("getMyComment")
	Observable<ShoeComment> getMyComment(@c_2("shoeId") int shoeId);

	/**
	 * 删除评论
	 */
	@ImAuthHeader("msg")
	@o("deleteComment")
	Observable<String> deleteComment(@c_2("commentId") String commentId);

	/**
	 * 添加鞋子反馈
	 */
	@ImAuthHeader("msg")
	@o("addFeedback")
	Observable<String> addFeedback(@c_2("brandName") String brandName, @c_2("shoeName") String shoeName, @c_2("remark") String remark, @c_2("content") String content, @c_2("photoPath") String photoPath, @c_2("nick") String nick);

	/**
	 * 分页获取跑鞋评论
	 */
	@ApiGet("getCommentByPage")
	Observable<List<ShoeComment>> getShoeComment(@c_2("page") int page, @c_2("pageSize") int pageSize, @c_2("shoeId") int shoeId, @c_2("sort") String sort, @c_2("sortField") String sortField);

	/**
	 * 获取搜索提示
	 */
	@ApiGet("search/getHintV2")
	Observable<ShoeSearchHintBean> getSearchHint();

	/**
	 * 搜索所有跑鞋
	 */
	@ApiGet("search/shoe-all-search")
	Observable<List<Shoe>> searchAllShoe(@c_2("keyword") String keyword, @c_2("sortType") int sortType);

	/**
	 * 分页搜索跑鞋
	 */
	@f_2("search/getShoeSearch")
	Observable<List<Shoe>> searchShoe(@c_2("keyword") String keyword, @c_2("brandId") int brandId, @c_2("sortType") int sortType, @c_2("pageNum") int pageNum, @c_2("pageSize") int pageSize);

	/**
	 * 搜索品牌下跑鞋
	 */
	@Deprecated
	@o("brand-shoe-search")
	Observable<List<Shoe>> searchBrandShoe(@c_2("brandId") Integer brandId, @c_2("keyword") String keyword, @c_2("page") int page, @c_2("pagesize") int pagesize);

	/**
	 * 提交AI识别结果
	 */
	@ApiGet("/aiEval")
	Observable<String> aiEval(@c_2("evalStatus") int evalStatus, @c_2("recognizeId") long rcognitionId);

	/**
	 * Sends only the URL of the image, not its bytes. The result is a list because several shoes
	 * may match.
	 */
	@o("search/recognize")
	Observable<List<RecognizeShoe>> recognizeShoe(@c_2("recognizeImgUrl") String imgUrl);

	/**
	 * Follow and unfollow take different keys. Adding needs shoeColorId and shoeId, while deleting
	 * takes only shoeId.
	 */
	@ImAuthHeader("msg")
	@o("userConcern/add")
	Observable<String> addUserConcern(@c_2("shoeColorId") int shoeColorId, @c_2("shoeId") int shoeId);

	@ImAuthHeader("msg")
	@o("userConcern/delete")
	Observable<String> deleteUserConcern(@c_2("shoeId") int shoeId);

	/**
	 * Paged by the last follow id received, not by page number. startId goes out as
	 * lastUserConcernId.
	 */
	@ApiGet("userConcern/getList")
	Observable<List<Shoe>> getUserFollowList(@c_2("lastUserConcernId") int startId, @c_2("pageSize") int pagesize);

	/**
	 * 获取搜索提示
	 */
	@o("search/getSuggest")
	Observable<List<String>> getSearchSuggest(@c_2("keyWord") String keyWord);

	/**
	 * 点击热门关键词
	 */
	@ImAuthHeader("msg")
	@o("search/hotKeyWordClick")
	Observable<String> clickHotKeyWord(@c_2("keyWordId") int wordId);

	/**
	 * 用户晒鞋
	 */
	@ApiGet("getUserWearPhotoInfos")
	Observable<List<UserWearPhotoInfo>> getUserWearPhotos(@c_2("shoeId") int shoeId, @c_2("page") int pageNum, @c_2("pageSize") int pageSize);

	/**
	 * 获取跑鞋最新文章
	 */
	@ApiGet("shoeNews/getOnlineList")
	Observable<List<ShoeNews>> getShoeNewsList(@c_2("page") int page, @c_2("pageSize") int pageSize);

	/**
	 * 获取相似跑鞋
	 */
	@o("getShoeResembles")
	Observable<List<ShoeNews>> getShoeResembles(@c_2("shoeId") int shoeId);

	/**
	 * 取消评论点赞
	 */
	@ImAuthHeader("msg")
	@o("commentCancelLike")
	Observable<String> cancelCommentLike(@c_2("commentId") String commentId);

	/**
	 * 获取跑鞋资讯推荐
	 */
	@f_2("shoe/home/article")
	Observable<List<RecommendArticle>> getRecommendArticles(@c_2("pageNum") int pageNum, @c_2("pageSize") int pageSize);

	/**
	 * 获取跑鞋大数据资讯
	 */
	@f_2("shoe/home/bigDataArticle")
	Observable<List<BigDataArticle>> getBigDataArticles(@c_2("pageNum") int pageNum, @c_2("pageSize") int pageSize);

	/**
	 * 获取首页跑鞋排行榜跑鞋类型
	 */
	@ApiGet("shoe/home/shoeType")
	Observable<List<ShoeRankingTag>> getShoeRankingHotTags();

	/**
	 * 获取跑鞋排行榜跑鞋列表
	 */
	@ApiGet("shoe/home/ranking")
	Observable<List<ShoeNews>> getRankingList(@c_2("shoeType") int shoeType, @c_2("pageNum") int pageNum, @c_2("pageSize") int pageSize);

	/**
	 * 根据品牌uid获取跑鞋列表
	 */
	@o("getShoesByBrandUid")
	Observable<List<BrandShoe>> getShoesByBrandUid(@c_2("brandUid") int brandUid, @c_2("page") int pageNum, @c_2("pagesize") int pageSize, @c_2("sortType") int sortType);

	/**
	 * 获取跑鞋视频列表
	 */
	@ApiGet("shoe/home/video")
	Observable<List<ShoeVideo>> getShoeVideoList(@c_2("pageNum") int pageNum, @c_2("pageSize") int pageSize);

	/**
	 * 保养跑鞋
	 */
	@ImAuthHeader("msg")
	@o("userShoeRebron")
	Observable<String> rebornUserShoe(@c_2("userShoeId") int userShoeId);

	/**
	 * This uses the same path as UserShoeApi.getUserShoeMarkInfo but parses the reply as
	 * RunUserShoe, so a change to the response affects both.
	 */
	@o("user-shoe-meters-mark-info")
	Observable<RunUserShoe> getUserShoeMarkInfo(@c_2("fid") int fid);

	/**
	 * 获取跑鞋评分
	 */
	@f_2("getShoeGrade")
	Observable<ShoeGrade> getShoeGrade(@c_2("shoeId") int shoeId);

}
