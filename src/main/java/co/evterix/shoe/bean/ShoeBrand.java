/*
 * Describes one running-shoe brand, filled from JSON by Gson and mapped by afinal onto the table
 * ShoeBrand20190806 through DBInfo. Most keys are snake_case through SerializedName.
 * brandIconSmall keeps its camelCase key, and createtime has no annotation, so both are read under
 * their field names. The getters and setters only pass values through.
 */
package co.evterix.shoe.bean;

import co.evterix.app.domain.DBInfo;

import com.google.gson.annotations.SerializedName;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "ShoeBrand20190806")
public class ShoeBrand extends DBInfo {

    /**
     * These strings have no initializer, so keys missing from the JSON leave them null, unlike
     * Shoe's empty-string defaults.
     */
    @SerializedName("brand_bg")
    public String brandBg;
    @SerializedName("brand_icon")
    public String brandIcon;
    @SerializedName("brandIconSmall")
    public String brandIconSmall;
    @SerializedName("brand_id")
    public int brandId;
    @SerializedName("brand_img")
    public String brandImg;
    @SerializedName("brand_intro")
    public String brandIntro;
    @SerializedName("brand_name")
    public String brandName;
    @SerializedName("disp_order")
    public int dispOrder;
    public long createtime;

    /**
     * Transient keeps this flag out of the table, so it is lost once the brand is saved and read
     * back. Without SerializedName, Gson can still fill it from an isStarting key.
     */
    @Transient
    private boolean isStarting;//是否正在运行

    public String getBrandBg() {
        return brandBg;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getBrandIconSmall() {
        return brandIconSmall;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public String getBrandIntro() {
        return brandIntro;
    }

    public String getBrandName() {
        return brandName;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getDispOrder() {
        return dispOrder;
    }

    public boolean isStarting() {
        return isStarting;
    }

    public void setBrandBg(String brandBg) {
        this.brandBg = brandBg;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }

    public void setBrandIconSmall(String brandIconSmall) {
        this.brandIconSmall = brandIconSmall;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }

    public void setBrandIntro(String brandIntro) {
        this.brandIntro = brandIntro;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDispOrder(int dispOrder) {
        this.dispOrder = dispOrder;
    }

    public void setStarting(boolean starting) {
        isStarting = starting;
    }
}
