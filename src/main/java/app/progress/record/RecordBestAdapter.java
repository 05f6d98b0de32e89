/*
 * List adapter for best-record rows. setData copies a list of maps into the adapter's own list,
 * and getView binds each map's image, tip, value, time and unit entries to a recycled row through
 * a ViewHolder stored as the row's tag. The isMyBestRecord flag, fixed at construction, decides
 * whether rows show an arrow with a selector background or hide it over the theme's primary
 * background color. getItem and getItemId return null and 0 for every position.
 */
package app.progress.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.app.R;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordBestAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, Object>> dataList;
    /**
     * One holder field is reused by every getView call and only refers to the row currently being
     * bound.
     */
    private ViewHolder holder;

    private boolean isMyBestRecord = false;

    public RecordBestAdapter(Context context, boolean isMyBestRecord) {
        this.context = context;
        this.isMyBestRecord = isMyBestRecord;
        dataList = new ArrayList<Map<String, Object>>();
    }

    /**
     * 设置数据后更新
     */
    public void setData(List<Map<String, Object>> dataObjects){
        // The entries are copied, so later changes to the caller's list reach the adapter only
        // through another setData call; a null argument throws.
        dataList.clear();
        dataList.addAll(dataObjects);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the inflated root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_best_r, null);
            holder.clockIcon = (ImageView) convertView.findViewById(R.id.img_record_item_clock);
            holder.tipView = (TextView) convertView.findViewById(R.id.tv_record_item_tip);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_record_item_time);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_record_item_value);
            holder.unitView = (TextView) convertView.findViewById(R.id.tv_record_item_unit);
            holder.boundaryView = convertView.findViewById(R.id.tv_record_boundry);
            // The typeface is loaded from assets once per newly inflated row; recycled rows keep
            // the one already set.
            holder.valueView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_bold.ttf"));
            holder.arrowView = convertView.findViewById(R.id.tv_best_record_arrow);
            holder.addressButton = convertView.findViewById(R.id.layout_btn_venue_address_r);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Map<String, Object> data = dataList.get(position);
        // image holds a drawable resource id as text, and 0 hides the icon. Each map needs image,
        // tip, value, time and unit keys: a missing key throws NullPointerException and a
        // non-numeric image throws NumberFormatException.
        if (Integer.parseInt(data.get("image").toString()) == 0) {
            holder.clockIcon.setVisibility(View.GONE);
        } else {
            holder.clockIcon.setVisibility(View.VISIBLE);
            holder.clockIcon.setBackgroundResource(Integer.parseInt(data.get("image").toString()));
        }

        // Every row but the last shows its divider; with 3 rows, positions 0 and 1 show it and
        // position 2 hides it.
        holder.boundaryView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE); //底部分割线

        holder.tipView.setText(data.get("tip").toString());
        holder.valueView.setText(data.get("value").toString());
        holder.timeView.setText(data.get("time").toString());
        holder.unitView.setText(data.get("unit").toString());

        if(isMyBestRecord) {
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.addressButton.setBackgroundResource(co.evterix.im.R.drawable.btn_common_item_selector);
        }else{
            holder.arrowView.setVisibility(View.INVISIBLE);
            // This branch casts context to Activity, so an adapter built with any other Context
            // throws ClassCastException here.
            holder.addressButton.setBackgroundColor(ResourceUtils.getAttrColor((Activity) context, co.evterix.im.R.attr.BackgroundPrimary));
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView clockIcon;
        public TextView tipView;
        public TextView valueView;
        public TextView timeView;
        public TextView unitView;
        public View boundaryView;
        public View arrowView;
        public View addressButton;

        private ViewHolder() {}
    }
}
