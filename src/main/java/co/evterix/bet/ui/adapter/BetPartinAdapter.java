/*
 * Merges the list of current classes with the history pages into one row list with one entry per
 * classId, and binds each row's title and task state. setPartinList and setPageData each store
 * their input, rebuild the rows and redraw them. setBetTask only redraws, since the task changes a
 * row's status text but not which rows exist. Pages are kept in a TreeMap, so a page that arrives
 * late is still merged in page order.
 */
package co.evterix.bet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import co.evterix.app.bean.bet.BetTask;
import co.evterix.bet.R;
import co.evterix.bet.bean.UserPartinBetClass;

/**
 * The classes the user took part in: the current list, then the history pages in page order, each
 * class once; the class of the unsettled task carries its state. A tap opens the class.
 */
public class BetPartinAdapter extends RecyclerView.Adapter<BetPartinAdapter.VH> {
    private final Context context;
    /**
     * Page number to that page's classes; putting the same page number again replaces the earlier
     * list.
     */
    private final TreeMap<Integer, List<UserPartinBetClass>> pages = new TreeMap<>();
    private List<UserPartinBetClass> partinList = new ArrayList<>();
    private final List<UserPartinBetClass> rows = new ArrayList<>();
    private BetTask betTask;
    private String trackSource;

    public BetPartinAdapter(Context context) {
        this.context = context;
    }

    public void setTrackSource(String trackSource) {
        this.trackSource = trackSource;
    }

    public void setPartinList(List<UserPartinBetClass> list) {
        partinList = list;
        rebuild();
    }

    public void setPageData(int page, List<UserPartinBetClass> list) {
        pages.put(page, list);
        rebuild();
    }

    public void setBetTask(BetTask task) {
        betTask = task;
        notifyDataSetChanged();
    }

    /**
     * The merged row count, after duplicates are dropped, not the count of the lists passed in.
     */
    public int getListCount() {
        return rows.size();
    }

    private void rebuild() {
        // LinkedHashMap keeps first-insert order: the current list first, then the pages in
        // ascending page order. A repeated id inside the current list replaces the value but keeps
        // its first position, while in the pages the first entry seen for an id wins. For example,
        // current [7], page 1 [3, 7] and page 2 [3, 9] give rows 7, 3, 9, with 7 taken from the
        // current list.
        Map<Integer, UserPartinBetClass> byId = new LinkedHashMap<>();
        for (UserPartinBetClass item : partinList) {
            byId.put(item.classId, item);
        }
        for (List<UserPartinBetClass> page : pages.values()) {
            for (UserPartinBetClass item : page) {
                if (!byId.containsKey(item.classId)) {
                    byId.put(item.classId, item);
                }
            }
        }
        // The rows are rebuilt whole on every call and the whole adapter is redrawn.
        rows.clear();
        rows.addAll(byId.values());
        notifyDataSetChanged();
    }

    /** The unsettled task's state: all runs done waits to graduate, or to be settled after it. */
    private String taskState(UserPartinBetClass item) {
        // Only the row whose classId matches the task's gets a state; every other row, and every
        // row while no task is set, shows empty text.
        if (betTask == null || betTask.classId != item.classId) {
            return "";
        }
        // advanceGraduate is checked first, so a task with both flags at 1 shows "待结算", not "去毕业".
        if (betTask.getAdvanceGraduate() == 1) {
            return "待结算";
        }
        return betTask.getFullComplete() == 1 ? "去毕业" : "进行中";
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bet_partin_class, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        UserPartinBetClass item = rows.get(position);
        holder.tv_title.setText(item.title);
        holder.tv_status.setText(taskState(item));
        // The route carries only the class id of the item captured when the row was bound.
        holder.itemView.setOnClickListener(v ->
                GRouter.getInstance().startActivity(context, "priradex://bet_class_detail_L2?class_id=" + item.classId));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        final TextView tv_title;
        final TextView tv_status;

        VH(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
