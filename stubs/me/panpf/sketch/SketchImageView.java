// Stand-in for Sketch (me.panpf.sketch.SketchImageView), which no registry serves: this project uses it only as
// the ImageView of each page of the Diooto image viewer.
package me.panpf.sketch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SketchImageView extends ImageView {

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
