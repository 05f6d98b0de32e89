/*
 * Lists training types by the "type" value of each map and shows a check box only on the row whose
 * position equals the selected id. setItems must be called before the list asks for getCount,
 * because items starts as null.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import co.evterix.app.R;

import java.util.List;
import java.util.Map;

/**
 * 训练类型列表Adapter
 */

public class TrainAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Map<String, Object>> items;
    /**
     * The selection is compared with row positions, so -1 means no row is checked.
     */
    private int selectedId = -1;

    public TrainAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedId(int currentID) {
        this.selectedId = currentID;
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View itemView;
        TrainViewHolder trainViewHolder;
        if (convertView == null) {
            trainViewHolder = new TrainViewHolder();
            // Inflated with no parent, so the layout root's size attributes are not applied from a
            // parent.
            itemView = inflater.inflate(R.layout.item_train_check_r, null);
            trainViewHolder.nameView = (TextView) itemView.findViewById(R.id.tv_train_typename);
            trainViewHolder.checkBox = (CheckBox) itemView.findViewById(R.id.cbx_train_tick);
            trainViewHolder.divider = itemView.findViewById(R.id.view_train_divider);
            itemView.setTag(trainViewHolder);
        } else {
            trainViewHolder = (TrainViewHolder) convertView.getTag();
            itemView = convertView;
        }

        // The last row hides its divider; INVISIBLE keeps its height so rows stay the same size.
        trainViewHolder.divider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        if (position == selectedId) {
            trainViewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            trainViewHolder.checkBox.setVisibility(View.GONE);
        }

        Map<String, Object> info = items.get(position);
        // Every map must hold a non-null "type" entry or toString throws.
        trainViewHolder.nameView.setText(info.get("type").toString());
        return itemView;
    }

    public class TrainViewHolder {
        public TextView nameView;
        public CheckBox checkBox;
        public View divider;

        private TrainViewHolder() {}
    }
}
