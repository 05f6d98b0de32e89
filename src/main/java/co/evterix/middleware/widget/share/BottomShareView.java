package co.evterix.middleware.widget.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import co.evterix.app.R;
import co.evterix.app.widget.ShareDialogV2;

/**
 * The share bar at the bottom of a share page: a tap opens the share panel built from the
 * builder the page hands in through setBuilder.
 */
public class BottomShareView extends AppCompatTextView {

    private ShareDialogV2.Builder2 builder;

    public BottomShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.share);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (builder != null) {
                builder.build(getContext()).show();
            }
        });
    }

    public void setBuilder(ShareDialogV2.Builder2 builder) {
        this.builder = builder;
    }
}
