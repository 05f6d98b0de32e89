package co.evterix.shoe.bean;

import java.io.Serializable;
import java.util.List;

import co.evterix.app.bean.User;

public class ShoeCommentInfo implements Serializable {
    public String commentId;
    public int shoeId;
    public int uid;
    public String title;
    public String content;
    public int score;
    public int beautyScore;
    public int lightScore;
    public int cushionScore;
    public int breathScore;
    public int gripScore;
    public int wearScore;
    /** 1: written after the shoe was used. */
    public int isUsed;
    public int totalLike;
    /** 是否点过赞 ： 0 没有点过， 1 点过 */
    public int userHasLiked;
    public long createTime;
    public int usedCommentCount;
    public List<KeyWordModel> keyWordModels;
    public List<ShoeCommentImgInfo> commentImgs;
    /** Filled on the phone from the user and shoe look-ups. */
    public transient User user;
    public transient ShoeDetail shoeDetail;
}
