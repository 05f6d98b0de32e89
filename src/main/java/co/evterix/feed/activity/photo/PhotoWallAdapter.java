/*
 * Feeds a RecyclerView with photo thumbnails followed by one loading footer. The images list holds
 * real FeedImg entries plus a single FooterFeedImg marker kept last. getItemViewType tells the two
 * apart by class, and onCreateViewHolder and onBindViewHolder pick the matching holder. setImages,
 * appendImages and setFooterState each move the marker to the end before notifying the view. The
 * footer's look comes from shared fields read at bind time, and photo taps reach the
 * OnItemClickListener as adapter positions.
 */
package co.evterix.feed.activity.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.feed.R;
import co.evterix.feed.bean.timeline.FeedImg;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.upload.ImageUrlUtils;
import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_FOOTER = 2;
    /**
     * Holds photos plus one trailing FooterFeedImg once setImages, appendImages or setFooterState
     * has run; until then it is empty, so not even the footer shows.
     */
    private List<FeedImg> images = new ArrayList<>();
    private OnItemClickListener clickListener;
    /**
     * Footer fields are read on every footer bind, so a change shows the next time the footer is
     * bound; setFooterMarginTop stores its value without notifying.
     */
    private int footerMarginTop = 0;
    private boolean footerProgressShown = false;
    private String footerText = "";

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == TYPE_PHOTO) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_wall, viewGroup, false);
            return new PhotoViewHolder(view);
        } else if (i == TYPE_FOOTER) {
            View layout = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_feed_loading_footer, viewGroup, false);
            return new LoadingFooterViewHolder(layout);
        }
        // getItemViewType only ever yields the two types handled above.
        return null;
    }

    // Keeps exactly one footer placeholder at the end of the list.
    private void addFooterItem() {
        // Walking with the iterator lets markers be removed inside the loop, wherever they sit.
        // For example, appendImages turns [a, b, F] plus [c] into [a, b, F, c], and this loop and
        // the add below turn that into [a, b, c, F].
        Iterator<FeedImg> iterator = images.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof FooterFeedImg) {
                iterator.remove();
            }
        }
        images.add(new FooterFeedImg());
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's own type decides the cast, matching what getItemViewType reported for this
        // position.
        int type = viewHolder.getItemViewType();
        if (type == TYPE_PHOTO) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            holder.bindImage(images.get(position));
        } else if (type == TYPE_FOOTER) {
            ((LoadingFooterViewHolder) viewHolder).bindFooter((FooterFeedImg) getItem(position));
        }
    }

    private FeedImg getItem(int position) {
        return images.get(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * The type depends only on the runtime class, so a plain FeedImg is always a photo and the
     * marker is always the footer.
     */
    @Override public int getItemViewType(int position) {
        return getItem(position) instanceof FooterFeedImg ? TYPE_FOOTER : TYPE_PHOTO;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo) public ImageView ivPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_photo) public void onItemClick(View v) {
            if (clickListener != null) {
                // Passes the holder's current adapter position, which can be
                // RecyclerView.NO_POSITION (-1) while the item is being removed; the listener
                // receives it unchanged.
                clickListener.onClick(getAdapterPosition());
            }
        }

        public void bindImage(FeedImg imgText) {
            // Each thumbnail passes this 350x350 path suffix, together with the original url, to
            // ImageUrlUtils.appendThumbVersion. Glide then center-crops before rounding 4dp
            // corners, so the rounding applies to the cropped square.
            String wh = "350x350";
            Glide.with(itemView.getContext())
                    .load(ImageUrlUtils.appendThumbVersion(imgText.getUrl(), "!/both/" + wh + "/compress/true/rotate/auto/format/webp/quality/90"))
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(4.0F)))
                    .into(ivPhoto);
        }
    }

    /**
     * An empty subclass used only as a type marker; because it is an inner class, each instance
     * belongs to an adapter instance.
     */
    public class FooterFeedImg extends FeedImg {
    }

    public class LoadingFooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadMoreText;

        public LoadingFooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pull_to_refresh_load_progress);
            loadMoreText = (TextView) itemView.findViewById(R.id.pull_to_refresh_load_more_text);
        }

        public void bindFooter(FooterFeedImg footer) {
            // Assumes the footer layout puts loadMoreText inside a RelativeLayout, otherwise this
            // cast throws ClassCastException; the params object is changed in place.
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) loadMoreText.getLayoutParams();
            params.topMargin = footerMarginTop;
            progressBar.setVisibility(footerProgressShown ? View.VISIBLE : View.GONE);
            loadMoreText.setText(footerText);
        }
    }

    public void appendImages(List<FeedImg> images) {
        this.images.addAll(images);
        addFooterItem();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Stores the caller's list itself rather than a copy and then adds the footer marker to it, so
     * the caller's list gains the marker and is also changed by later appendImages calls.
     */
    public void setImages(List<FeedImg> images) {
        this.images = images;
        addFooterItem();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list with the footer marker included; once a setter has run, its size is
     * one more than the photo count.
     */
    public List<FeedImg> getImages() {
        return images;
    }

    public void setFooterState(boolean progressBarShown, String footerText) {
        footerProgressShown = progressBarShown;
        this.footerText = footerText;
        addFooterItem();
        // After addFooterItem the last index is the footer. For example, 3 photos plus the marker
        // give size 4, so position 3 is refreshed.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setFooterMarginTop(int footerMarginTop) {
        this.footerMarginTop = footerMarginTop;
    }
}
