/*
 * Turns a list of FriendV3 into rows inflated from item_friend_list. Each row shows an avatar
 * built from a temporary User and the friend's display name. The caller supplies the data with
 * setFriends and supplies the tap handling with setItemListener; both can be called at any time,
 * because the listener is read when a click happens.
 */
package co.evterix.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.bean.User;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.user.R;
import co.evterix.user.bean.FriendV3;

import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed friends as rows (avatar and name, the remark before the nick); a tap or a long press
 * goes to the FriendItemListener. The search screen hands in (context, 0, 0, 0, true): only the
 * context is read here.
 */
public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.FriendVH> {
    private final LayoutInflater inflater;
    /**
     * The list starts empty, so getItemCount is 0 before setFriends is called.
     */
    private List<FriendV3> friends = new ArrayList<>();
    private FriendItemListener itemListener;

    public FriendAdapter(Context context, long lastDateline, long endDateline, int qryType, boolean showAll) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemListener(FriendItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The caller's list itself is kept, not a copy. It must not be null, and later changes to it
     * only show after another notify.
     */
    public void setFriends(List<FriendV3> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public FriendVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendVH(inflater.inflate(R.layout.item_friend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(FriendVH holder, int position) {
        final FriendV3 friend = friends.get(position);
        // A temporary User is built from the friend's uid, nick and face URL because the avatar
        // view takes a User. The size is 40 dp converted to pixels for this screen.
        User user = new User();
        user.uid = friend.getFollowUid();
        user.nick = friend.getNick();
        user.faceurl = friend.getFaceurl();
        holder.avatar.setUser(user, ScreenUtils.dpToPx(40f));
        holder.name.setText(friend.getName());
        // The listeners are set again on every bind because holders are reused for other
        // positions. Each lambda captures the friend bound at that moment, so a tap reports that
        // row's current friend.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(v, friend);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemLongClick(v, friend);
            }
            // Returning true consumes the long press, so no click fires after it.
            return true;
        });
    }

    public interface FriendItemListener {
        void onItemClick(View view, FriendV3 item);

        void onItemLongClick(View view, FriendV3 item);
    }

    static class FriendVH extends RecyclerView.ViewHolder {
        final VipUserHeadViewV2 avatar;
        final TextView name;

        FriendVH(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
