/*
 * Persists one paster entry as a DBFlow row keyed by pasterid, with plain accessors for each
 * column. The selection flag isChecked is a column as well, so whatever it holds when the model is
 * saved is stored with the rest of the row.
 */
package co.evterix.feed.bean.feed;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Paster extends BaseModel{

    /*贴图名称*/
    @Column
    private String pasterName;
    @Column
    private String pasterImgUlr;
    @Column
    private int pasterUnderTime;
    @PrimaryKey
    private int pasterid;

    public int getPasterid() {
        return pasterid;
    }

    @Column
    private int pasterSort;

    /**
     * Stored as strings, while the shelves and under times just above and below are ints. Any
     * comparison between these values needs a conversion first.
     */
    @Column
    private String pasterHotEnd;
    @Column
    private String pasterHotStart;
    @Column
    private int pasterShelvesTime;
    @Column
    private int isClose;
    @Column
    private String tips;
    /**
     * Annotated like the data fields, so a checked state set through setChecked is stored with the
     * row once the model is saved.
     */
    @Column
    private boolean isChecked;

    public int getIsClose() {
        return isClose;
    }

    public String getPasterHotEnd() {
        return pasterHotEnd;
    }

    public String getPasterHotStart() {
        return pasterHotStart;
    }

    public String getPasterImgUlr() {
        return pasterImgUlr;
    }

    public String getPasterName() {
        return pasterName;
    }

    public int getPasterShelvesTime() {
        return pasterShelvesTime;
    }

    public int getPasterSort() {
        return pasterSort;
    }

    public int getPasterUnderTime() {
        return pasterUnderTime;
    }

    public String getTips() {
        return tips;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public void setPasterHotEnd(String pasterHotEnd) {
        this.pasterHotEnd = pasterHotEnd;
    }

    public void setPasterHotStart(String pasterHotStart) {
        this.pasterHotStart = pasterHotStart;
    }

    public void setPasterImgUlr(String pasterImgUlr) {
        this.pasterImgUlr = pasterImgUlr;
    }

    public void setPasterName(String pasterName) {
        this.pasterName = pasterName;
    }

    public void setPasterShelvesTime(int pasterShelvesTime) {
        this.pasterShelvesTime = pasterShelvesTime;
    }

    public void setPasterSort(int pasterSort) {
        this.pasterSort = pasterSort;
    }

    public void setPasterUnderTime(int pasterUnderTime) {
        this.pasterUnderTime = pasterUnderTime;
    }

    public void setPasterid(int pasterid) {
        this.pasterid = pasterid;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
