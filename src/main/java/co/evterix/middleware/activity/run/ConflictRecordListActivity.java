/*
 * Shows one run record next to other records whose times overlap it, and lets the user keep it
 * (deleting the others) or delete it. onCreate loads the record by postRunId, fetches the records
 * in its time span, and drops the current one from that list. It then inflates a row per record
 * and subscribes to two view-model LiveData values. Each button opens a confirmation dialog whose
 * positive action calls the view model. When either LiveData fires, the screen returns RESULT_OK
 * with a "mode" extra and finishes.
 */
package co.evterix.middleware.activity.run;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.viewmodel.RunViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GComponentCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.upload.ImageUrlUtils;
import app.cache.RunRecordDao;
import app.progress.DialogMessenger;
import app.util2.DistanceUtils;
import app.util2.FontUtils;
import app.util2.ImageLoader;
import app.util2.ListUtils;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 跑步记录重复列表
 */
@RouterActivity("conflict_record_list")
public class ConflictRecordListActivity extends AppCompactBaseActivity {
    /**
     * Injected from the route by GRouter.inject in onCreate; only used as the first argument of
     * deleteRunRecord.
     */
    @RouterField("fid")
    public int fid;

    /**
     * Injected from the route; used both to look up the current record and as the id that is kept
     * or deleted.
     */
    @RouterField("postRunId")
    public int postRunId;

    public RunViewModel viewModel;

    public RunRecord currentRecord;
    /**
     * After onCreate this holds only the other records, because entries with the current postRunId
     * are removed.
     */
    public List<RunRecord> conflictRecords;

    @BindView(R2.id.ll_current_record)
    public ViewGroup ll_current_record;
    @BindView(R2.id.ll_conflict_records)
    public ViewGroup ll_conflict_records;
    @BindView(R2.id.conflict_layout)
    public LinearLayout conflict_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conflict_record_list);
        setTitle(R.string.mid_run_conflict_title);
        // Views must be bound before renderRecords and the visibility changes touch them, and
        // routing fields must be injected before postRunId is read below.
        ButterKnife.bind(this);
        GRouter.inject(this);
        RunRecordDao recordDataService = GComponentCenter.RecordDataServiceImpl();

        currentRecord = recordDataService.findByFid(postRunId);
        viewModel = (RunViewModel) ViewModelProviders.of(this).get(RunViewModel.class).attach(this, new DialogMessenger(this));
        if (currentRecord == null) {
            Toast.makeText(this, "数据出错", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The span runs from the current record's getSecond() to getLasttime(); the current record
        // comes back in this list too, so an empty result is treated as bad data and the screen
        // closes.
        conflictRecords = recordDataService.getBetween(currentRecord.getSecond(), currentRecord.getLasttime());
        if (conflictRecords == null || conflictRecords.size() == 0) {
            Toast.makeText(this, "数据有误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A size of one or less means at most the current record overlaps, so the conflict section
        // is hidden before rendering.
        if (conflictRecords != null && conflictRecords.size() <= 1) {
            conflict_layout.setVisibility(View.GONE);
        }

        // An Iterator is used so that entries can be removed mid-loop without a
        // ConcurrentModificationException; every entry with the current postRunId is removed,
        // duplicates included.
        Iterator<RunRecord> its = conflictRecords.iterator();
        while(its.hasNext()) {//移除当前记录
            RunRecord record = its.next();
            if (record.getPostRunId() == currentRecord.getPostRunId()) {
                its.remove();
            }
        }

        // Rendering must follow the removal, or the current record would also appear in the
        // conflict list.
        renderRecords();
        observeResults();

        // 没有冲突记录时隐藏
        if (conflictRecords != null && conflictRecords.size() < 1) {
            conflict_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Used as a plain row holder, not inside a RecyclerView: each instance inflates its own row
     * and binds the record straight away.
     */
    public class RecordVH extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_cover)
        public SimpleDraweeView iv_cover;
        @BindView(R2.id.tv_distance)
        public TextView tv_distance;
        @BindView(R2.id.iv_problem)
        public View iv_problem;
        @BindView(R2.id.tv_time)
        public TextView tv_time;
        @BindView(R2.id.tv_source)
        public TextView tv_source;

        public RecordVH(ViewGroup parent, RunRecord record) {
            // attachToRoot is false, so the row gets layout params from the parent but is added by
            // the caller via addView.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mid_run_conflict_record_list, parent, false));
            ButterKnife.bind(this, itemView);
            tv_distance.setTypeface(FontUtils.getTypeface());
            bind(record);
        }

        public void bind(RunRecord record) {
            // The cover URL gets a 200x200 thumbnail transform suffix, so a small image is loaded
            // rather than the full one.
            String url = ImageUrlUtils.appendThumbVersion(record.getCoverImg(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90");
            ImageLoader.display(url, iv_cover);
            if (record.isFraud()) {
                iv_problem.setVisibility(View.VISIBLE);
            } else {
                iv_problem.setVisibility(View.GONE);
            }
            tv_distance.setText(DistanceUtils.format(record.getMeter()));
            // getLasttime() is in seconds; multiplying by 1000L keeps the product a long, e.g.
            // 1700000000 * 1000 is far above the int range.
            tv_time.setText(new DateTime(record.getLasttime() * 1000L).toString("yyyy年MM月dd日  HH:mm"));
            // An empty or null source falls back to the app's own label; otherwise the source name
            // gets the suffix appended.
            if (TextUtils.isEmpty(record.getSource())) {
                tv_source.setText("星途 App 统计");
            } else {
                tv_source.setText(record.getSource() + " 统计");
            }
        }
    }

    private void renderRecords() {
        RecordVH currentRecordVH = new RecordVH(ll_current_record, currentRecord);
        ll_current_record.addView(currentRecordVH.itemView);
        // 冲突记录
        for (RunRecord record : conflictRecords) {
            RecordVH recordVH = new RecordVH(ll_conflict_records, record);
            ll_conflict_records.addView(recordVH.itemView);

            // 设置item margin
            if (conflictRecords.indexOf(record) >= 1) {
                // The cast holds because addView has already given the row its parent's layout
                // params; they are changed in place after adding.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recordVH.itemView.getLayoutParams();
                params.topMargin = dpToPx(8);
            }
        }

    }

    /**
     * Deletes the current record; completion arrives through deletedFidData in observeResults,
     * which closes the screen.
     */
    private void onDeleteConflictConfirmed(MaterialDialog dialog, DialogAction which) {
        Logger.log("删除记录-离线-记录上传成功后");
        viewModel.deleteRunRecord(fid, postRunId);
    }

    @OnClick(R2.id.btn_retain_conflict)
    public void onRetainConflict() {
        // Only the positive button acts; the negative button just closes the dialog.
        new MyMaterialDialog.a(this)
                .title("删除可能存在重复记录")
                .content("此数据系统会自动将当前记录的异常数据删除")
                .positiveText(R.string.ok)
                .negativeText("我再想想")
                .onPositive(this::onDeleteConflictConfirmed).show();
    }

    private void onKeepCurrentConfirmed(MaterialDialog dialog, DialogAction which) {
        List<Integer> postRunIds = new ArrayList<>();
        // Collects the postRunId of each remaining conflict record; with none, an empty list is
        // passed on.
        if (conflictRecords != null && conflictRecords.size() > 0) {
            postRunIds = ListUtils.collectField(conflictRecords, "postRunId", int.class);
        }
        // Keeps postRunId and asks for the listed records to be deleted; completion arrives
        // through keepPostRunIdData.
        viewModel.deleteGiveupRuns(postRunId, postRunIds);
    }

    @OnClick(R2.id.btn_retain_current)
    public void onRetainCurrent() {
        new MyMaterialDialog.a(this)
                .title("保留当前记录")
                .content("保留此数据系统会自动将可能存在重复记录的数据删除，请注意是否会影响您参加的周勋章、约定跑、线上马拉松、挑战行动...等相关活动")
                .positiveText(R.string.ok)
                .negativeText("我再想想")
                .onPositive(this::onKeepCurrentConfirmed).show();
    }

    private void observeResults() {
        // Observers are bound to this activity's lifecycle; the emitted Integer is ignored and
        // only the fact of an emission matters.
        viewModel.keepPostRunIdData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer fid) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("mode", "keep"));
                finish();
            }
        });

        viewModel.deletedFidData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer fid) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("mode", "delete"));
                finish();
            }
        });
    }

}
