/*
 * The list screen passes the whole comment list, and how many of its first entries are hot,
 * through updateList (all rows redrawn) or updateLike (one row redrawn). Each bind treats a
 * comment as liked when getCommentLike is non-null and marks its count as selected. A tap on the
 * count reports the new like state and count to OnPraiseListener without changing the entity.
 * Deletes and row taps are likewise reported only by position, and the adapter never edits the
 * list itself.
 */
package co.evterix.app.ui.marathon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.R;
import co.evterix.middleware.bean.race.MatchCommentEntity;

/**
 * A race's comments: the first hotCount rows are the hot ones (marked so), each row with its
 * author, text and useful count. Tapping the count likes the comment, or takes the like back when
 * the user has liked it; the user's own comments (mine) can be opened and deleted.
 */
public class MatchCommentAdapter extends RecyclerView.Adapter<MatchCommentAdapter.CommentHolder> {

    /**
     * isUseful is the like state after the tap, and count is the use count after it, never below
     * zero. toUid and toContent are the comment's author and text.
     */
    public interface OnPraiseListener {
        void onPraise(View view, int position, boolean isUseful, int count, int toUid, String toContent);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnDeleteListener {
        void onDelete(View view, int position);
    }

    private final Context context;
    /**
     * Applies to every row at once; there is no per-comment ownership check here.
     */
    private final boolean mine;
    private List<MatchCommentEntity> comments = new ArrayList<>();
    private int hotCount;
    private OnPraiseListener onPraiseListener;
    private OnItemClickListener onItemClickListener;
    private OnDeleteListener onDeleteListener;

    /**
     * mine: the user's own comments, each row offering deleting. The list screen also hands on a flag
     * and the race's comment count, which the rows do not show.
     */
    public MatchCommentAdapter(Context context, boolean mine, boolean flag, int commentCount) {
        this.context = context;
        this.mine = mine;
    }

    public void setOnPraiseListener(OnPraiseListener onPraiseListener) {
        this.onPraiseListener = onPraiseListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void updateList(List<MatchCommentEntity> comments, int hotCount) {
        // The list is kept, not copied, so the caller's changes to it show on the next bind.
        this.comments = comments;
        this.hotCount = hotCount;
        notifyDataSetChanged();
    }

    /**
     * Only the row at position is redrawn; the stored list and hotCount are what that bind reads.
     */
    public void updateLike(List<MatchCommentEntity> comments, int hotCount, int position) {
        this.comments = comments;
        this.hotCount = hotCount;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_match_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        MatchCommentEntity comment = comments.get(position);
        // Derived on every bind, so a row shows a changed like only once the caller supplies a
        // changed entity and rebinds it.
        boolean liked = comment.getCommentLike() != null;
        // Rows below hotCount are hot. With hotCount 3, rows 0, 1 and 2 show the mark; with 0, no
        // row does.
        holder.hot.setVisibility(position < hotCount ? View.VISIBLE : View.GONE);
        holder.nick.setText(comment.getNick());
        holder.content.setText(comment.getContent());
        holder.useCount.setText(String.valueOf(comment.getUseCount()));
        holder.useCount.setSelected(liked);
        // liked and position are captured at bind time, so a second tap before the caller rebinds
        // reports the same change again.
        holder.useCount.setOnClickListener(v -> {
            if (onPraiseListener != null) {
                // Example: useCount 5 when liked gives 4 with isUseful false, and when not liked
                // gives 6 with true. A liked comment showing 0 would give -1, which is clamped to
                // 0.
                int count = comment.getUseCount() + (liked ? -1 : 1);
                onPraiseListener.onPraise(v, position, !liked, Math.max(count, 0),
                        comment.getUid(), comment.getContent());
            }
        });
        // The delete listener is still attached when the view is hidden, but a GONE view cannot be
        // tapped.
        holder.delete.setVisibility(mine ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(v, position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final TextView hot;
        final TextView nick;
        final TextView content;
        final TextView useCount;
        final TextView delete;

        CommentHolder(View itemView) {
            super(itemView);
            hot = itemView.findViewById(R.id.tv_comment_hot);
            nick = itemView.findViewById(R.id.tv_comment_nick);
            content = itemView.findViewById(R.id.tv_comment_content);
            useCount = itemView.findViewById(R.id.tv_comment_use_count);
            delete = itemView.findViewById(R.id.tv_comment_delete);
        }
    }
}
