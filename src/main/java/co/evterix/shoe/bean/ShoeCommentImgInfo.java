package co.evterix.shoe.bean;

import java.io.Serializable;

public class ShoeCommentImgInfo implements Serializable {
    public int imgWidth;
    public int imgHeight;
    public String imgUrl;

    public ShoeCommentImgInfo(int imgWidth, int imgHeight, String imgUrl) {
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.imgUrl = imgUrl;
    }
}
