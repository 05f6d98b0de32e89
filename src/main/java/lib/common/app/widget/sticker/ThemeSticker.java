package lib.common.app.widget.sticker;

import android.graphics.drawable.Drawable;

/** The run-data theme drawn into a picture, laid over the photo as one sticker. */
public class ThemeSticker extends DrawableSticker {
    public ThemeSticker(Drawable drawable) {
        super(drawable);
    }
}
