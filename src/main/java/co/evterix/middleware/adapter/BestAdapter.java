/*
 * Shows rows of records, each read from a string-keyed map, in a RecyclerView. onCreateViewHolder
 * inflates a row, and its holder caches five child views. onBindViewHolder fills those views from
 * the map at that position and, when a listener is set, routes row clicks through onItemClicked.
 * The adapter works directly on the list it was constructed with, and replaceData refills that
 * same list.
 */
package co.evterix.middleware.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ResourceUtils;

import co.evterix.middleware.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class BestAdapter extends RecyclerView.Adapter<BestAdapter.HistoryRecodeViewHolder> {

    private List<Map<String,Object>> data;


    private OnItemClickListener itemClickListener;


    /**
     * The list is stored as given, not copied, so replaceData and any outside change act on the
     * same list.
     */
    public BestAdapter(List<Map<String,Object>> dataList) {
        this.data = dataList;
    }

    // Forwards the click to the listener and reports it to the analytics SDK
    @SensorsDataInstrumented
    private void onItemClicked(HistoryRecodeViewHolder holder, int position, View view) {
        itemClickListener.onItemClick(holder.itemView, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns the row's map typed as Object; callers must cast it back.
     */
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(final HistoryRecodeViewHolder holder, final int position) {
        Map<String,Object> historyRecodeBean = data.get(position);
        String value = historyRecodeBean.get("value").toString();
        // An empty value means no record, so the row shows two dashes and a placeholder string in
        // place of the time.
        if (TextUtils.isEmpty(value)) {
            holder.valueView.setText("--");
            holder.timeView.setText(ResourceUtils.getString(R.string.marathon_appeal_record_empty));
        } else {
            holder.valueView.setText(value);
            holder.timeView.setText(historyRecodeBean.get("time").toString());
        }

        holder.tipView.setText(historyRecodeBean.get("tip").toString());
        // image holds a drawable resource id as text: 0 hides the icon, and any other number is
        // parsed again and set as the icon's background.
        if (Integer.parseInt(historyRecodeBean.get("image").toString()) == 0) {
            holder.clockView.setVisibility(View.GONE);
        } else {
            holder.clockView.setVisibility(View.VISIBLE);
            holder.clockView.setBackgroundResource(Integer.parseInt(historyRecodeBean.get("image").toString()));
        }
        // The separator is hidden only on the first row, so dividers appear between rows but not
        // above the list.
        holder.boundaryView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // The listener is checked at bind time, so a listener set later reaches only rows bound
        // after that; the lambda passes the position this row was bound at.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClicked(holder, position, v));
        }
    }

    @Override
    public HistoryRecodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryRecodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_year_best, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }



    /**
     * Clears and refills the constructor's list in place, then redraws every row.
     */
    public void replaceData(List<Map<String,Object>> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }



    /**
     * Looks up its child views once per row view, so binding only sets text and visibility.
     */
    public class HistoryRecodeViewHolder extends RecyclerView.ViewHolder {

        public TextView valueView;
        public TextView tipView;
        public TextView timeView;
        public ImageView clockView;
        public View boundaryView;


        public HistoryRecodeViewHolder(View itemView) {
            super(itemView);
            valueView = (TextView) itemView.findViewById(R.id.tv_record_item_value);
            tipView = (TextView) itemView.findViewById(R.id.tv_record_item_tip);
            timeView = (TextView) itemView.findViewById(R.id.tv_record_item_time);
            clockView = (ImageView) itemView.findViewById(R.id.img_record_item_clock);
            boundaryView = itemView.findViewById(R.id.tv_record_boundry);
        }
    }



}
