package co.evterix.app.activity.tools.media.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.base.module.media.select.MediaSelectManager;
import co.evterix.app.base.R;
import co.evterix.app.eventbus.media.PhotoEditEvent;
import co.evterix.app.utils.media.MediaItem;
import co.evterix.app.utils.media.PicItem;
import co.evterix.app.utils.media.VideoItem;

/**
 * The album grid: square thumbnails, each picture with a check that shows its place in the
 * selection (at most maxCount); a tap on a picture opens it, on a video previews it.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.ViewHolder> {

    private final MediaSelectManager selectManager;
    private final int maxCount;
    private final List<MediaItem> medias = new ArrayList<>();
    private boolean enableVideo;
    private OnMediaSelectListener listener;
    private int currentPosition;

    public MediaGridAdapter(MediaSelectManager selectManager, int maxCount) {
        this.selectManager = selectManager;
        this.maxCount = maxCount;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public void setOnMediaSelectListener(OnMediaSelectListener listener) {
        this.listener = listener;
    }

    public void setMedias(List<MediaItem> items) {
        currentPosition = 0;
        medias.clear();
        medias.addAll(items);
        notifyDataSetChanged();
    }

    /** The picture last tapped (the first of new medias), which a preview shows. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public MediaItem getItem(int position) {
        return medias.get(position);
    }

    public int getSelectedCount() {
        return selectManager.getSelectedPaths().size();
    }

    /** Shows the edited copy in place of the picture it was made from. */
    public void updateItem(PhotoEditEvent.EditPhotoItem item) {
        for (int i = 0; i < medias.size(); i++) {
            if (item.originPath.equals(medias.get(i).getPath())) {
                medias.set(i, PicItem.valueOf(item.editedPath));
                notifyItemChanged(i);
            }
        }
    }

    /** Redraws every check from the shared selection, after the pager may have changed it. */
    public void clearSelected() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MediaItem item = medias.get(position);
        boolean video = item instanceof VideoItem;
        Glide.with(holder.itemView).load(new File(item.getPath())).centerCrop().into(holder.thumbnail);
        int checkedNum = selectManager.getSelectedPaths().indexOf(item.getPath()) + 1;
        holder.check.setVisibility(video ? android.view.View.GONE : android.view.View.VISIBLE);
        holder.check.setText(checkedNum > 0 ? String.valueOf(checkedNum) : "");
        holder.check.setSelected(checkedNum > 0);
        holder.thumbnail.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (video) {
                if (enableVideo) {
                    listener.onVideoClick(item.getPath(), holder.getAdapterPosition());
                }
            } else {
                currentPosition = holder.getAdapterPosition();
                listener.onPictureClick(holder.getAdapterPosition());
            }
        });
        holder.check.setOnClickListener(v -> toggle(v.getContext(), item, holder.getAdapterPosition()));
    }

    private void toggle(Context context, MediaItem item, int position) {
        boolean selected = !selectManager.isSelected(item.getPath());
        if (selected && getSelectedCount() >= maxCount) {
            Toast.makeText(context, context.getString(R.string.matisse_error_over_count, maxCount),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (selected) {
            selectManager.select(item.getPath());
        } else {
            selectManager.unselect(item.getPath());
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(position, selected);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView check;

        ViewHolder(ViewGroup parent) {
            super(new FrameLayout(parent.getContext()));
            Context context = parent.getContext();
            int side = (parent.getWidth() > 0 ? parent.getWidth()
                    : context.getResources().getDisplayMetrics().widthPixels) / 4;
            FrameLayout cell = (FrameLayout) itemView;
            cell.setLayoutParams(new RecyclerView.LayoutParams(side, side));
            cell.setPadding(2, 2, 2, 2);
            thumbnail = new ImageView(context);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setBackgroundColor(Color.LTGRAY);
            cell.addView(thumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            check = new TextView(context);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            GradientDrawable unchecked = new GradientDrawable();
            unchecked.setShape(GradientDrawable.OVAL);
            unchecked.setColor(Color.parseColor("#66000000"));
            unchecked.setStroke(2, Color.WHITE);
            GradientDrawable checked = new GradientDrawable();
            checked.setShape(GradientDrawable.OVAL);
            checked.setColor(Color.parseColor("#FF3A7BD5"));
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, checked);
            states.addState(new int[0], unchecked);
            check.setBackground(states);
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            params.setMargins(size / 4, size / 4, size / 4, size / 4);
            cell.addView(check, params);
        }
    }

    public interface OnMediaSelectListener {
        void onPictureClick(int position);

        void onSelectionChanged(int position, boolean isSelected);

        void onVideoClick(String videoPath, int adapterPosition);
    }
}
