/*
 * Converts between stored user records and screen users in both directions, and saves stored
 * records through the user DAO. Each conversion builds a new list in input order, so an empty
 * input gives an empty list.
 */
package app.core.base.util;

import co.evterix.app.bean.User;
import co.evterix.app.domain.UserInfo;

import app.user.dao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the users that the database keeps (UserInfo) into the users that screens show (User) and
 * back.
 */
public class UserListHelper {

    public static List<User> toUsers(List<UserInfo> infos) {
        List<User> users = new ArrayList<>();
        for (UserInfo info : infos) {
            users.add(info.toUser());
        }
        return users;
    }

    public static List<UserInfo> toUserInfos(List<User> users) {
        List<UserInfo> infos = new ArrayList<>();
        for (User user : users) {
            // Only the uid goes through the constructor, and the eight profile fields copied below
            // are all that is carried back. Any other field of UserInfo keeps what the constructor
            // gives it.
            UserInfo info = new UserInfo(user.uid);
            info.nick = user.nick;
            info.faceurl = user.faceurl;
            info.remark = user.remark;
            info.gender = user.gender;
            info.verType = user.verType;
            info.verContent = user.verContent;
            info.allmeter = user.allmeter;
            info.vipMemberState = user.vipMemberState;
            infos.add(info);
        }
        return infos;
    }

    public static void save(List<UserInfo> infos) {
        UserInfoDao.getInstance().saveUsers(infos);
    }
}
