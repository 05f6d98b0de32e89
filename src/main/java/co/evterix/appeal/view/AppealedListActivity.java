/*
 * Shows a paged, pull-to-refresh list of appeal records, whose rows are either section headers
 * (type 0) or appeal entries. onCreate gets the view model, subscribes to its list LiveData and
 * then sets up the recycler, whose setup requests the first page. Each later load or refresh calls
 * loadPage with the running page counter, and the observer merges each reply into appealedList,
 * the one list the adapter shows. Each row's status text picks a colour, and a divider shows only
 * between two consecutive appeal rows.
 */
package co.evterix.appeal.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.appeal.R;
import co.evterix.appeal.R2;
import co.evterix.appeal.viewmodel.AppealedRunViewModel;

import com.grouter.RouterActivity;
import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("appeal_list")
public class AppealedListActivity extends AppCompactBaseActivity {
    @BindView(R2.id.recyclerview)
    public SwipeRefreshRecyclerView recyclerview;
    @BindView(R2.id.layout_empty)
    public LinearLayout layout_empty;

    /**
     * Next page number to request. Each request passes the current value and then increments it,
     * so right after a first load or refresh it is 1, which the observer reads as a fresh first
     * page.
     */
    private int pageIndex = 0;
    private AppealedRunViewModel viewModel;
    /**
     * Rows gathered across pages. After setItems the adapter holds this same list object, so
     * clearing or adding here changes what it shows once it is notified.
     */
    private List<AppealedRunViewModel.AppealedItem> appealedList;
    private AppealedAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appealed_list);
        this.setTitle(this.getString(R.string.appeal_list));
        ButterKnife.bind(this);
        // The empty layout starts visible and stays so until a non-empty reply hides it.
        layout_empty.setVisibility(View.VISIBLE);

        viewModel = ViewModelProviders.of(this).get(AppealedRunViewModel.class);
        appealedList = new ArrayList<>();
        // The observer uses adapter, which initRecyclerView creates next. LiveData delivers to the
        // observer only once the activity is started, after onCreate returns.
        observeAppealedList();
        initRecyclerView(recyclerview);
    }

    private void observeAppealedList() {
        viewModel.appealedLiveData.observe(this, new Observer<List<AppealedRunViewModel.AppealedItem>>() {
            @Override
            public void onChanged(@Nullable List<AppealedRunViewModel.AppealedItem> appealeds) {
                if (appealeds != null && appealeds.size() > 0) {
                    recyclerview.setRefreshing(false);
                    // pageIndex is read when the reply arrives. A value of 1 means the last
                    // request was page 0, so old rows are dropped; 2 or more means a later page,
                    // which is appended.
                    if (pageIndex == 1) {
                        appealedList.clear();
                    }
                    appealedList.addAll(appealeds);
                    if (appealedList.size() <= 0) {
                        layout_empty.setVisibility(View.VISIBLE);
                    } else {
                        layout_empty.setVisibility(View.GONE);
                    }
                    // Passing the same list again makes the adapter notify a full data change.
                    adapter.setItems(appealedList);
                } else {
                    // A null (failed) or empty reply ends the spinner. An empty first page clears
                    // the list, and the empty layout shows only when no rows remain.
                    recyclerview.setRefreshing(false);
                    // A null reply leaves the existing rows in place, even on the first page.
                    if (pageIndex == 1 && appealeds != null) {
                        appealedList.clear();
                        adapter.setItems(appealedList);
                    }
                    if (appealedList.size() <= 0) {
                        layout_empty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void initRecyclerView(SwipeRefreshRecyclerView recyclerView) {
        // The layout manager and the adapter go on the inner list from getRootListView, while the
        // load and refresh listeners go on the outer wrapper.
        recyclerView.getRootListView().setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new AppealedAdapter(this);
        recyclerView.getRootListView().removeEmptyView();
        recyclerView.getRootListView().setRecyclerAdapter(adapter);
        recyclerView.setOnLoadListener(new PullUpSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Pull-up load requests the current page and then advances the counter. For
                // example, after the first page it requests page 1 and leaves pageIndex at 2.
                viewModel.loadPage(pageIndex++);
            }
        });
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the counter to page 0. After the post-increment pageIndex is 1,
                // so the reply replaces the list.
                pageIndex = 0;
                viewModel.loadPage(pageIndex++);
            }
        });

        // Initial request for page 0, which leaves pageIndex at 1.
        viewModel.loadPage(pageIndex++);
    }


    /**
     * getItemType returns each item's own type, which selects the holder built in
     * onCreateViewContentHolder: 0 gives a header, any other value an appeal row.
     */
    public class AppealedAdapter extends ListRecyclerViewAdapter<ListRecyclerViewAdapter.BaseViewHolder, FooterView> {
        private List<AppealedRunViewModel.AppealedItem> items = new ArrayList<>();

        public AppealedAdapter(Context context) {
            super(context);
        }

        public List<AppealedRunViewModel.AppealedItem> getItems() {
            return items;
        }

        @Override
        public int getItemType(int position) {
            return getItems().get(position).getType();
        }

        @Override
        public int getListCount() {
            // A null list counts as zero rows.
            return getItems() == null ? 0 : getItems().size();
        }

        public void setItems(List<AppealedRunViewModel.AppealedItem> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewContentHolder(BaseViewHolder itemViewHolder, int position) {
            // The casts below rely on this view type matching the type the holder was created for
            // in onCreateViewContentHolder.
            final int itemViewType = getItemViewType(position);
            final AppealedRunViewModel.AppealedItem item = getItems().get(position);
            if (itemViewType == 0) {
                ((DataViewHolder) itemViewHolder).tvData.setText(item.getTitle());
            } else {
                AppealedViewHolder appealedViewHolder = (AppealedViewHolder) itemViewHolder;
                // Status is compared with localized resource strings. A status matching none of
                // the three keeps whatever text colour the recycled holder last had.
                if (ResourceUtils.getString(R.string.appeal_in_the_audit).equals(item.getStatus())) {
                    appealedViewHolder.tvStatus.setTextColor(Color.parseColor("#8D8E92"));
                } else if (ResourceUtils.getString(R.string.appeal_passed).equals(item.getStatus())) {
                    appealedViewHolder.tvStatus.setTextColor(Color.parseColor("#5C9EED"));
                } else if (ResourceUtils.getString(R.string.appeal_not_passed).equals(item.getStatus())) {
                    appealedViewHolder.tvStatus.setTextColor(Color.parseColor("#FF4C5F"));
                }
                // The divider shows only when a next row exists and is also an appeal row. With
                // types [0,1,1,0,1], row 1 shows it, while rows 2 and 4 hide it.
                if (position < getItems().size() - 1) {
                    if (getItems().get(position + 1).getType() != 0) {
                        appealedViewHolder.line.setVisibility(View.VISIBLE);
                    } else {
                        appealedViewHolder.line.setVisibility(View.GONE);
                    }
                } else {
                    appealedViewHolder.line.setVisibility(View.GONE);
                }

                appealedViewHolder.tvStatus.setText(item.getStatus());
                appealedViewHolder.tvItemRecordSecond.setText(item.getDuration());
                appealedViewHolder.tvItemRecordMeter.setText(item.getMeter());
                appealedViewHolder.tvItemRecordTime.setText(item.getTime());
            }
        }

        @Override
        public BaseViewHolder onCreateViewContentHolder(ViewGroup viewGroup, int viewType) {
            // Type 0 inflates the header layout, and any other type inflates the appeal row
            // layout.
            if (viewType == 0) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_data, viewGroup, false);
                return new DataViewHolder(view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_appealed, viewGroup, false);
                return new AppealedViewHolder(view);
            }
        }
    }

    /**
     * Header row holder. ButterKnife.bind fills tvData from the item view.
     */
    public class DataViewHolder extends ListRecyclerViewAdapter.BaseViewHolder {
        @BindView(R2.id.tv_data)
        public TextView tvData;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appeal row holder. ButterKnife.bind fills the views on which the adapter sets text, colour
     * and divider visibility.
     */
    public class AppealedViewHolder extends ListRecyclerViewAdapter.BaseViewHolder {
        @BindView(R2.id.tv_item_record_time)
        public TextView tvItemRecordTime;
        @BindView(R2.id.tv_item_record_meter)
        public TextView tvItemRecordMeter;
        @BindView(R2.id.line)
        public View line;
        @BindView(R2.id.tv_item_record_second)
        public TextView tvItemRecordSecond;
        @BindView(R2.id.tv_status)
        public TextView tvStatus;
        @BindView(R2.id.layout_btn_venue_address_r)
        public RelativeLayout layoutBtnVenueAddressR;

        public AppealedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
