/*
 * Shows the signed-in user's runs in a bottom sheet and loads them page by page through
 * RecordDataViewModel. show() asks for a refresh from cursor 0. Each page that comes back through
 * the view model's records result goes to onRecordsLoaded, which replaces the list on a refresh
 * and appends on a load more. The next page is asked for with the last shown run's lasttime, so
 * paging follows what the adapter holds. A tapped run goes to the caller's function, and the
 * no-run row hands it null.
 */
package co.evterix.feed.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import app.core.LoginUserHolder;
import app.net.result.Result2;
import co.evterix.app.bean.RequestType;
import co.evterix.app.domain.RunRecord;
import co.evterix.feed.R;
import co.evterix.feed.ui.adapter.UserRecordChooseAdapter;
import co.evterix.feed.viewmodel.RecordDataViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The runs a post can carry, a page at a time: a tapped run goes to the listener, and "no run"
 * hands it null. The context is the screen that owns the view model.
 */
public class ChooseRunRecordDialog extends BottomSheetDialog {
    private final RecordDataViewModel viewModel;
    private final UserRecordChooseAdapter adapter = new UserRecordChooseAdapter();
    private final RecyclerView recyclerView;
    private final TextView emptyView;

    /**
     * The context must be a LifecycleOwner because the records result is observed with it, and the
     * cast fails otherwise. The observer lives as long as that owner, not the dialog, so each
     * dialog built on the same owner adds its own observer.
     */
    public ChooseRunRecordDialog(Context context, RecordDataViewModel viewModel, Function1<RunRecord, Unit> onSelected) {
        super(context);
        this.viewModel = viewModel;
        View view = View.inflate(context, R.layout.dialog_choose_run_record, null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> onSelected.invoke(adapter.getItem(position)));
        // The next page's cursor is the lasttime of the last run in the adapter, so this relies on
        // the list holding at least one run. For example, a last row with lasttime 1700 passes
        // 1700 as the cursor.
        adapter.setOnLoadMoreListener(() -> load(adapter.getData().get(adapter.getData().size() - 1).getLasttime(),
                RequestType.LOADMORE));
        view.findViewById(R.id.tv_no_record).setOnClickListener(v -> onSelected.invoke(null));
        viewModel.getRecordsResult().observe((LifecycleOwner) context, this::onRecordsLoaded);
    }

    @Override
    public void show() {
        super.show();
        // Each show starts again from cursor 0 with a refresh, so reopening the dialog replaces
        // the list instead of adding to it.
        load(0, RequestType.REFRESH);
    }

    private void load(long lastTime, RequestType type) {
        viewModel.loadRecords(lastTime, LoginUserHolder.getInstance().getUid(), type);
    }

    private void onRecordsLoaded(Result2<List<RunRecord>> result) {
        // Any result that is not a Success is ignored, which leaves the list as it was.
        if (!(result instanceof Result2.Success)) return;
        Result2.Success<List<RunRecord>> success = (Result2.Success<List<RunRecord>>) result;
        List<RunRecord> records = success.getData();
        // A refresh swaps the whole list and shows the empty text when there are no runs. A load
        // more with nothing in it ends paging, and otherwise it appends and lets the adapter ask
        // again.
        if (success.getRequestType() == RequestType.REFRESH) {
            boolean empty = records == null || records.isEmpty();
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            adapter.setNewData(records);
        } else if (records == null || records.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(records);
            adapter.loadMoreComplete();
        }
    }
}
