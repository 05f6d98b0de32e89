/*
 * Feeds order rows to a list view: each row shows the creation time, the order id, an event name
 * and a status badge, plus a select control that hands the tapped order to a registered listener.
 * Each inflated row caches its child views in a ViewHolder kept in the view tag, so findViewById
 * runs once per inflated row and recycled rows are only rebound. The adapter reads its list by
 * reference: setOrders swaps it and getOrders exposes the same live list.
 */
package app.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.evterix.qiyukf.R;
import co.evterix.qiyukf.bean.QiyukfOrder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount is 0 before setOrders; it must stay non-null because getCount and
     * getItem use it directly.
     */
    private List<QiyukfOrder> orders = new ArrayList<>();

    /**
     * bindStatus matches getStatus() against these values; CANCELED and PAYMENT_CANCELED have no
     * case of their own and fall to its default branch.
     */
    public static final String STATUS_CREATED = "CREATED";   // 待付款
    public static final String STATUS_PAID = "PAID"; // 待发货
    public static final String STATUS_DELIVERED = "DELIVERED"; // 已发货
    public static final String STATUS_CANCELED = "CANCELED";  // 已取消
    public static final String STATUS_PAYMENT_CANCELED = "PAYMENT_CANCELED";  // 已取消
    public static final String STATUS_ACCEPTED = "STOCK_ACCEPTED";   // 已接单

    private Context context;
    private OnSelectClickListener selectListener;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public QiyukfOrder getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<QiyukfOrder> getOrders() {
        return orders;
    }

    /**
     * Replaces the reference without calling notifyDataSetChanged, so the caller has to do that
     * for the list to redraw.
     */
    public void setOrders(List<QiyukfOrder> mList) {
        this.orders = mList;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSecectClickListener) {
        this.selectListener = onSecectClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder = new OrderListAdapter.ViewHolder();
            holder.timeView = convertView.findViewById(R.id.tv_item_order_time);
            holder.meterView = convertView.findViewById(R.id.tv_item_order_meter);
            holder.stateView = convertView.findViewById(R.id.tv_item_order_state);
            holder.idView = convertView.findViewById(R.id.tv_item_order_id);
            holder.selectView = convertView.findViewById(R.id.tv_select_order);
            convertView.setTag(holder);
        } else {
            holder = (OrderListAdapter.ViewHolder) convertView.getTag();
        }

        QiyukfOrder order = getItem(position);

        holder.timeView.setText(DateFormatter.formatTime(order.getCreateTime()));
        holder.idView.setText("订单号：" + order.getOrderId());
        // TextUtils.isEmpty treats null and empty alike, so a missing or blank marathon name falls
        // back to the activity name.
        if (TextUtils.isEmpty(order.getMarathonName())) {
            holder.meterView.setText(order.getActivityName());
        } else {
            holder.meterView.setText(order.getMarathonName());
        }

        bindStatus(holder.stateView, order.getStatus());

        // Reassigned on every bind so a recycled row reports the order now at its position, not
        // the one it was first built for.
        holder.selectView.setOnClickListener(v -> onSelectClick(order, v));
        return convertView;
    }

    /**
     * orderStatus must be non-null, since a String switch on null throws NullPointerException.
     * CREATED and PAID get the primary shape, and DELIVERED and STOCK_ACCEPTED get the secondary
     * one. Every other value shows the canceled text on the disabled shape, whether it is one of
     * the two cancel states or an unknown string.
     */
    private void bindStatus(TextView stateView, String orderStatus) {
        switch (orderStatus) {
            case STATUS_CREATED:
                stateView.setText("待支付");
                stateView.setBackgroundResource(R.drawable.button_primary_shape);
                break;
            case STATUS_PAID:
                stateView.setText("待发货");
                stateView.setBackgroundResource(R.drawable.button_primary_shape);
                break;
            case STATUS_DELIVERED:
                stateView.setText("已发货");
                stateView.setBackgroundResource(R.drawable.button_secondary_shape);
                break;
            case STATUS_ACCEPTED:
                stateView.setText("已接单");
                stateView.setBackgroundResource(R.drawable.button_secondary_shape);
                break;
            default:
                stateView.setText("已取消");
                stateView.setBackgroundResource(R.drawable.button_button_disable_shape);
                break;

        }
    }

    /**
     * The listener is optional, but the click is passed to trackViewOnClick every time, after the
     * listener returns.
     */
    @SensorsDataInstrumented
    private void onSelectClick(QiyukfOrder orderInfo, View view) {
        if (null != selectListener) {
            selectListener.onOrderSelected(orderInfo);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static class ViewHolder {
        public TextView timeView;
        public TextView idView;
        public TextView meterView;
        public TextView stateView;
        public TextView selectView;
    }

    public interface OnSelectClickListener {
        void onOrderSelected(QiyukfOrder order);
    }

}
