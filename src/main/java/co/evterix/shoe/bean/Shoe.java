/*
 * Holds one shoe model, parsed from JSON with Gson and mapped by the afinal Table annotation onto
 * the SQLite table shoe20190803 through DBInfo. Public fields with SerializedName read snake_case
 * keys such as shoe_id. Other fields, public or private, are read from keys spelled exactly like
 * the field. valueOf turns a JSONObject into a Shoe by printing it to text and parsing that text
 * again. The nested BrandInfoBean, ShoeColorsBean with its ShoeImgsBean, and Extras are filled the
 * same way from nested JSON objects.
 */
package co.evterix.shoe.bean;

import co.evterix.app.domain.DBInfo;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import org.json.JSONObject;

@Table(name = "shoe20190803")
public class Shoe extends DBInfo {

    @SerializedName("avg_score")
    public float avgScore;
    @SerializedName("brand_id")
    public int brandId;
    @SerializedName("brand_name")
    public String brandName = "";
    @SerializedName("shoe_id")
    public int shoeId;
    @SerializedName("shoe_name")
    public String shoeName = "";
    @SerializedName("cover_img")
    public String coverImg = "";
    @SerializedName("ref_price")
    public int refPrice;
    @SerializedName("shoe_intro")
    public String shoeIntro = "";
    /**
     * isMultiColor, technology and createtime have no SerializedName, so Gson reads them under
     * exactly those keys, unlike the snake_case fields around them.
     */
    public int isMultiColor;
    public String technology = "";
    @SerializedName("total_score")
    public float totalScore;
    @SerializedName("comment_count")
    public int commentCount;
    @SerializedName("add_count")
    public int addCount;
    public long createtime;

    /**
     * SerializedName lets Gson fill this field from is_starting, while afinal's Transient keeps it
     * out of the table columns. A Shoe read back from the database therefore holds 0 here.
     */
    @SerializedName("is_starting")
    @Transient
    private int isStarting;

    /**
     *
     * 跟踪用户是否添加了
     *
     */

    private boolean hasConcern;

    /**
     *
     * 用户关注 主键
     *
     */
    private int userConcernId;

    /**
     *
     * 首发
     *
     */
    private int firstPublic;

    /**
     *
     * 日期
     *
     */
    private String marketPublicTime;

    /**
     *
     * 鞋品类目
     *
     */
    private List<String> modelsList;

    /**
     *
     * COLOR
     *
     */
    private List<ShoeColorsBean> shoeColors;

    /**
     *
     * 鞋图片
     *
     */
    private List<ShoeColorsBean.ShoeImgsBean> shoeMainImgs;

    /**
     *
     * 扩展字段
     *
     */
    private  Extras extras;

    /**
     *
     * 鞋状态
     *
     */
    private int shoeStatus = 0;

    /**
     *
     * 跑鞋品牌
     *
     */
    private BrandInfoBean brandInfo;

    /**
     *
     * 性别
     *
     */
    private int gender;

    /**
     * object.toString() gives JSON text that Gson parses again. A null object throws inside the
     * try, and so do malformed text or a non-numeric string where an int field is expected. Every
     * one of these returns null, so callers must check the result.
     */
    public static Shoe valueOf(JSONObject object) {
        try {
            return new Gson().fromJson(object.toString(), Shoe.class);
        }catch (Exception e){
            return null;
        }
    }


    public int getIsMultiColor() {
        return isMultiColor;
    }

    public void setIsMultiColor(int isMultiColor) {
        this.isMultiColor = isMultiColor;
    }

    /**
     * This is null whenever the JSON had no extras object, so check it before calling getHovr.
     */
    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * shoeStatus starts at 0 and stays 0 when the JSON has no shoeStatus key.
     */
    public int getShoeStatus() {
        return shoeStatus;
    }

    public void setShoeStatus(int shoeStatus) {
        this.shoeStatus = shoeStatus;
    }

    public int getAddCount() {
        return addCount;
    }

    /**
     * The main images reuse the image type nested in ShoeColorsBean. This is null when the JSON
     * had no shoeMainImgs key.
     */
    public List<ShoeColorsBean.ShoeImgsBean> getShoeMainImgs() {
        return shoeMainImgs;
    }

    public void setShoeMainImgs(List<ShoeColorsBean.ShoeImgsBean> shoeMainImgs) {
        this.shoeMainImgs = shoeMainImgs;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    /**
     * brandId and brandName repeat values that BrandInfoBean also carries. Both copies are kept
     * exactly as parsed, and nothing here keeps them in sync.
     */
    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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

    public void setShoeName(String shoeName) {
        this.shoeName = shoeName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(int refPrice) {
        this.refPrice = refPrice;
    }

    public String getShoeIntro() {
        return shoeIntro;
    }

    public void setShoeIntro(String shoeIntro) {
        this.shoeIntro = shoeIntro;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Returns the same isStarting value as getIsStarting further down.
     */
    public int is_starting() {
        return this.isStarting;
    }

    public boolean isHasConcern() {
        return hasConcern;
    }

    public void setHasConcern(boolean hasConcern) {
        this.hasConcern = hasConcern;
    }

    public int getUserConcernId() {
        return userConcernId;
    }

    public void setUserConcernId(int userConcernId) {
        this.userConcernId = userConcernId;
    }

    public int getIsStarting() {
        return isStarting;
    }

    public void setIsStarting(int isStarting) {
        this.isStarting = isStarting;
    }

    public int getFirstPublic() {
        return firstPublic;
    }

    public void setFirstPublic(int firstPublic) {
        this.firstPublic = firstPublic;
    }

    public String getMarketPublicTime() {
        return marketPublicTime;
    }

    public void setMarketPublicTime(String marketPublicTime) {
        this.marketPublicTime = marketPublicTime;
    }

    /**
     * The list getters return the stored list itself and the setters store the caller's list, so
     * changes made through either reference show up in this Shoe.
     */
    public List<String> getModelsList() {
        return modelsList;
    }

    public void setModelsList(List<String> modelsList) {
        this.modelsList = modelsList;
    }

    public List<ShoeColorsBean> getShoeColors() {
        return shoeColors;
    }

    public void setShoeColors(List<ShoeColorsBean> shoeColors) {
        this.shoeColors = shoeColors;
    }

    public BrandInfoBean getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(BrandInfoBean brandInfo) {
        this.brandInfo = brandInfo;
    }

    /**
     * Brand sub-object with no SerializedName, so its keys are the camelCase field names, such as
     * brandId, not the brand_id key read by the outer Shoe.
     */
    public static class BrandInfoBean {

        private int brandId;
        private String brandName;
        private String brandImg;
        private String brandFaceUrl;
        private String brandIntro;
        private int dispOrder;
        private int brandStatus;
        private long createTime;
        /**
         * Because the field is typed Object, Gson chooses a runtime type from the JSON value: a
         * string stays a String, a number becomes a Double, and an object becomes a map. Check the
         * type before casting.
         */
        private Object updateTime;
        private String brandBg;
        private String brandIcon;
        private String brandIconSmall;
        private int brandUid;

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandImg() {
            return brandImg;
        }

        public void setBrandImg(String brandImg) {
            this.brandImg = brandImg;
        }

        public String getBrandFaceUrl() {
            return brandFaceUrl;
        }

        public void setBrandFaceUrl(String brandFaceUrl) {
            this.brandFaceUrl = brandFaceUrl;
        }

        public String getBrandIntro() {
            return brandIntro;
        }

        public void setBrandIntro(String brandIntro) {
            this.brandIntro = brandIntro;
        }

        public int getDispOrder() {
            return dispOrder;
        }

        public void setDispOrder(int dispOrder) {
            this.dispOrder = dispOrder;
        }

        public int getBrandStatus() {
            return brandStatus;
        }

        public void setBrandStatus(int brandStatus) {
            this.brandStatus = brandStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public String getBrandBg() {
            return brandBg;
        }

        public void setBrandBg(String brandBg) {
            this.brandBg = brandBg;
        }

        public String getBrandIcon() {
            return brandIcon;
        }

        public void setBrandIcon(String brandIcon) {
            this.brandIcon = brandIcon;
        }

        public String getBrandIconSmall() {
            return brandIconSmall;
        }

        public void setBrandIconSmall(String brandIconSmall) {
            this.brandIconSmall = brandIconSmall;
        }

        public int getBrandUid() {
            return brandUid;
        }

        public void setBrandUid(int brandUid) {
            this.brandUid = brandUid;
        }
    }

    /**
     * One color variant of a shoe. It carries its own image list in shoeImgs, and this class
     * applies no filtering or sorting.
     */
    public static class ShoeColorsBean {

        private int shoeColorId;
        private int colorItemId;
        private int shoeId;
        private String colorName;
        private String colorImgUrl;
        private int colorStatus;

        /**
         * Selection state for a list of colors. Gson sets it only if the JSON has an isSelect key,
         * so after parsing it is normally false.
         */
        private boolean isSelect;

        private List<ShoeImgsBean> shoeImgs;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getShoeColorId() {
            return shoeColorId;
        }

        public void setShoeColorId(int shoeColorId) {
            this.shoeColorId = shoeColorId;
        }

        public int getColorItemId() {
            return colorItemId;
        }

        public void setColorItemId(int colorItemId) {
            this.colorItemId = colorItemId;
        }

        public int getShoeId() {
            return shoeId;
        }

        public void setShoeId(int shoeId) {
            this.shoeId = shoeId;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getColorImgUrl() {
            return colorImgUrl;
        }

        public void setColorImgUrl(String colorImgUrl) {
            this.colorImgUrl = colorImgUrl;
        }

        public int getColorStatus() {
            return colorStatus;
        }

        public void setColorStatus(int colorStatus) {
            this.colorStatus = colorStatus;
        }

        public List<ShoeImgsBean> getShoeImgs() {
            return shoeImgs;
        }

        public void setShoeImgs(List<ShoeImgsBean> shoeImgs) {
            this.shoeImgs = shoeImgs;
        }

        /**
         * One image of a color. cover and ranking are plain ints, kept exactly as received, and no
         * ordering is applied to them here.
         */
        public static class ShoeImgsBean {

            private int imgId;
            private int shoeColorId;
            private int shoeId;
            private String imgUrl;
            private int ranking;
            private int cover;
            private long createTime;
            private long updateTime;

            public int getCover() {
                return cover;
            }

            public void setCover(int cover) {
                this.cover = cover;
            }

            public int getImgId() {
                return imgId;
            }

            public void setImgId(int imgId) {
                this.imgId = imgId;
            }

            public int getShoeColorId() {
                return shoeColorId;
            }

            public void setShoeColorId(int shoeColorId) {
                this.shoeColorId = shoeColorId;
            }

            public int getShoeId() {
                return shoeId;
            }

            public void setShoeId(int shoeId) {
                this.shoeId = shoeId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }
        }
    }

    /**
     * Wraps the extras object, which holds the single int hovr; an absent hovr key leaves it at 0.
     */
    public static class Extras {
        private int hovr;

        public int getHovr() {
            return hovr;
        }

        public void setHovr(int hovr) {
            this.hovr = hovr;
        }
    }


}
