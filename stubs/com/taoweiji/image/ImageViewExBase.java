// Stand-in for taoweiji's ImageViewEx (com.taoweiji.image.ImageViewExBase), which no registry serves: this
// project uses it only as an ImageView.
package com.taoweiji.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewExBase extends ImageView {

    public ImageViewExBase(Context context) {
        super(context);
    }

    public ImageViewExBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
