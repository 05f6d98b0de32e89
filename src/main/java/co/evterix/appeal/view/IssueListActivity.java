/*
 * Lets the user pick one run record and returns it to the calling activity. onCreate builds a
 * RunIssuePresenter and a MultiTypeAdapter that renders RunIssueData through IssueItem.
 * showRunIssues, the RunIssueView callback, swaps the adapter's items and toggles the data and
 * empty layouts. Tapping a row sets RESULT_OK with the record's postId and a distance string, then
 * finishes; onDestroy unsubscribes the presenter.
 */
package co.evterix.appeal.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.widget.adapter.MultiTypeAdapter.MultiTypeAdapter;
import co.evterix.appeal.R;
import co.evterix.appeal.R2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ResourceUtils;
import app.appeal.callback.RunIssueView;
import app.appeal.presenter.RunIssuePresenter;
import app.lib.core.widget.adapter.item.BaseItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class IssueListActivity extends AppCompactBaseActivity implements RunIssueView {
    @BindView(R2.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R2.id.layout_data)
    public LinearLayout layout_data;
    @BindView(R2.id.layout_empty)
    public LinearLayout layout_empty;

    public RunIssuePresenter presenter;
    private MultiTypeAdapter adapter;

    @Override
    public void showRunIssues(List<RunIssuePresenter.RunIssueData> list) {
        // A null list and an empty list both show the empty layout. The list, even when null, is
        // still handed to the adapter.
        if (list != null && list.size() > 0) {
            layout_data.setVisibility(View.VISIBLE);
            layout_empty.setVisibility(View.GONE);
        } else {
            layout_data.setVisibility(View.GONE);
            layout_empty.setVisibility(View.VISIBLE);
        }
        adapter.setItems(list);
        // Every row is redrawn, including dividers, whose visibility depends on the list size.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_list);
        this.setTitle(ResourceUtils.getString(R.string.appeal_select_the_problem_record));
        ButterKnife.bind(this);
        presenter = new RunIssuePresenter(this, this);
        // Starts with an empty list so the adapter has a list to count before the first
        // showRunIssues call.
        initRecyclerView(recyclerview, new ArrayList<RunIssuePresenter.RunIssueData>());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if onCreate stopped before assigning it.
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
    }

    public void initRecyclerView(RecyclerView recyclerView, List<RunIssuePresenter.RunIssueData> items) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        adapter = new MultiTypeAdapter(items);
        // Each RunIssueData item is rendered by this IssueItem, which creates and binds its
        // holders.
        adapter.register(RunIssuePresenter.RunIssueData.class, new IssueItem());
        recyclerView.setAdapter(adapter);
    }


    /**
     * Binds one RunIssueData row. It reads the activity's adapter to decide the divider, so it
     * needs the enclosing activity instance.
     */
    public class IssueItem extends BaseItemAdapter<IssueItem.IssueViewHolder, RunIssuePresenter.RunIssueData> {

        @Override
        public void onBindViewHolder(IssueViewHolder holder, final RunIssuePresenter.RunIssueData item, int position) {
            holder.tvItemRecordSecond.setText(item.getDuration());
            // A new listener is set on every bind, so a recycled holder never keeps the previous
            // item's click target.
            holder.layoutBtnVenueAddressR.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("postId", item.getPostId());
                    // The distance extra is the meter value with " km" appended, so "5.2" becomes
                    // "5.2 km".
                    intent.putExtra("runDistance", item.getMeter() + " km");
                    setResult(RESULT_OK, intent);
                    finish();
                    // The click is reported to the analytics helper after the result is set and
                    // finish is called.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The last row hides its divider: with 3 items, positions 0 and 1 show it and position
            // 2 hides it.
            if (position >= IssueListActivity.this.adapter.getItems().size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            holder.tvItemRecordMeter.setText(item.getMeter());
            holder.tvItemRecordTime.setText(item.getRunData());
        }

        @Override
        public IssueViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_issue, parent, false);
            return new IssueViewHolder(view);
        }

        /**
         * ButterKnife binds this holder's views from the inflated item_issue layout.
         */
        public class IssueViewHolder extends RecyclerView.ViewHolder {
            @BindView(R2.id.tv_item_record_time)
            public TextView tvItemRecordTime;
            @BindView(R2.id.tv_item_record_meter)
            public TextView tvItemRecordMeter;
            @BindView(R2.id.tv_item_record_dis_unit)
            public TextView tvItemRecordDisUnit;
            @BindView(R2.id.tv_item_record_second)
            public TextView tvItemRecordSecond;
            @BindView(R2.id.layout_info)
            public RelativeLayout layoutInfo;
            @BindView(R2.id.layout_btn_venue_address_r)
            public RelativeLayout layoutBtnVenueAddressR;
            @BindView(R2.id.line)
            public View line;

            public IssueViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
