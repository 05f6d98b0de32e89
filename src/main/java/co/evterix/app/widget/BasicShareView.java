package co.evterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import co.evterix.middleware.widget.share.BottomShareView;

/**
 * The share bar of the run, record, badge and shoe-card share pages: the same bar as
 * BottomShareView, under the name these pages give it.
 */
public class BasicShareView extends BottomShareView {

    public BasicShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
