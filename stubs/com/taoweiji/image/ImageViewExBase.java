// Stand-in for taoweiji's ImageViewEx (com.taoweiji.image.ImageViewExBase), which no registry serves: this
// project uses it as an ImageView, and the events' row (view_events) is bound both as it and as a Fresco
// SimpleDraweeView, so it is one.
package com.taoweiji.image;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageViewExBase extends SimpleDraweeView {

    public ImageViewExBase(Context context) {
        super(context);
    }

    public ImageViewExBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
