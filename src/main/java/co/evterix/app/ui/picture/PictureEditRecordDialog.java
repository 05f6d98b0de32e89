/*
 * Lists the logged-in user's run records in a bottom sheet with paged loading and reports a tapped
 * row's position through the inherited listener, so the caller can then fetch the RunRecord with
 * getRecord. onCreate builds the list, observes the view model's result LiveData with the dialog's
 * context as lifecycle owner, and requests the first page with lastTime 0. Later pages come from
 * onLoadMoreRequested, and onRecordsLoaded merges each result by request type: a refresh replaces
 * the list, a load-more appends rows or ends paging.
 */
package co.evterix.app.ui.picture;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.R;
import co.evterix.app.bean.RequestType;
import co.evterix.app.domain.RunRecord;
import co.evterix.feed.ui.adapter.UserRecordChooseAdapter;
import co.evterix.feed.viewmodel.RecordDataViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.core.LoginUserHolder;
import app.net.result.Result2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class PictureEditRecordDialog extends PictureEditDialog implements BaseQuickAdapter.RequestLoadMoreListener {
    private UserRecordChooseAdapter adapter;
    /**
     * Must be a LifecycleOwner such as an activity, because onCreate casts it for observing; any
     * other context throws ClassCastException there.
     */
    private Context context;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private ProgressBar progressBar;

    /**
     * Paging cursor sent to the view model; 0 for the initial refresh request.
     */
    private long lastTime = 0;
    private RecordDataViewModel viewModel;

    public PictureEditRecordDialog(@NonNull Context context, RecordDataViewModel viewModel) {
        super(context);

        this.context = context;
        this.viewModel = viewModel;

        View view = View.inflate(context, R.layout.dialog_picture_edit_record, null);

        recyclerView = view.findViewById(co.evterix.im.R.id.recycler_view);
        emptyView = view.findViewById(R.id.tv_empty);
        progressBar = view.findViewById(R.id.progressBar);

        setContentView(view);
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.setBackgroundResource(R.color.transparent);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new UserRecordChooseAdapter();
        recyclerView.setAdapter(adapter);

        // The adapter calls onLoadMoreRequested when the list is scrolled to its end and load-more
        // is enabled.
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // The adapter position is passed on; getRecord maps it back to the RunRecord.
            listener.onItemClick(position);
        }
    }

    private void onRecordsLoaded(Result2 result) {
        // Runs for every result, errors included, so the spinner never stays after a response.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Only a Success result changes the list; a failed load-more page marks the load-more row
        // as failed, and any other result just hides the progress bar and shows the list unchanged.
        if (result instanceof Result2.Success) {
            Result2.Success success = (Result2.Success) result;
            List<RunRecord> data = (List<RunRecord>) success.getData();
            if (data != null) {
                // A refresh with an empty page swaps the list for the empty view; a non-empty one
                // replaces all earlier rows.
                if (success.getRequestType() == RequestType.REFRESH) {
                    if (data.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        adapter.setNewData(data);
                    }
                } else {
                    if (data.isEmpty()) {
                        // An empty load-more page tells the adapter there are no more pages, so it
                        // stops requesting further loads.
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(data);
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                // A null data list hides the list behind the empty view whatever the request type,
                // even on a load-more.
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (result instanceof Result2.Error && ((Result2.Error) result).getRequestType() == RequestType.LOADMORE) {
            adapter.loadMoreFail();
        }
    }

    public RunRecord getRecord(int position) {
        // The adapter returns null for a position outside its data, so callers get null rather
        // than an exception.
        return adapter.getItem(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initRecyclerView();
        // The observer follows the owning context's lifecycle, not the dialog's, so results keep
        // arriving after dismissal until that owner is destroyed.
        viewModel.getRecordsResult().observe((LifecycleOwner) context, this::onRecordsLoaded);
        viewModel.loadRecords(lastTime, LoginUserHolder.getInstance().getUid(), RequestType.REFRESH);
    }

    @Override
    public void onLoadMoreRequested() {
        // CollectionsKt.last throws NoSuchElementException when the adapter holds no data.
        List<RunRecord> data = adapter.getData();
        // lastTime is the lasttime of the last loaded RunRecord, and is sent as the paging cursor.
        lastTime = CollectionsKt.last(data).getLasttime();
        // For example, if the last row's lasttime is 5000, the next page is requested with 5000
        // and its rows are appended by onRecordsLoaded.
        viewModel.loadRecords(lastTime, LoginUserHolder.getInstance().getUid(), RequestType.LOADMORE);
    }
}
