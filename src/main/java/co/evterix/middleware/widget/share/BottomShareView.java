package co.evterix.middleware.widget.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import co.evterix.app.R;
import co.evterix.app.widget.ShareDialogV2;

import app.rx.SimpleSubscriber;

/**
 * The share bar at the bottom of a share page: a tap runs the page's share source, then opens the
 * share panel built from the builder the page hands in through setBuilder.
 */
public class BottomShareView extends AppCompatTextView {

    private ShareDialogV2.Builder2 builder;

    public BottomShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.share);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (builder == null) {
                return;
            }
            // The page's share source (its card saved as a picture) fills the builder's content first.
            if (builder.getActionListener() == null) {
                builder.build(getContext()).show();
                return;
            }
            builder.getActionListener().observe(builder).subscribe(new SimpleSubscriber<Object>() {
                @Override
                public void onNext(Object o) {
                    builder.build(getContext()).show();
                }
            });
        });
    }

    public void setBuilder(ShareDialogV2.Builder2 builder) {
        this.builder = builder;
    }
}
