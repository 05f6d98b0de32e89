/*
 * Adapts a list of QuitMember records to rows showing avatar, nickname and quit date, with a click
 * that opens the member's page. Nicknames and avatars come only from the user service's cache at
 * bind time. A member who is not cached shows the loading text, and no lookup is started.
 * setMembers swaps the list without notifying, so the screen changes only after a notify call.
 */
package co.evterix.crew.ui.recordInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.upload.ImageUrlUtils;
import app.util2.DateFormatter;
import app.util2.ImageLoader;
import co.evterix.app.bean.User;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.recordInfo.QuitMember;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The members who left the crew: each one's avatar and name (once the user provider holds the
 * user, else "loading") and the day they left; a tap opens the user's page.
 */
public class CrewQuitListAdapter extends RecyclerView.Adapter<CrewQuitListAdapter.QuitHolder> {
    private List<QuitMember> members;
    /**
     * Fetched once, when the adapter is built, and used for every bind.
     */
    private final UserService2 userService = ProviderRegistry.getUser();

    public CrewQuitListAdapter(List<QuitMember> members, Context context) {
        this.members = members;
    }

    public void setMembers(List<QuitMember> members) {
        this.members = members;
    }

    @Override
    public QuitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuitHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crew_quit_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(QuitHolder holder, int position) {
        QuitMember member = members.get(position);
        // Only the cache is read, so binding never waits on the network.
        User user = userService.getCachedUserById(member.getUid());
        if (user != null) {
            holder.name.setText(user.getNick());
            // avatarThumbUrl builds the avatar URL from the face URL, the gender and a fixed
            // image-processing suffix.
            ImageLoader.display(ImageUrlUtils.avatarThumbUrl(user.getFaceurl(), user.getGender(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"), holder.photo);
        } else {
            holder.name.setText(R.string.loading);
        }
        holder.time.setText(DateFormatter.formatDate(member.getQuittime() * 1000));
        // A new listener at each bind makes a reused holder open the user of its current row.
        holder.itemView.setOnClickListener(new UserOnClickListener(member.getUid()));
    }

    @Override
    public int getItemCount() {
        // members must be non-null, because the constructor and setMembers store whatever they are
        // given.
        return members.size();
    }

    static class QuitHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView photo;
        final TextView name;
        final TextView time;

        QuitHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_user_photo);
            name = itemView.findViewById(R.id.tv_user_name);
            time = itemView.findViewById(R.id.tv_quit_time);
        }
    }
}
