/*
 * setTiers fills two parallel lists, the tiers and their node names in the adapter, so the row at
 * a position stands for the tier at the same index. The dialog does not close itself when a row is
 * tapped.
 */
package co.evterix.crew.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import co.evterix.crew.bean.crew.CrewTierInfo;

/**
 * Lists the tiers (nodes) the user belongs to in a crew, by name; tapping one hands it to the
 * listener.
 */
public class TierChooseDialog extends Dialog {
    private final List<CrewTierInfo> tiers = new ArrayList<>();
    private final ArrayAdapter<String> names;
    private OnTierSelectedListener onTierSelectedListener;

    public TierChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        names = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(names);
        // position indexes tiers, which holds because setTiers adds the names in the same order as
        // the tiers.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (onTierSelectedListener != null) {
                onTierSelectedListener.onTierSelected(tiers.get(position));
            }
        });
        setContentView(list);
    }

    public void setTiers(List<CrewTierInfo> tierInfos) {
        tiers.clear();
        tiers.addAll(tierInfos);
        // Each ArrayAdapter.add notifies the list, so the rows redraw as the names go in.
        names.clear();
        for (CrewTierInfo tier : tierInfos) {
            names.add(tier.getNodeName());
        }
    }

    public void setOnTierSelectedListener(OnTierSelectedListener listener) {
        this.onTierSelectedListener = listener;
    }

    public void setOnTierChooseListener(TierChooseListener listener) {
        // Both setters write the one listener field, so whichever is called last is the one that
        // runs.
        this.onTierSelectedListener = listener::onTierChosen;
    }

    public interface TierChooseListener {
        void onTierChosen(CrewTierInfo tier);
    }

    public interface OnTierSelectedListener {
        void onTierSelected(CrewTierInfo crewTierInfo);
    }
}
