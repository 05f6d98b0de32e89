package co.evterix.app.bean.feed;

/**
 * A sticker placed on a feed picture: its image (an address, or a drawable id when the address is
 * empty), the paster it came from and where it was placed (a matrix's nine values).
 */
public class FeedSticker {
    private String url;
    private int resId;
    private int pasterId;
    private String pasterName;
    private float[] matrixValues;

    public FeedSticker() {
    }

    public FeedSticker(String url, int resId, int pasterId, String pasterName, float[] matrixValues) {
        this.url = url;
        this.resId = resId;
        this.pasterId = pasterId;
        this.pasterName = pasterName;
        this.matrixValues = matrixValues;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getPasterId() {
        return pasterId;
    }

    public void setPasterId(int pasterId) {
        this.pasterId = pasterId;
    }

    public String getPasterName() {
        return pasterName;
    }

    public void setPasterName(String pasterName) {
        this.pasterName = pasterName;
    }

    public float[] getMatrixValues() {
        return matrixValues;
    }

    public void setMatrixValues(float[] matrixValues) {
        this.matrixValues = matrixValues;
    }
}
