/*
 * setMembers copies the listed members, keeps the total sign-up count and redraws. There is a cell
 * for each listed member plus, when joinCount exceeds the list, one extra cell at the end: with 8
 * members listed and joinCount 20, moreCount is 12, there are 9 cells and the last reads +12; with
 * joinCount 5 there are just 8.
 */
package co.evterix.crew.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import app.upload.ImageUrlUtils;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.event.EventMember;

/**
 * The faces of a crew event's signed-up runners, in a row; a tapped face opens that runner's page.
 * When more signed up than the detail lists, a last cell says how many more.
 */
public class CrewEventMembersAdapter extends RecyclerView.Adapter<CrewEventMembersAdapter.MemberVH> {
    private final String eventId;
    private final List<EventMember> members = new ArrayList<>();
    private int joinCount;

    public CrewEventMembersAdapter(String eventId) {
        this.eventId = eventId;
    }

    public void setMembers(List<EventMember> members, int joinCount) {
        this.members.clear();
        this.members.addAll(members);
        this.joinCount = joinCount;
        notifyDataSetChanged();
    }

    /**
     * Clamped at 0, so a count smaller than the list adds no cell and never a negative number.
     */
    private int moreCount() {
        return Math.max(0, joinCount - members.size());
    }

    @Override
    public int getItemCount() {
        return members.size() + (moreCount() > 0 ? 1 : 0);
    }

    @Override
    public MemberVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crew_event_member, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberVH holder, int position) {
        // Only the extra cell reaches this index, since the count goes past members.size() only
        // when moreCount() is above 0.
        if (position == members.size()) {
            holder.iv_avatar.setVisibility(View.GONE);
            holder.tv_more.setVisibility(View.VISIBLE);
            holder.tv_more.setText("+" + moreCount());
            // Holders are recycled, so the listener and both visibilities are set on every bind;
            // otherwise a reused face cell could keep its click here, or a reused +N cell keep the
            // face hidden.
            holder.itemView.setOnClickListener(null);
            return;
        }
        EventMember member = members.get(position);
        holder.iv_avatar.setVisibility(View.VISIBLE);
        holder.tv_more.setVisibility(View.GONE);
        // ImageUrlUtils appends a thumbnail spec to the face URL before the Fresco view loads it.
        holder.iv_avatar.setImageURI(ImageUrlUtils.appendThumbVersion(member.faceurl, "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"));
        holder.itemView.setOnClickListener(new UserOnClickListener(member.uid));
    }

    static class MemberVH extends RecyclerView.ViewHolder {
        final SimpleDraweeView iv_avatar;
        final TextView tv_more;

        MemberVH(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }
}
