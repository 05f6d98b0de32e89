/*
 * Shows a list of device run records that the user can check for syncing, in one of three modes
 * taken from the constructor type: normal (rows checkable), synced (read-only) or invalid (rows
 * show a failure reason). The constructor stores the list, inflates the root view and binds views;
 * binding creates the adapter with an empty list, so rows appear through setData or addItem.
 * Checked state lives on each DataInfo's isCheck field. The adapter reads that field back in
 * getCheckedItems, and the bottom bar hands its click to uploadRecordListener only when at least
 * one row is checked.
 */
package co.evterix.app.watch.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.watch.R;
import co.evterix.app.watch.model.DataInfo;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.watch.sync.SyncErrorCodes;
import app.watch.sync.RunRecordDao;
import app.util2.TimeFormatter;
import app.util2.DistanceUtils;
import app.util2.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class DeviceDataView implements AdapterView.OnItemClickListener {

    /**
     * Row sync states read by getView in normal mode: 10 shows syncing, 12 shows failed, and any
     * other value, such as 11 or the 3 set by removeLinkedItem, shows not synced.
     */
    public static final int SYC_TYPE_SYNCING = 10;
    public static final int SYC_TYPE_NOT = 11;
    public static final int SYC_TYPE_FAILED = 12;

    /**
     * Compared against dataType. getView tests the literal 0 for checkbox visibility, which is
     * MODE_NORMAL.
     */
    public static final int MODE_NORMAL = 0; //可以同步
    public static final int MODE_SYNCED = 1; //已经同步
    public static final int MODE_INVALID = 2; //无效数据

    private int dataType;

    /**
     * Set from the constructor or setData and read only by the tip checks in
     * refreshTipsAndVisibility. The rows on screen come from the adapter's own list.
     */
    private List<DataInfo> dataList;
    private Context context;
    private DeviceDataAdapter adapter;
    /**
     * Gives a failure code for a runid. onItemClick and invalid-mode rows both use it.
     */
    private SyncErrorCodes recordChecker = new SyncErrorCodes();

    private View rootView;
    private TextView topTipsView;
    private View allChoiceLayout;

    //底部同步文字
    private View syncBottomLayout;
    private ProgressBar syncProgressBar;
    private TextView syncDataText;
    private ListView dataListView;
    private CheckBox selectAllCheckBox;

    /**
     * Set through setUploadRecordListener and called from the bottom bar's click handler.
     */
    private View.OnClickListener uploadRecordListener;

    /**
     * The order matters. initData must run before bindViews, because bindViews ends in
     * refreshTipsAndVisibility, which reads dataType and dataList. Inflation must come before
     * binding, which reads rootView. The context must be an AppCompactBaseActivity, or the cast in
     * getActivity throws.
     */
    public DeviceDataView(Context context, int type, List<DataInfo> list) {
        this.context = context;
        initData(type, list);
        inflateRootView(this.getActivity().getLayoutInflater(), null, null);
        bindViews(rootView);
    }

    /**
     * 检查数据是否和本地数据冲突
     */
    private boolean hasConflictingData(List<DataInfo> data) {
        // Returns on the first row whose linkFid is positive and found by RunRecordDao.findByFid.
        // Rows with linkFid 0 or below are skipped without a lookup, and an empty list gives
        // false.
        for (DataInfo d : data) {
            if (d.linkFid > 0) {
                if (RunRecordDao.findByFid(d.linkFid) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasLongRecord(List<DataInfo> data) {
        for (DataInfo d : data) {
            // The test is strictly greater than 100, so a row with meter exactly 100 does not
            // count. An empty list gives false.
            if (d.meter > 100) {
                return true;
            }
        }
        return false;
    }

    private AppCompactBaseActivity getActivity() {
        return (AppCompactBaseActivity) this.context;
    }

    private Resources getResources() {
        return this.context.getResources();
    }

    private View inflateRootView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Inflated with no parent, so the view is not attached here. Callers place it using
        // getRootView.
        rootView = inflater.inflate(R.layout.view_device_data_r, null);
        return rootView;
    }

    private void bindViews(View view) {
        topTipsView = view.findViewById(R.id.tv_top_tips);
        allChoiceLayout = view.findViewById(R.id.layout_all_choice);
        syncBottomLayout = view.findViewById(R.id.layout_data_syc_bottom);

        selectAllCheckBox = ((CheckBox) view.findViewById(R.id.chx_syc_all));
        // The listener refers to adapter, which is only assigned a few lines below. This works
        // because the listener runs on a later check change, after binding has finished.
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.checkAll(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        syncProgressBar = ((ProgressBar) view.findViewById(R.id.pb_syc));
        syncDataText = ((TextView) view.findViewById(R.id.tv_syc_data));

        dataListView = ((ListView) view.findViewById(R.id.lv_device_data_list));
        // Starts with an empty list, not the constructor's list. Rows show up only after setData
        // or addItem.
        adapter = new DeviceDataAdapter(new ArrayList<>());
        dataListView.setAdapter(adapter);
        dataListView.setOnItemClickListener(this);
        // Must come last, because it sets text and visibility on the views bound above.
        refreshTipsAndVisibility();
    }

    private void initData(int type, List<DataInfo> list) {
        dataType = type;
        // A null list becomes an empty one, so the tip checks can loop over it without a null
        // test.
        if (list != null) {
            dataList = list;
        } else {
            dataList = new ArrayList<>();
        }
    }

    /**
     * Picks one of three layouts. Synced mode hides the tip, the select-all row and the bottom
     * bar. Invalid mode hides the last two and shows the warning tip only when some record's meter
     * is over 100. Normal mode shows all three, and the tip gets a conflict line before the
     * shared-by-default text when hasConflictingData finds a match.
     */
    private void refreshTipsAndVisibility() {
        if (MODE_SYNCED == dataType) { // 已经同步的数据
            topTipsView.setVisibility(View.GONE);
            allChoiceLayout.setVisibility(View.GONE);
            syncBottomLayout.setVisibility(View.GONE);
            return;
        }
        if (MODE_INVALID == dataType) { // 无效数据
            if (hasLongRecord(dataList)) {
                topTipsView.setText(R.string.invalid_choice);
                topTipsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_data_tips, 0, 0, 0);
                topTipsView.setVisibility(View.VISIBLE);
            } else {
                topTipsView.setVisibility(View.GONE);
            }
            allChoiceLayout.setVisibility(View.GONE);
            syncBottomLayout.setVisibility(View.GONE);
            return;
        }
        // 同步界面默认显示
        topTipsView.setVisibility(View.VISIBLE);
        if (hasConflictingData(dataList)) {
            topTipsView.setText(getResources().getText(R.string.conflict_data_tips) + "\n" + getResources().getText(R.string.no_longer_shared_by_default));
        } else {
            topTipsView.setText(getResources().getText(R.string.no_longer_shared_by_default));
        }
        allChoiceLayout.setVisibility(View.VISIBLE);
        syncBottomLayout.setVisibility(View.VISIBLE);
        // Reattached on every refresh, so each call replaces the previous listener. A tap with
        // nothing checked is only tracked and starts nothing.
        syncBottomLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (uploadRecordListener != null
                        && adapter != null
                        && adapter.getCheckedItems().size() > 0
                        ) {

                    // Switches the bar to its progress look before handing off. Callers must call
                    // showSyncing(false) to bring back the idle look.
                    showSyncing(true);
                    uploadRecordListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Appends only to the adapter's list, so the tips are not recomputed until refreshAll runs.
     */
    public void addItem(DataInfo item) {
        adapter.getDataList().add(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, so changing the result does not change any row's checked
     * state.
     */
    public List<DataInfo> getCheckedItems() {
        return adapter.getCheckedItems();
    }

    public DeviceDataAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the adapter's live list. Changes made to it show up after refresh.
     */
    public List<DataInfo> getAllItems() {
        return adapter.getDataList();
    }

    public View getRootView() {
        return rootView;
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        DataInfo data = adapter.getDataList().get(position);
        // Only rows marked with syc_type 3, the value removeLinkedItem sets, show a reason here.
        // Each code from 101 to 105 shows its own toast, and any other code shows nothing.
        if (data.syc_type == 3) {
            int errcode = recordChecker.getFailReason(data.runid);
            switch (errcode) {
                case 101:
                    Toast.makeText(this.context, R.string.invalid_distance_or_time_too_short, Toast.LENGTH_SHORT).show();
                    break;
                case 102:
                    Toast.makeText(this.context, R.string.invalid_not_from_stopwatch_or_run, Toast.LENGTH_SHORT).show();
                    break;
                case 103:
                    Toast.makeText(this.context, R.string.invalid_no_path, Toast.LENGTH_SHORT).show();
                    break;
                case 104:
                    Toast.makeText(this.context, R.string.invalid_synchronization_by_other, Toast.LENGTH_SHORT).show();
                    break;
                case 105:
                    Toast.makeText(this.context, R.string.invalid_chose_priradex_record, Toast.LENGTH_SHORT).show();
                    break;
                default:
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * Removes every row whose infoid or linkFid equals infoid. i-- keeps the index in place after
     * a removal so the next row is not skipped. Returns the non-"priradex" row with that infoid,
     * marked syc_type 3. If several match, the last one wins; returns null if none do.
     */
    public DataInfo removeLinkedItem(int infoid) {
        DataInfo checked = null;
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            DataInfo di = adapter.getDataList().get(i);
            if (di.infoid == infoid || di.linkFid == infoid) {
                if (di.infoid == infoid && !"priradex".equals(di.from)) {
                    checked = adapter.getDataList().get(i);
                    checked.syc_type = 3;
                }
                adapter.getDataList().remove(di);
                i--;
            }
        }
        adapter.notifyDataSetChanged();

        return checked;
    }

    public void removeItem(DataInfo data) {
        adapter.getCheckedItems().remove(data);
        adapter.getDataList().remove(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * After this call the view and the adapter hold the same list object. Later addItem and
     * removeItem changes are therefore seen by the tip checks when refreshAll runs.
     */
    public void setData(List<DataInfo> data) {
        this.dataList = data;
        adapter.setDataList(data);
        refreshTipsAndVisibility();
    }

    public void setUploadRecordListener(View.OnClickListener onUploadRecordListener) {
        uploadRecordListener = onUploadRecordListener;
    }

    /**
     * Redraws every row through notifyDataSetChanged, not only the given one.
     */
    public void notifyItemChanged(DataInfo data) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike refresh, this also recomputes the tip text and which bars are visible.
     */
    public void refreshAll() {
        getAdapter().notifyDataSetChanged();
        refreshTipsAndVisibility();
    }

    public void showSyncing(boolean syc) {
        if (syc) {
            syncProgressBar.setVisibility(View.VISIBLE);
            syncDataText.setText(R.string.syc_ing);
            syncBottomLayout.setBackgroundColor(getResources().getColor(R.color.gray_load));
        } else {
            syncProgressBar.setVisibility(View.GONE);
            syncDataText.setText(R.string.syc_start);
            syncBottomLayout.setBackgroundColor(getResources().getColor(R.color.btn_blue_normal));
        }
    }

    /**
     * Draws one row per DataInfo. Row taps toggle isCheck, and the select-all box drives checkAll.
     */
    public class DeviceDataAdapter extends BaseAdapter {

        private List<DataInfo> dataList;
        /**
         * A single shared field that getView overwrites on each call before using it, so it always
         * refers to the row being bound.
         */
        private ViewHolder holder;
        /**
         * linkFid of the row tapped last. getView unchecks any row whose infoid equals it, so
         * checking a row clears its linked partner when that partner is next bound. It stays set
         * until another row is tapped, even if that tap unchecks, or until checkAll runs.
         */
        private int lastLinkFid = 0;

        public DeviceDataAdapter(List<DataInfo> dataList) {
            this.dataList = dataList;
        }

        public List<DataInfo> getCheckedItems() {
            List<DataInfo> res = new ArrayList<>();
            for (DataInfo d : dataList) {
                if (d.isCheck) {
                    res.add(d);
                }
            }
            return res;
        }

        public List<DataInfo> getDataList() {
            return this.dataList;
        }

        public void checkAll(boolean isAllChecked) {
            for (DataInfo d : dataList) {
                // Rows with a nonzero linkFid are always unchecked, even when select-all is
                // checked. For example, rows with linkFid 0, 5 and 0 end up checked, unchecked and
                // checked.
                if(d.linkFid != 0) {
                    d.isCheck = false;
                }else{
                    d.isCheck = isAllChecked;
                }
            }
            // Cleared so the next getView pass does not uncheck the partner of a row tapped
            // earlier.
            lastLinkFid = 0;
            notifyDataSetChanged();
        }

        public void setDataList(List<DataInfo> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id passed to onItemClick is always 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view already carries its ViewHolder as a tag, so it is only inflated
            // and looked up once.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_data_record_r, null);

                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.img_device_icon);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_record_time);
                holder.meterText = (TextView) convertView.findViewById(R.id.tv_item_record_meter);
                holder.secondText = (TextView) convertView.findViewById(R.id.tv_item_record_second);
                holder.syncTipsText = (TextView) convertView.findViewById(R.id.tv_item_syc_tips);
                holder.itemCheckBox = (CheckBox) convertView.findViewById(R.id.chx_item_syc);
                holder.boundaryView = convertView.findViewById(R.id.tv_record_boundry);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DataInfo item = (DataInfo) getItem(position);
            if (item != null) {


                if (!"priradex".equals(item.from)) {
                    holder.icon.setImageResource(R.drawable.ic_watch);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_data_app);
                }

                //选中了关联的记录
                if (this.lastLinkFid != 0 && lastLinkFid == item.infoid) {
                    item.isCheck = false;
                }



                // startTime and lastTime are seconds, and multiplying by 1000L gives milliseconds
                // in long arithmetic, so a value such as 1,700,000,000 seconds cannot overflow
                // int.
                String startTimeStr = DateFormatter.createDateFormat("yyyy/MM/dd HH:mm").format(item.startTime * 1000L);
                String endTimeStr = DateFormatter.createDateFormat("HH:mm").format(item.lastTime * 1000L);
                holder.timeText.setText(startTimeStr + " - " + endTimeStr);

                holder.meterText.setText(DistanceUtils.formatMeter(item.meter));
                holder.secondText.setText(TimeFormatter.formatSeconds(item.second, ""));
                // The checkbox appears only when dataType is 0, which is MODE_NORMAL.
                holder.itemCheckBox.setVisibility(dataType == 0 ? View.VISIBLE : View.GONE);
                if (MODE_INVALID == dataType) { //无效数据
                    holder.syncTipsText.setText(R.string.invalid_data);
                    int errcode = recordChecker.getFailReason(item.runid);
                    if (errcode == 104) {
                        // The drawable is cleared in the else branch because recycled views may
                        // still carry the icon from an earlier row with code 104.
                        holder.syncTipsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_data_tips, 0, 0, 0);
                    } else {
                        holder.syncTipsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                } else if (MODE_SYNCED == dataType) { //已经同步
                    holder.syncTipsText.setText(R.string.syc_ed);
                } else {
                    int syc_type = item.syc_type;
                    if (SYC_TYPE_FAILED == syc_type) {
                        holder.syncTipsText.setText(R.string.syc_fail);
                    } else {
                        holder.syncTipsText.setText(SYC_TYPE_SYNCING == syc_type ? R.string.syc_ing : R.string.syc_not);
                    }
                }
                // Set after the linked-partner check above, so a partner unchecked there shows as
                // unchecked. The checkbox has no listener of its own; taps on the whole row change
                // the item.
                holder.itemCheckBox.setChecked(item.isCheck);

                //最后一项不显示分隔线; 若是joyrun的记录也不显示
                if (position == getCount() - 1 || "priradex".equals(item.from)) {
                    holder.boundaryView.setVisibility(View.GONE);
                } else {
                    holder.boundaryView.setVisibility(View.VISIBLE);
                }

            }

            // Invalid mode attaches no row click, so those rows cannot be checked. In the other
            // modes a fresh listener is set on each bind, so it acts on the item being bound now
            // and not on the row this view showed before.
            if (dataType != MODE_INVALID) { //无效数据不能点击选择
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        item.isCheck = !item.isCheck;
                        // The tapped row's linkFid is recorded even when the tap unchecks the row.
                        // The redraw that follows then unchecks the linked partner, for example
                        // the row whose infoid equals that linkFid.
                        lastLinkFid = item.linkFid;
                        notifyDataSetChanged();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView icon;
            public TextView timeText,
                    meterText,
                    secondText,
                    syncTipsText;

            public CheckBox itemCheckBox;
            public View boundaryView;

            private ViewHolder() {
            }
        }
    }
}
