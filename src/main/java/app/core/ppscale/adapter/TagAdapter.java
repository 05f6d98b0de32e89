/*
 * A BaseAdapter over a list of ItemListBean. It inflates item_ppscale_trend_tag and puts each
 * item's name into its tv_tag view. The list is held as passed in, so changes made by its owner
 * show once the view asks the adapter again.
 */
package app.core.ppscale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.evterix.ppscale.R;
import co.evterix.ppscale.bean.ItemListBean;

import java.util.List;

/**
 * The body figures of the trend page as tags (a FlowLayout's items): each shows the figure's name;
 * the chosen one is drawn selected.
 */
public class TagAdapter extends BaseAdapter {
    private final Context context;
    private final List<ItemListBean> items;

    public TagAdapter(Context context, List<ItemListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an item's id changes when the items before it change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new view is inflated only when no recycled one is offered. A recycled view keeps
            // everything except the text, which is set below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ppscale_trend_tag, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_tag)).setText(getItem(position).getItemName());
        return convertView;
    }
}
