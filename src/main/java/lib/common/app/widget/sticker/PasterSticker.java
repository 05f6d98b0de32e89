package lib.common.app.widget.sticker;

import android.graphics.drawable.Drawable;

/** A sticker the user pasted from the sticker list: where its picture came from and which one it is. */
public class PasterSticker extends DrawableSticker {
    private final String url;
    private final int resId;
    private final int pasterId;
    private final String pasterName;

    public PasterSticker(Drawable drawable, String url, int resId, int pasterId, String pasterName) {
        super(drawable);
        this.url = url;
        this.resId = resId;
        this.pasterId = pasterId;
        this.pasterName = pasterName;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }

    public int getPasterId() {
        return pasterId;
    }

    public String getPasterName() {
        return pasterName;
    }
}
