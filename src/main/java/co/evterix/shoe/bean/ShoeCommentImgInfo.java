package co.evterix.shoe.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ShoeCommentImgInfo implements Serializable {
    public int imgWidth;
    public int imgHeight;
    public String imgUrl;

    public ShoeCommentImgInfo(int imgHeight, int imgWidth, String imgUrl) {
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /** A comment's pictures are posted as form fields, each as its JSON. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
