/*
 * Declares Retrofit endpoints for a user's shoes. They cover list, detail, add, update, rename,
 * retire, comeback and delete, mileage setting and marking, color and size setting, the last used
 * shoe, and recommendations. Each method returns an RxJava 1 Observable. Most mutations send the
 * user shoe id under the key user_shoe_id, but update, color and size send it as userShoeId. The
 * color and size setters are GET requests that carry their values in the query string.
 */
package app.shoe.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.shoe.bean.LastUserShoe;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.bean.UserShoeMark;

import app.net.api.ImAuthHeader;

import java.util.List;


import rx.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@PriradexHost(PriradexHost.Host.wear)
public interface UserShoeApi {

	/**
	 * 获取主人的所有跑鞋
	 */
	@POST("user-shoe-list")
	Observable<List<UserShoe>> getUserShoeList();

	/**
	 * 获取跑鞋详情
	 */
	@FormUrlEncoded
	@POST("user-shoe-detail")
	Observable<UserShoe> getUserShoeDetail(@Field("user_shoe_id") int shoeId);

	/**
	 * 修改跑鞋
	 */
	@FormUrlEncoded
	@POST("user-shoe-update")
	Observable<UserShoe> updateUserShoe(@Field("userShoeId") int shoeId, @Field("shoeImg") String shoeImg, @Field("remark") String remark, @Field("shoeColorId") String shoeColorId,
			@Field("shoeGender") String shoeGender, @Field("shoeSize") String shoeSize, @Field("shoeSizeType") String shoeSizeType, @Field("shoe_name") String shoeName,
			@Field("self_defined") int self_defined);

	/**
	 * 我要改名
	 */
	@ImAuthHeader
	@FormUrlEncoded
	@POST("user-shoe-remark-set")
	Observable<String> setUserShoeRemark(@Field("user_shoe_id") int fid, @Field("remark") String remark);

	
	/**
	 * Sends postRunId together with the shoe id under the key user_shoe_id. The Java name fid
	 * exists only as the local parameter name.
	 */
	@ImAuthHeader("msg")
	@FormUrlEncoded
	@POST("userShoeMetersMark")
	Observable<String> markUserShoeMeters(@Field("postRunId") int postRunId, @Field("user_shoe_id") int fid);

	/**
	 * 获取最后使用的跑鞋
	 */
	@GET("last-user-shoe")
	Observable<LastUserShoe> getLastUserShoe();

	/**
	 * 退役跑鞋
	 */
	@ImAuthHeader
	@FormUrlEncoded
	@POST("user-shoe-retire")
	Observable<String> retireUserShoe(@Field("user_shoe_id") int shoeId);

	/**
	 * 删除跑鞋
	 */
	@ImAuthHeader
	@FormUrlEncoded
	@POST("user-shoe-comeback")
	Observable<String> comebackUserShoe(@Field("user_shoe_id") int shoeId);

	@ImAuthHeader
	@FormUrlEncoded
	@POST("user-shoe-delete")
	Observable<String> deleteUserShoe(@Field("user_shoe_id") int shoeId);

	@ImAuthHeader
	@FormUrlEncoded
	@POST("user-shoe-meters-set")
	Observable<String> setUserShoeMeters(@Field("user_shoe_id") int shoeId, @Field("meters") int meters);

	/**
	 * shoeColorId, shoeGender, shoeSize and shoeSizeType are Strings here. self_defined is sent as
	 * an int alongside shoe_id and shoe_name.
	 */
	@ImAuthHeader("data")
	@FormUrlEncoded
	@POST("user-shoe-add")
	Observable<String> addUserShoe(@Field("shoe_id") int shoeId, @Field("self_defined") int self_defined, @Field("shoe_name") String shoeName, @Field("remark") String remark,
			@Field("shoeColorId") String shoeColorId, @Field("shoeGender") String shoeGender, @Field("shoeSize") String shoeSize, @Field("shoeSizeType") String shoeSizeType);

	/**
	 * 根据跑鞋id批量获取跑鞋信息
	 */
	@ImAuthHeader("data")
	@GET("shoeRecommend/getRecommendList")
	Observable<String> getRecommendShoes(@Query("shoeIds") String shoeIds);

	
	/**
	 * The color id is a String, as in addUserShoe and updateUserShoe, so it is sent exactly as
	 * given.
	 */
	@ImAuthHeader
	@GET("user-shoe-color-set")
	Observable<String> setUserShoeColor(@Query("userShoeId") int userShoeId, @Query("shoeColorId") String colorId);

	
	/**
	 * shoeGender is an int here but a String in addUserShoe and updateUserShoe. For a value such
	 * as 1, both forms produce the same text in the request.
	 */
	@ImAuthHeader
	@GET("user-shoe-size-set")
	Observable<String> setUserShoeSize(@Query("userShoeId") int userShoeId, @Query("shoeGender") int shoeGender, @Query("shoeSize") String shoeSize, @Query("shoeSizeType") String shoeSizeType);
	
	
	/**
	 * 获取跑鞋里程标记信息
	 */
	@FormUrlEncoded
	@POST("user-shoe-meters-mark-info")
	Observable<UserShoeMark> getUserShoeMarkInfo(@Field("fid") int fid);

}
