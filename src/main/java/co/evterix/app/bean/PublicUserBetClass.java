/*
 * Plain holder for a user's betting-class status: class id and title, completion flags, start
 * time, new-class flags, coupon amounts and two jump URLs. The flags are ints that the is* methods
 * turn into booleans, and isNotStart compares the start time with the clock.
 */
package co.evterix.app.bean;

/**
 * 用户金豆班相关数据
 */

public class PublicUserBetClass {
	
	//班级id
	public int classId;
	
	//班级名称
	public String title = "";

	//是否完成全部训练
	public int fullComplete = 0;
	
	//今日是否完成训练
	public int todayComplete;
	
	//开班日期
	public Long startRunTime;
		
	//是否新金豆班
	public int isNewBetClass;
	
	//是否存在新金豆班尚未参加
	public int existUnJoinNewBet = 0;

	//优惠券金额
	public int couponAmount = 0;
	public int allCouponAmount = 0;


	//我的金豆 跳转地址
	public String homeJumpUrl = "";
	//新人引导 跳转地址
	public String newBetJumpUrl = "";

	/**
	 * Leaves isNewBetClass, existUnJoinNewBet and both coupon amounts at 0 and both jump URLs at
	 * "". title is assigned as given, so a null argument replaces the "" default.
	 */
	public PublicUserBetClass(int classId, int fullComplete, int todayComplete, Long startRunTime, String title){
		this.classId = classId;
		this.todayComplete = todayComplete;
		this.fullComplete = fullComplete;
		this.startRunTime = startRunTime;
		this.title = title;
	}

	/**
	 * Same as the short form plus every remaining field, mapped one-to-one by position.
	 * fullComplete comes before todayComplete, as in the short constructor.
	 */
	public PublicUserBetClass(int classId,  int fullComplete, int todayComplete, Long startRunTime, String title, int isNewBetClass, int existUnJoinNewBet, int couponAmount,int allCouponAmount, String homeJumpUrl, String newBetJumpUrl){
		this.classId = classId;
		this.todayComplete = todayComplete;
		this.fullComplete = fullComplete;
		this.startRunTime = startRunTime;
		this.title = title;
		this.isNewBetClass = isNewBetClass;
		this.existUnJoinNewBet = existUnJoinNewBet;
		this.couponAmount = couponAmount;
		this.allCouponAmount = allCouponAmount;
		this.homeJumpUrl = homeJumpUrl;
		this.newBetJumpUrl = newBetJumpUrl;
	}

	public boolean isNotStart() {
		// startRunTime is taken as seconds and scaled to milliseconds. The product is a long, so a
		// value such as 1,700,000,000 gives 1,700,000,000,000 without overflow. A null
		// startRunTime throws on unboxing.
		return getStartRunTime() * 1000 > System.currentTimeMillis();
	}

	public int getClassId() {
		return classId;
	}

	public int getTodayComplete() {
		return todayComplete;
	}

	public Long getStartRunTime() {
		return startRunTime;
	}

	public String getTitle() {
		return title;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setTodayComplete(int todayComplete) {
		this.todayComplete = todayComplete;
	}

	public void setStartRunTime(Long startRunTime) {
		this.startRunTime = startRunTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getFullComplete() {
		return fullComplete;
	}

	public void setFullComplete(int fullComplete) {
		this.fullComplete = fullComplete;
	}

	public boolean isFullComplete() {
		// True only for exactly 1; 0, 2 or any other value reads as not complete.
		return fullComplete == 1;
	}

	public boolean isTodayComplete() {
		// Same rule as isFullComplete: only 1 counts as done today.
		return todayComplete == 1;
	}

	public int getIsNewBetClass() {
		return isNewBetClass;
	}

	public void setIsNewBetClass(int isNewBetClass) {
		this.isNewBetClass = isNewBetClass;
	}

	public int getExistUnJoinNewBet() {
		return existUnJoinNewBet;
	}

	public void setExistUnJoinNewBet(int existUnJoinNewBet) {
		this.existUnJoinNewBet = existUnJoinNewBet;
	}

	public int getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(int couponAmount) {
		this.couponAmount = couponAmount;
	}

	public int getAllCouponAmount() {
		return allCouponAmount;
	}

	public void setAllCouponAmount(int allCouponAmount) {
		this.allCouponAmount = allCouponAmount;
	}

	public String getHomeJumpUrl() {
		return homeJumpUrl;
	}

	public void setHomeJumpUrl(String homeJumpUrl) {
		this.homeJumpUrl = homeJumpUrl;
	}

	public String getNewBetJumpUrl() {
		return newBetJumpUrl;
	}

	public void setNewBetJumpUrl(String newBetJumpUrl) {
		this.newBetJumpUrl = newBetJumpUrl;
	}
}
