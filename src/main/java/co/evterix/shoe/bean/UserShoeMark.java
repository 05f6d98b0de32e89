/*
 * Gson fills the fields from the snake_case keys named in SerializedName, so user_shoe_id,
 * shoe_id, shoe_name and cover_img land in the camelCase fields. The getters only read them back,
 * and nothing in this class sets them.
 */
package co.evterix.shoe.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The shoe marked on one run record.
 */
public class UserShoeMark implements Serializable {
    @SerializedName("user_shoe_id")
    public int userShoeId;
    @SerializedName("shoe_id")
    public int shoeId;
    @SerializedName("shoe_name")
    public String shoeName;
    @SerializedName("cover_img")
    public String coverImg;

    public int getUserShoeId() {
        return userShoeId;
    }

    public int getShoeId() {
        return shoeId;
    }

    public String getShoeName() {
        return shoeName;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
