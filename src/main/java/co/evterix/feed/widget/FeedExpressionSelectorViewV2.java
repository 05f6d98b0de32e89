package co.evterix.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The expression panel that takes the keyboard's place under the comment field, as tall as the
 * keyboard last was. No file holds an expression set, so the panel is empty once initialized.
 */
public class FeedExpressionSelectorViewV2 extends FrameLayout {
    public EditText editText;

    public FeedExpressionSelectorViewV2(Context context) {
        super(context);
    }

    public FeedExpressionSelectorViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void initialize() {
        removeAllViews();
    }
}
