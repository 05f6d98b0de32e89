package co.evterix.shoe.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One shoe in the user's cabinet: the catalogue shoe it is (shoeId, -1 for the "more" row), its
 * distance from the runs marked on it (allmeter, in meters), and status 1 in use or 2 retired.
 */
public class UserShoe implements Serializable {
    @SerializedName("user_shoe_id")
    public int userShoeId;
    @SerializedName("shoe_id")
    public int shoeId;
    @SerializedName("shoe_name")
    public String shoeName;
    @SerializedName("brand_name")
    public String brandName;
    @SerializedName("cover_img")
    public String coverImg;
    public int allmeter;
    public int status;
    public String remark;
    public long createtime;
    public long retiretime;
    public long lastUsedTime;
    public int selfDefined;
    public String shoeGender;
    public String shoeSize;
    public String shoeSizeType;
    public int shoeStatus;
    public int use_count;
    public int isMultiColor;
    private Shoe.Extras extras;

    public int getUserShoeId() {
        return userShoeId;
    }

    public int getShoeId() {
        return shoeId;
    }

    public void setShoeId(int shoeId) {
        this.shoeId = shoeId;
    }

    public String getShoeName() {
        return shoeName;
    }

    /** The rows and the home tab name the shoe by this; the server sends it as shoe_name. */
    public String getName() {
        return shoeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getAllmeter() {
        return allmeter;
    }

    public void setAllmeter(int allmeter) {
        this.allmeter = allmeter;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public long getRetiretime() {
        return retiretime;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public int getSelfDefined() {
        return selfDefined;
    }

    public String getShoeGender() {
        return shoeGender;
    }

    public String getShoeSize() {
        return shoeSize;
    }

    public String getShoeSizeType() {
        return shoeSizeType;
    }

    public int getShoeStatus() {
        return shoeStatus;
    }

    public int getUse_count() {
        return use_count;
    }

    public int getIsMultiColor() {
        return isMultiColor;
    }

    public Shoe.Extras getExtras() {
        return extras;
    }
}
