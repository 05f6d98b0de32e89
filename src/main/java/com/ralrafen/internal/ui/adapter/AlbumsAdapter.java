/*
 * Lists albums as plain text rows and reports the album of a tapped row to a single
 * OnFolderSelectListener.
 */
package com.ralrafen.internal.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrafen.internal.entity.Album;

import java.util.List;

/** The list of albums that drops down over the grid: each row is a name and a count. */
public class AlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<Album> mAlbums;
    private OnFolderSelectListener mListener;

    public AlbumsAdapter(Context context, List<Album> albums) {
        mContext = context;
        // The list is kept, not copied, so the caller owns it and must notify this adapter after
        // changing it.
        mAlbums = albums;
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        // 16 dp of padding in pixels, which is 32 at a density of 2.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Album album = mAlbums.get(position);
        ((TextView) holder.itemView).setText(album.getDisplayName() + " (" + album.getCount() + ")");
        holder.itemView.setOnClickListener(v -> {
            // Taps made before a listener is set are ignored.
            if (mListener != null) {
                mListener.onSelect(album);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAlbums.size();
    }

    /**
     * Gets the album itself, not its position.
     */
    public interface OnFolderSelectListener {
        void onSelect(Album album);
    }
}
