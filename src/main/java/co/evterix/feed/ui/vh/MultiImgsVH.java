/*
 * Builds one vertical block that holds an ImageView for each image of a feed. The views are
 * created in code rather than inflated, and setFeed rebuilds the block each time it is called.
 */
package co.evterix.feed.ui.vh;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util2.ImageLoader;

import co.evterix.app.bean.ImgText;
import co.evterix.app.domain.Feed;
import co.evterix.feed.ui.adapter.FeedsAdapter;

/**
 * All the images of one feed in one block, one under the other.
 */
public class MultiImgsVH extends IVH {

    private final LinearLayout container;

    public MultiImgsVH(LayoutInflater inflater, ViewGroup parent, FeedsAdapter adapter) {
        super(new LinearLayout(parent.getContext()), adapter);
        container = (LinearLayout) itemView;
        container.setOrientation(LinearLayout.VERTICAL);
    }

    public void setFeed(Feed feed) {
        // Clearing first keeps a reused holder from stacking the previous feed's images under the
        // new ones. The image views are created again on every call.
        container.removeAllViews();
        for (ImgText img : feed.getImgs()) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setAdjustViewBounds(true);
            // Full width with wrap height, together with adjustViewBounds, lets each image take
            // the height its aspect ratio needs.
            container.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageLoader.display(img.getImgurl(), imageView);
        }
    }
}
