/*
 * setNewData rebuilds the row from scratch. It removes all child views, then adds one 24 dp square
 * ImageView per pair and has Glide load the pair's first value with a circle crop. The default
 * avatar shows while an image loads and if loading fails.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.evterix.app.base.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import kotlin.Pair;

/**
 * A row of small round avatars, one per (face url, gender) pair, in the order given.
 */
public class IconGroupView extends LinearLayout {

    public IconGroupView(Context context) {
        this(context, null);
    }

    public IconGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setNewData(List<Pair<String, Integer>> icons) {
        // Old avatars are dropped first so repeated calls do not pile up icons.
        removeAllViews();
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (Pair<String, Integer> icon : icons) {
            ImageView imageView = new ImageView(getContext());
            addView(imageView, new LayoutParams(size, size));
            // Glide.with(imageView) ties the request to the view, and into() puts the result in
            // that view.
            Glide.with(imageView)
                    .load(icon.getFirst())
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar_default_square)
                            .error(R.drawable.avatar_default_square))
                    .into(imageView);
        }
    }
}
