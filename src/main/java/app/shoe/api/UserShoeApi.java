package app.shoe.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.shoe.bean.LastUserShoe;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.bean.UserShoeMark;

import app.net.api.http.annotation.ImAuthHeader;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

/**
 * Keys for the user shoe id differ by endpoint (user_shoe_id versus userShoeId). Send each exactly
 * as written.
 */
@PriradexHost(PriradexHost.Host.wear)
public interface UserShoeApi {

	/**
	 * 获取主人的所有跑鞋
	 */
	@o("user-shoe-list")
	Observable<List<UserShoe>> getUserShoeList();

	/**
	 * 获取跑鞋详情
	 */
	@o("user-shoe-detail")
	Observable<UserShoe> getUserShoeDetail(@c_2("user_shoe_id") int shoeId);

	/**
	 * 修改跑鞋
	 */
	@o("user-shoe-update")
	Observable<UserShoe> updateUserShoe(@c_2("userShoeId") int shoeId, @c_2("shoeImg") String shoeImg, @c_2("remark") String remark, @c_2("shoeColorId") String shoeColorId,
			@c_2("shoeGender") String shoeGender, @c_2("shoeSize") String shoeSize, @c_2("shoeSizeType") String shoeSizeType, @c_2("shoe_name") String shoeName,
			@c_2("self_defined") int self_defined);

	/**
	 * 我要改名
	 */
	@ImAuthHeader
	@o("user-shoe-remark-set")
	Observable<String> setUserShoeRemark(@c_2("user_shoe_id") int fid, @c_2("remark") String remark);

	
	/**
	 * Links one post-run record to a user shoe. The shoe id is sent as user_shoe_id from fid.
	 */
	@ImAuthHeader("msg")
	@o("userShoeMetersMark")
	Observable<String> markUserShoeMeters(@c_2("postRunId") int postRunId, @c_2("user_shoe_id") int fid);

	/**
	 * 获取最后使用的跑鞋
	 */
	@f_2("last-user-shoe")
	Observable<LastUserShoe> getLastUserShoe();

	/**
	 * 退役跑鞋
	 */
	@ImAuthHeader
	@o("user-shoe-retire")
	Observable<String> retireUserShoe(@c_2("user_shoe_id") int shoeId);

	/**
	 * 删除跑鞋
	 */
	@ImAuthHeader
	@o("user-shoe-delete")
	Observable<String> deleteUserShoe(@c_2("user_shoe_id") int shoeId);

	/**
	 * Sets the distance directly as an int count of meters, so 500 km is 500000.
	 */
	@ImAuthHeader
	@o("user-shoe-meters-set")
	Observable<String> setUserShoeMeters(@c_2("user_shoe_id") int shoeId, @c_2("meters") int meters);

	/**
	 * self_defined is an int flag. Colour, gender and size are sent as Strings here.
	 */
	@ImAuthHeader("data")
	@o("user-shoe-add")
	Observable<String> addUserShoe(@c_2("shoe_id") int shoeId, @c_2("self_defined") int self_defined, @c_2("shoe_name") String shoeName, @c_2("remark") String remark,
			@c_2("shoeColorId") String shoeColorId, @c_2("shoeGender") String shoeGender, @c_2("shoeSize") String shoeSize, @c_2("shoeSizeType") String shoeSizeType);

	/**
	 * 根据跑鞋id批量获取跑鞋信息
	 */
	@ImAuthHeader("data")
	@f_2("shoeRecommend/getRecommendList")
	Observable<String> getRecommendShoes(@c_2("shoeIds") String shoeIds);

	
	@ImAuthHeader
	@f_2("user-shoe-color-set")
	Observable<String> setUserShoeColor(@c_2("userShoeId") int userShoeId, @c_2("shoeColorId") String colorId);

	
	/**
	 * shoeGender is an int here but a String in updateUserShoe and addUserShoe.
	 */
	@ImAuthHeader
	@f_2("user-shoe-size-set")
	Observable<String> setUserShoeSize(@c_2("userShoeId") int userShoeId, @c_2("shoeGender") int shoeGender, @c_2("shoeSize") String shoeSize, @c_2("shoeSizeType") String shoeSizeType);
	
	
	/**
	 * 获取跑鞋里程标记信息
	 */
	@o("user-shoe-meters-mark-info")
	Observable<UserShoeMark> getUserShoeMarkInfo(@c_2("fid") int fid);

}
