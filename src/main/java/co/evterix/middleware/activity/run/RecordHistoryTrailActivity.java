/*
 * Lists the user's locally stored run records and, when one is picked, opens either the record
 * card editor or the camera in watermark mode for it. onCreate builds the list and its empty view,
 * gets the record store, and loads all stored records on an io thread. It shows every record when
 * there are ten or fewer, and otherwise the first ten, sorted. A tapped record that has neither
 * content nor step content is first fetched remotely, chosen by whether it has a post run id, then
 * stored and opened. Fetch errors and incomplete records dismiss the progress dialog and show a
 * toast. The injected route fields topic, postEvent and postType decide where a chosen record
 * goes.
 */
package co.evterix.middleware.activity.run;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.MySwipeRefreshLayout;
import co.evterix.middleware.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GComponentCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.LoginUserHolder;
import app.rx.SimpleSubscriber;
import app.api.remote.RunRecordRemote;
import app.api.remote.RunVisibilityRemote;
import app.util2.SystemUtils;
import app.util2.ResourceUtils;
import app.util2.UrlParamsBuilder;
import app.cache.RunRecordDao;
import app.runner.middleware.adapter.RecordHistoryAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@RouterActivity("record_history_trail")
public class RecordHistoryTrailActivity extends AppCompactBaseActivity {
    /**
     * postType value that sends a chosen record to the card editor instead of the camera.
     */
    private static final int POST_TYPE_EDIT_CARD = 1;
    private RecordHistoryAdapter adapter;
    private ListView listView;
    private View emptyView;
    private MaterialDialog progressDialog;
    private RunRecordDao recordService;
    /**
     * Upper bound on rows shown; longer results are cut to their first ten.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Filled by GRouter.inject in onCreate from the route parameters, then passed URL-encoded into
     * the camera route.
     */
    @RouterField("topic")
    private String topic;
    /**
     * Passed as is into the camera route.
     */
    @RouterField("postEvent")
    private int postEvent;
    // 编辑封面 1
    // 其他: 直接启动相机制作水印
    @RouterField("postType")
    private int postType;

    @SensorsDataInstrumented
    private void onRecordItemClick(AdapterView parent, View v, int p, long id) {
        RunRecord record = (RunRecord) adapter.getItem(p);
        if (record != null) {
            // Records with text are treated as loaded and open at once; others need a fetch, shown
            // with a progress dialog.
            if (hasRecordText(record)) {
                openRecordEditor(record);
            } else {
                // Stored in progressDialog so whichever path ends the fetch (openRecordEditor,
                // showLoadError or loadRecord) can dismiss it.
                progressDialog = showProgressDialog(ResourceUtils.getString(R.string.mid_getting_record) , false , 0);
                loadRecord(record.getFid(), record.getPostRunId());
            }
        }
        // Click tracking runs for every tap, even when the item is null.
        SensorsDataAutoTrackHelper.trackListView(parent, v, p);
    }



    private void loadRecordList() {
        // The query runs on the io scheduler and results arrive on the main thread, since onNext
        // touches the adapter and views.
        recordService.queryAll().queryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<RunRecord>>() {
                    @Override
                    public void onNext(List<RunRecord> records) {
                        // An empty result shows the tip text and clears the adapter, so the list
                        // falls back to its empty view.
                        if (records.size() == 0) {
                            // 没有历史
                            getEmptyView(RecordHistoryTrailActivity.this).findViewById(R.id.tv_empty_tips).setVisibility(View.VISIBLE);
                            getAdapter(RecordHistoryTrailActivity.this).setRecords(null);
                        } else if (records.size() <= PAGE_SIZE) {
                            //如果不超过10条 就全部展示，
                            Collections.sort(records, new Comparator<RunRecord>() {
                                @Override
                                public int compare(RunRecord o1, RunRecord o2) {
                                    // Orders by lasttime, earliest first: lasttimes 300 and 100
                                    // give 200, so the record at 100 sorts ahead.
                                    return (int) (o1.lasttime - o2.lasttime);
                                }
                            });
                            getAdapter(RecordHistoryTrailActivity.this).setRecords(records);
                        } else {
                            //如果大于10条 就截取前10条 用该列表排序
                            List<RunRecord> runRecords = records.subList(0, PAGE_SIZE);
                            Collections.sort(runRecords, new Comparator<RunRecord>() {
                                @Override
                                public int compare(RunRecord o1, RunRecord o2) {
                                    return (int) (o1.lasttime - o2.lasttime);
                                }
                            });
                            getAdapter(RecordHistoryTrailActivity.this).setRecords(runRecords);
                        }
                        // A single refresh covers all three branches.
                        getAdapter(RecordHistoryTrailActivity.this).notifyDataSetChanged();
                    }
                });
    }

    private void showFraudDataDialog() {
        new MyMaterialDialog.Builder(this)
                .content(R.string.mid_watermark_connot_access_with_fraud_data_tip)
                .title(R.string.mid_watermark_connot_access_with_fraud_data_title)
                .positiveText(R.string.mid_got_it)
                .show();
    }

    /**
     * Static accessors give the anonymous subscriber access to this activity's fields.
     */
    public static View getEmptyView(RecordHistoryTrailActivity activity) {
        return activity.emptyView;
    }

    public static RecordHistoryAdapter getAdapter(RecordHistoryTrailActivity activity) {
        return activity.adapter;
    }

    /**
     * Used for records with no post run id; doOnNext stores the fetched record on the io thread
     * before it reaches the main thread.
     */
    private void loadRecordByFid(int fid) {
        new RunRecordRemote(LoginUserHolder.getInstance(), null)
                .fetchRecord(fid)
                .doOnNext(record -> RecordHistoryTrailActivity.this.cacheRecordForFid(record))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<RunRecord>() {
                    @Override
                    public void onError(Throwable e) {
                        showLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(RunRecord record) {
                        // A record that is not full counts as a failed load, even though it has
                        // already been stored.
                        if (record.isFull()) {
                            openRecordEditor(record);
                        } else {
                            showLoadError("获取数据失败");
                        }
                    }
                });
    }




    /**
     * Same flow as loadRecordByFid, but fetched through the visibility remote by post run id.
     */
    private void loadRecordByPostRunId(int postRunId) {
        new RunVisibilityRemote(LoginUserHolder.getInstance(), null)
                .fetchRunRecord(postRunId)
                .doOnNext(record -> RecordHistoryTrailActivity.this.cacheRecordForPostRunId(record))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<RunRecord>() {
                    @Override
                    public void onError(Throwable e) {
                        showLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(RunRecord record) {
                        if (record.isFull()) {
                            openRecordEditor(record);
                        } else {
                            showLoadError("获取数据失败");
                        }
                    }
                });
    }

    private void initListView() {
        MySwipeRefreshLayout srl = (MySwipeRefreshLayout) findViewById(R.id.swipe_layout);
        // Pull to refresh is off, so the layout serves only as a holder for the list.
        srl.setEnabled(false);
        listView = (ListView) srl.findViewById(R.id.list);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(android.R.color.transparent);
        listView.setBackgroundColor(getResources().getColor(R.color.feed_bg));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Inflated without a parent, added over the content to fill the window, and registered so
        // the ListView shows it only when the adapter is empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_list_tv_r, null);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
        tv.setText(R.string.mid_no_run_data);
        addContentView(emptyView, lp);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener((parent, view, position, id) -> RecordHistoryTrailActivity.this.onRecordItemClick(parent, view, position, id));
    }

    private void cacheRecordForFid(RunRecord runRecord) {
        recordService.update(runRecord);
    }


    private void cacheRecordForPostRunId(RunRecord runRecord) {
        recordService.update(runRecord);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_refresh_layout);
        GRouter.inject(this);
        setTitle(R.string.mid_select_run_record);
        initListView();
        // Must be set before loadRecordList runs, and the click paths use it to store fetched
        // records.
        recordService = GComponentCenter.RecordDataServiceImpl();

        adapter = new RecordHistoryAdapter(this , true);
        if (getIntent() != null) {
            // A missing extra defaults to false.
            boolean isfinishRun = getIntent().getBooleanExtra("isFinishRun", false);
            adapter.setFinishRun(isfinishRun);
        }

        listView.setAdapter(adapter);
        loadRecordList();
    }


    public void showLoadError(String message) {
        // Shows a fixed toast whatever the cause.
        if (progressDialog != null) progressDialog.dismiss();
        showToast(R.string.mid_load_fail2use_camera);
    }

    public void loadRecord(int fid, int postRunId) {
        // A fid of zero or below cannot be fetched, so only the dialog is closed and nothing
        // opens.
        if (fid <= 0) {
            if (progressDialog != null) progressDialog.dismiss();
            return;
        }
        // Example: fid 42 with postRunId 0 is fetched by fid 42; with postRunId 7 it is fetched by
        // post run id 7 instead.
        if (postRunId == 0) {
            loadRecordByFid(fid);
        } else {
            loadRecordByPostRunId(postRunId);
        }
    }


    public void openRecordEditor(RunRecord record) {
        if (progressDialog != null) progressDialog.dismiss();
        // Any nonzero fraud flag blocks both the editor and the camera, and shows an explanatory
        // dialog.
        if (record.getIs_fraud() != 0) {
            showFraudDataDialog();
            return;
        }

        // postType 1 opens the card editor by fid and keeps this screen open; errors while
        // building or routing are only printed.
        if (postType == POST_TYPE_EDIT_CARD) {
            try {
                UrlParamsBuilder params = new UrlParamsBuilder().put("fid", record.getFid());
                GRouter.getInstance().startActivity(this, "priradex://edit_record_card?" + params.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Run type 1 needs content and run type 7 needs step content before the camera opens;
        // otherwise a toast is shown.
        if (record.runType == 1 && TextUtils.isEmpty(record.getContent())) {
            showToast(R.string.mid_load_fail2use_camera);
            return;
        }

        if (record.runType == 7 && TextUtils.isEmpty(record.stepcontent)) {
            showToast(R.string.mid_load_fail2use_camera);
            return;
        }

        // When requestPermission returns true, the method stops here without opening the camera.
        if (SystemUtils.requestPermission(this, "android.permission.CAMERA", null)) {
            return;
        }

        // topic is URL-encoded because it is free text, while postEvent and fid go in as numbers;
        // the list then closes so the camera replaces it.
        GRouter.getInstance().startActivity(this, "priradex://camerav2?ACTIVITY_FROMV2=watermark&topic=" + Uri.encode(topic) + "&postEvent=" + postEvent + "&fid=" + record.fid);

        finish();
    }


    /**
     * True when either content or step content is non-empty, meaning no fetch is needed.
     */
    public boolean hasRecordText(RunRecord record) {
        return !TextUtils.isEmpty(record.getContent()) || !TextUtils.isEmpty(record.getStepcontent());
    }


}
