package co.evterix.shoe.bean;

import co.evterix.app.domain.DBInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;

/** A comment on a store shoe as ShoeCommentPresenter keeps it on the device: its shoe and whether it is one of the hot ones. */
@Table(name = "shoe_comment")
public class ShoeComment extends DBInfo implements Serializable {
    @SerializedName("shoe_id")
    public int shoeId;
    public boolean hot;

    public void setHot(boolean hot) {
        this.hot = hot;
    }
}
