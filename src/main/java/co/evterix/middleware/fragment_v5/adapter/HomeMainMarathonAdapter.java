/*
 * Lists home task cards from one untyped list. UserJoinClassBean items get a bet holder, TrainData
 * items get a training holder, and anything else gets a run holder, which is bound only when the
 * item is an OLMarathonV2. getItemViewType picks the type code, onCreateViewHolder inflates the
 * shared task layout and wraps it in the matching holder, and onBindViewHolder casts the holder by
 * the item's class. The type mapping and the binding checks must stay in step, or a cast fails.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.bet.bean.UserJoinClassBean;
import co.evterix.middleware.R;
import co.evterix.training.bean.TrainData;

import java.util.ArrayList;
import java.util.List;

public class HomeMainMarathonAdapter extends RecyclerView.Adapter<BaseTaskVH> {

    private static final int TYPE_RUN = 1;
    private static final int TYPE_BET = 2;
    private static final int TYPE_TRAIN = 3;
    private List<Object> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull BaseTaskVH holder, int position) {
        Object itemObject = items.get(position);
        if (itemObject instanceof UserJoinClassBean) {
            BetTaskVH betTaskVH = (BetTaskVH) holder;
            betTaskVH.setBetClass((UserJoinClassBean) itemObject);
        } else if (itemObject instanceof OLMarathonV2) {
            RunTaskViewHolder clickableVH = (RunTaskViewHolder) holder;
            clickableVH.bind((OLMarathonV2) itemObject);
        } else if (itemObject instanceof TrainData) {
            TrainTaskVH trainTaskVH = (TrainTaskVH) holder;
            trainTaskVH.bind((TrainData) itemObject);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which setItems(null) can produce, counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        if (obj instanceof UserJoinClassBean) {
            return TYPE_BET;
        } else if (obj instanceof TrainData) {
            return TYPE_TRAIN;
        } else {
            return TYPE_RUN;
        }
    }

    @NonNull
    @Override
    public BaseTaskVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // All three holder types are built on view_home_run_task and differ only in how they fill
        // it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_home_run_task, viewGroup, false);
        if (TYPE_BET == viewType) {
            return new BetTaskVH(v);
        } else if (TYPE_TRAIN == viewType) {
            return new TrainTaskVH(v);
        }
        return new RunTaskViewHolder(v);
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a notify
     * call before the change shows.
     */
    public void setItems(List<Object> mData) {
        this.items = mData;
    }
}
