/*
 * Wraps a PublicUserBetClass and forwards getClassId to it, so getClassId needs a non-null wrapped
 * object because it dereferences it directly.
 */
package app.misc;

import co.evterix.app.bean.PublicUserBetClass;

public class UserBetClassHolder {

	public PublicUserBetClass userBetClass;

	public UserBetClassHolder(PublicUserBetClass userBetClass) {
		this.userBetClass = userBetClass;
	}

	/**
	 * 获取报名赛事期数id
	 */
	public int getClassId(){
		return userBetClass.getClassId();
	}
	public PublicUserBetClass getUserBetClass() {
		return userBetClass;
	}
}
