/*
 * A RecyclerView adapter that keeps its own list of Push rows and redraws them all whenever
 * setData replaces that list. Each row shows a sender, its last message and an unread badge. A tap
 * is passed to one listener along with the row's current position.
 */
package co.evterix.middleware.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.evterix.middleware.R;
import co.evterix.middleware.bean.message.Push;

/**
 * The notification list: each sender with its last message and, while some are unread, how many.
 */
public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.VH> {
    private final List<Push> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setData(List<Push> list) {
        // Clearing and then copying means later changes to the caller's list do not reach the
        // adapter; a null list leaves it empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * This is the live list, so changes made through it show only after a notify call.
     */
    public List<Push> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Push push = data.get(position);
        holder.nick.setText(push.getNick());
        // pushMessage is transient and attached only when read from the store, so it may be null;
        // the row then shows blank text.
        holder.content.setText(push.getPushMessage() == null ? "" : push.getPushMessage().getContent());
        // The badge text is set even while hidden, so a recycled row never keeps another sender's
        // count.
        holder.unread.setVisibility(push.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(push.getUnreadCount()));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time rather than captured at bind time, so it stays
                // right after rows move; it is NO_POSITION (-1) if the row is being removed.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        final TextView nick;
        final TextView content;
        final TextView unread;

        VH(View itemView) {
            super(itemView);
            nick = itemView.findViewById(R.id.tv_system_msg_nick);
            content = itemView.findViewById(R.id.tv_system_msg_content);
            unread = itemView.findViewById(R.id.tv_system_msg_unread);
        }
    }
}
