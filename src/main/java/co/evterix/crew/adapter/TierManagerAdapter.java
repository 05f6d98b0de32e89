/*
 * Shows one text cell per leader. The nick is read from the user provider's cache at bind time,
 * with the uid shown when the user isn't cached. The list is held by reference.
 */
package co.evterix.crew.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.middleware.provider.ProviderRegistry;
import co.evterix.app.bean.User;
import co.evterix.crew.bean.crew.multiTier.MemberEntity;

/**
 * The tier's leaders in the tier list's header, one a cell: the name when the user is known, else
 * the uid.
 */
public class TierManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<MemberEntity> managers;

    public TierManagerAdapter(Context context, List<MemberEntity> managers) {
        this.context = context;
        this.managers = managers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int uid = managers.get(position).getUid();
        // Only the cache is read and nothing is fetched here. The name appears after the user is
        // cached and the row is bound again.
        User user = ProviderRegistry.getUser().getCachedUserById(uid);
        ((TextView) holder.itemView).setText(user != null ? user.getNick() : String.valueOf(uid));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return managers == null ? 0 : managers.size();
    }
}
