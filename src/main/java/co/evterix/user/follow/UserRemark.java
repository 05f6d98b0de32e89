/*
 * Pairs a uid with a remark text in public, non-final fields that the constructor fills.
 */
package co.evterix.user.follow;

public class UserRemark {

    public int uid;
    public String remark;

    public UserRemark(int uid, String remark) {
        this.uid = uid;
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public int getUid() {
        return uid;
    }

}
