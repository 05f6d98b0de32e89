/*
 * Shows the current user's run records in a paged list and returns the one the user taps to the
 * calling screen. onCreate asks the view model for the first page with lastTime 0, and
 * onRecordsLoaded either fills the list or shows the empty text. Later pages are appended when the
 * adapter asks for more, using the last loaded record's lasttime as the cursor. A tap stores the
 * record in resultIntent, shows a progress dialog and requests its solnoLio info; onRecordResult
 * then closes the screen with that intent. resultIntent is kept in the saved state so a recreated
 * screen still has the chosen record.
 */
package co.evterix.feed.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.RequestType;
import co.evterix.app.domain.RunRecord;
import co.evterix.feed.R;
import co.evterix.feed.bean.FeedSolnoLioInfo;
import co.evterix.feed.ui.adapter.UserRecordChooseAdapter;
import co.evterix.feed.viewmodel.RecordDataViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.core.LoginUserHolder;
import app.util2.ActivityUtils;
import app.net.result.Result2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * @Description: 选择跑步动态记录
 */
@Deprecated
public class ChooseFeedRecordActivity extends AppCompactBaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Paging cursor: 0 marks the first page, and onRecordsLoaded uses it to tell a refresh from a
     * load-more response.
     */
    private long lastTime = 0;
    private UserRecordChooseAdapter adapter;
    private RecordDataViewModel viewModel;
    /**
     * Created again on each record click. It carries "record", plus "solnoLioInfo" once that has
     * loaded.
     */
    private Intent resultIntent;

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    @BindView(R.id.tv_empty)
    public TextView tv_empty;


    /**
     * The caller receives RESULT_OK with a "record" extra, and "solnoLioInfo" when that lookup
     * succeeded.
     */
    public static void start(Activity activity, int REQUEST_CHOOSE_RECORD) {
        Intent intent = new Intent(activity, ChooseFeedRecordActivity.class);
        activity.startActivityForResult(intent, REQUEST_CHOOSE_RECORD);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit animation replaces the default one.
        ActivityUtils.overrideExitTransition(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_feed_record);
        viewModel = new ViewModelProvider(this).get(RecordDataViewModel.class);
        // Restores the intent built on the last tap, so onRecordResult still has the chosen record
        // after the activity is recreated.
        if (savedInstanceState != null) {
            resultIntent = savedInstanceState.getParcelable("resultIntent");
        }
        ActivityUtils.overrideEnterTransition(this);
        // Binding has to come before initView, which reads recycler_view.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (resultIntent != null) {
            outState.putParcelable("resultIntent", resultIntent);
        }
    }

    private void initData() {
        // Both observers are registered before the first load is requested.
        viewModel.getSolnoLioResult().observe(this, this::onRecordResult);
        viewModel.getRecordsResult().observe(this,this::onRecordsLoaded);
        // The first page uses the field's initial lastTime of 0.
        viewModel.loadRecords(lastTime, LoginUserHolder.getInstance().getUid(), RequestType.REFRESH);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        adapter = new UserRecordChooseAdapter();
        adapter.setOnItemClickListener(this::onRecordClick);
        adapter.setOnLoadMoreListener(this);
        recycler_view.setAdapter(adapter);
    }

    /**
     * Success or failure, the screen closes with RESULT_OK and the chosen record. Only success
     * adds "solnoLioInfo".
     */
    private void onRecordResult(Result2<FeedSolnoLioInfo> result) {
        dismissProgressDialog();
        if (result instanceof Result2.Success){
            FeedSolnoLioInfo info = ((Result2.Success<FeedSolnoLioInfo>) result).getData();
            resultIntent.putExtra("solnoLioInfo", info);
        }
        setResult(Activity.RESULT_OK, resultIntent);
        onBackPressed();
    }

    private void onRecordsLoaded(Result2<List<RunRecord>> result) {
        if (result instanceof Result2.Success) {
            List<RunRecord> records = ((Result2.Success<List<RunRecord>>) result).getData();
            // Null data shows the empty text whether this was a first page or a later one.
            if (records == null) {
                recycler_view.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
                return;
            }
            // Example: with lastTime 0, an empty list shows the empty text. After one load-more
            // has set lastTime, an empty list ends paging and a non-empty one is appended.
            if (lastTime == 0) {
                if (records.size() > 0) {
                    adapter.setNewData(records);
                } else {
                    // 没有跑步记录
                    recycler_view.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }else {
                if (records.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(records);
                    adapter.loadMoreComplete();
                }
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is the lasttime of the last record loaded.
        // That record is sent as the next request's lastTime.
        lastTime = CollectionsKt.last(adapter.getData()).getLasttime();
        viewModel.loadRecords(lastTime, LoginUserHolder.getInstance().getUid(), RequestType.LOADMORE);
    }

    private void onRecordClick(BaseQuickAdapter adapter, View view, int position) {
        showProgressDialog("正在加载...");
        RunRecord record = this.adapter.getItem(position);
        // A fresh intent per tap keeps an earlier record's extras out of the result.
        resultIntent = new Intent();
        resultIntent.putExtra("record", record);
        // The reply arrives in onRecordResult, which dismisses the dialog and closes the screen.
        viewModel.loadSolnoLio(record.getPostRunId());
    }
}
