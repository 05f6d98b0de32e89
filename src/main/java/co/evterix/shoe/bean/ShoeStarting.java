package co.evterix.shoe.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shoe newly on the market ("starting"), as the starting-shoe list gives it.
 */
public class ShoeStarting implements Serializable {
    @SerializedName("shoe_id")
    public int shoeId;
    @SerializedName("shoe_name")
    public String shoeName;
    @SerializedName("brand_name")
    public String brandName;
    @SerializedName("cover_img")
    public String coverImg;

    public int getShoeId() {
        return shoeId;
    }
}
