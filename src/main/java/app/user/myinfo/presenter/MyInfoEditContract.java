/*
 * Profile-edit operations. Each call changes one field of the user's profile, or a pair such as
 * gender with weight or province with city.
 */
package app.user.myinfo.presenter;

public interface MyInfoEditContract {

    void changePassword(String oldpwd, String newpwd);

    void changeNickname(String nick);

    void changeFaceUrl(String faceurl);

    void changeHeaderUrl(String headerurl);

    void changeGenderWeight(int gender, int weight);

    void changeBirthday(String birthday);

    void changeHeight(int height);

    void changeLocation(String province, String city);
}
