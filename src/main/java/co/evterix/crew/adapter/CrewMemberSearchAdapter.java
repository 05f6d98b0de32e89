/*
 * Binds search results to rows. The name is read from UserInfoDao at bind time and falls back to
 * the uid when no user is stored or the nick is null or empty. The role label comes from roleName.
 * updateMembers only swaps the list, so callers must notify the adapter for the rows to change.
 * The listener gets the row view and its current adapter position.
 */
package co.evterix.crew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.user.dao.UserInfoDao;
import co.evterix.app.domain.UserInfo;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.multiTier.CrewSearchMember;

import java.util.List;

/**
 * The members a crew search found: each one's name (once the user is stored; the uid until then)
 * and role (leader 9, assistant 8, in a multi-tier crew manager 7). A tap or a long press goes to
 * the listener.
 */
public class CrewMemberSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }

    private final Context context;
    /**
     * When false, role 7 shows no label.
     */
    private final boolean isMulti;
    private List<CrewSearchMember> members;
    private OnItemClickListener listener;

    public CrewMemberSearchAdapter(Context context, List<CrewSearchMember> members, boolean isMulti) {
        this.context = context;
        // The list is kept by reference, and getItemCount reads its size on each call.
        this.members = members;
        this.isMulti = isMulti;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateMembers(List<CrewSearchMember> members) {
        this.members = members;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_crew_member_search, parent, false)) {
        };
    }

    /**
     * Example: role 9 gives the leader label and role 8 the assistant label in any crew. Role 7
     * gives the manager label only when isMulti is set. Role 7 in a single-tier crew, or any other
     * role, gives an empty string, which leaves the label blank.
     */
    private String roleName(int role) {
        if (role == 9) return context.getString(R.string.crew_role_leader);
        if (role == 8) return context.getString(R.string.crew_role_assistant);
        if (role == 7 && isMulti) return context.getString(R.string.crew_role_manager);
        return "";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CrewSearchMember member = members.get(position);
        // The lookup runs on each bind, so a user stored later shows once the row is bound again.
        UserInfo user = UserInfoDao.getInstance().getUser(member.getUid());
        String nick = user != null ? user.getNick() : null;
        ((TextView) holder.itemView.findViewById(R.id.tv_member_name)).setText(nick != null && !nick.isEmpty() ? nick : String.valueOf(member.getUid()));
        ((TextView) holder.itemView.findViewById(R.id.tv_member_role)).setText(roleName(member.getRole()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) listener.onItemLongClick(v, holder.getAdapterPosition());
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }
}
