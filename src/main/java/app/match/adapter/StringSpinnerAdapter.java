/*
 * Adapts a fixed string array to a spinner. Each row inflates the given layout and writes its item
 * into the tv_name view, and the position doubles as the item id.
 */
package app.match.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util2.ResourceUtils;
import co.evterix.im.R;

public class StringSpinnerAdapter extends BaseAdapter {

    private Context context;
    private String[] items;
    private int layoutId;

    public StringSpinnerAdapter(Context context, String[] items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
        }

        TextView tvRank = (TextView) convertView.findViewById(R.id.tv_name);
        tvRank.setText(items[position]);
        // Only the live-spinner layout recolors text: entry 0 gets a semi-transparent white and
        // all others solid white. Both branches set a color, so recycled rows never keep the wrong
        // one.
        if (layoutId == R.layout.item_match_live_spinner) {
            if (position == 0) {
                tvRank.setTextColor(Color.parseColor("#4cffffff"));
            } else {
                tvRank.setTextColor(ResourceUtils.getColor(R.color.white));
            }
        }
        return convertView;
    }
}
