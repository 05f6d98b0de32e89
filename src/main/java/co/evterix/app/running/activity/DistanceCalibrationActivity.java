/*
 * Shows a run record's distance, pace, duration and calories, lets the user correct the distance,
 * then hands off to the record data screen. onCreate reads fid and postRunId from the intent and,
 * only when fid is nonzero, observes the view model's record live data and asks it to load.
 * onRecordLoaded stores the record and fills the views. A confirmed calibration overwrites the
 * record's distance fields, recomputes calories, hands the record to the record data service and
 * refreshes the views. submitRecord starts RecordDataActivity with the record's ids at most once
 * and closes this screen.
 */
package co.evterix.app.running.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.activity.record.RecordDataActivity;
import co.evterix.app.activity.record.RecordViewModel;
import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.widget.dailog.run.DistanceCalibrationDialog;

import com.grouter.GComponentCenter;

import app.core.LoginUserHolder;
import app.base.core.resource.Resource;
import app.middleware.provider.ProviderRegistry;
import app.util2.TimeFormatter;
import app.util2.DistanceUtils;

/**
 * 校准距离
 */
public class DistanceCalibrationActivity extends AppCompactBaseActivity {

    @BindView(R.id.tv_running_data_main)
    public TextView tv_running_data_main;

    @BindView(R.id.tv_running_data1)
    public TextView tv_running_data1;

    @BindView(R.id.tv_running_data2)
    public TextView tv_running_data2;

    @BindView(R.id.tv_running_data2_unit)
    public TextView tv_running_data2_unit;

    @BindView(R.id.tv_running_data3)
    public TextView tv_running_data3;

    /**
     * Stays null until a load succeeds; the calibration, update and submit paths all return early
     * while it is null.
     */
    private RunRecord runRecord;
    /**
     * Created lazily on the first calibration click and reused afterwards.
     */
    private DistanceCalibrationDialog calibrationDialog;

    private RecordViewModel viewModel;

    /**
     * Back is swallowed, so within this class the screen closes through submitRecord, after a
     * 404 on load, or by dismissing the load-failure dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance_calibration);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing fid defaults to 0, which skips loading entirely, so runRecord stays null and
        // neither button does anything.
        int fid = intent.getIntExtra("fid", 0);
        int postRunId = intent.getIntExtra("postRunId", 0);

        viewModel = ViewModelProviders.of(this).get(RecordViewModel.class);
        if (fid != 0) {
            loadFeedInfo(fid, postRunId);
        }

    }

    private void loadFeedInfo(final int fid, final int postRunId) {
        // The observer is bound to this activity's lifecycle, so onRecordLoaded only runs while
        // the screen is active.
        viewModel.getRunRecordMutableLiveData().observe(this, this::onRecordLoaded);
        viewModel.loadRecord(fid, postRunId, false);
    }

    /**
     * The dialog argument is unused; the method exists so it can serve as the failure dialog's
     * dismiss listener.
     */
    private void finishOnDismiss(DialogInterface dialog) {
        finish();
    }

    /**
     * A 404 shows a toast and finishes the screen; any other failure shows the server
     * message, or a fallback text, and finishes when that dialog is dismissed.
     */
    private void onRecordLoaded(Resource<RunRecord> resource) {
        if (resource != null && resource.data != null) {
            this.runRecord = resource.data;
            updateViews();
        } else if (resource != null && resource.code == 404) {
            Toast.makeText(getContext(), "跑步记录已被删除", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            String message = resource != null && !TextUtils.isEmpty(resource.message) ? resource.message : "跑步记录查看失败";
            showSimpleDialog(message).setOnDismissListener(d -> finishOnDismiss(d));
        }
    }

    @OnClick(R.id.tv_running_save)
    public void onSaveClick() {
        submitRecord();
    }

    @OnClick(R.id.tv_running_calibration)
    public void onCalibrationClick() {
        if (runRecord == null) {
            return;
        }
        if (calibrationDialog == null) {
            // The dialog is seeded with the distance at the moment of the first click; later
            // clicks reuse the same instance and do not reseed it.
            calibrationDialog = DistanceCalibrationDialog.newInstance(runRecord.getMeter());
            calibrationDialog.setOnConfirmListener(meters -> applyCalibration(meters));
        }
        // Skips show() when the fragment is already attached, so a repeated tap cannot add it
        // twice.
        if (!calibrationDialog.isAdded()) {
            calibrationDialog.show(getSupportFragmentManager(), "calibration");
        }
    }

    private void applyCalibration(int meters) {
        // Both the displayed distance and the proofread distance are set to the corrected value.
        runRecord.meter = meters;
        runRecord.proofreadMeter = meters;
        // Calories are weight times kilometres times 1.036, truncated toward zero; for example,
        // weight 60 and 5000 m gives 60 × 5.0 × 1.036 = 310.8, stored as 310.
        int daka = (int) (ProviderRegistry.getUser().getMyInfo().getWeight() * meters / 1000F * 1.036);
        runRecord.setDaka(daka);
        // The record is handed to the service before the dialog closes and the views are redrawn
        // from the same modified object.
        GComponentCenter.RecordDataServiceImpl().update(runRecord);
        calibrationDialog.dismiss();
        updateViews();
    }

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, int fid, int postRunId) {
        Intent intent = new Intent(context, DistanceCalibrationActivity.class);
        intent.putExtra("fid", fid);
        intent.putExtra("postRunId", postRunId);
        context.startActivity(intent);
    }

    private void updateViews() {
        if (runRecord == null) {
            return;
        }

        // Distance text is derived from meters; pace uses meters together with seconds.
        String sunLong = DistanceUtils.formatDistance(runRecord.meter);
        tv_running_data_main.setText(sunLong);


        String averKM = DistanceUtils.formatPace(runRecord.meter, runRecord.second);
        tv_running_data1.setText(averKM);


        String useTime = TimeFormatter.formatDuration(runRecord.second, "");
        tv_running_data2.setText(useTime);
        // The unit is picked by text length alone: more than five characters selects the hour
        // unit, five or fewer the plain time unit.
        if (useTime.length() > 5) {
            tv_running_data2_unit.setText(R.string.running_map_time_hour);
        } else {
            tv_running_data2_unit.setText(R.string.running_map_time);
        }

        tv_running_data3.setText(String.valueOf(runRecord.getDaka()));
    }

    /**
     * Guards submitRecord so that repeated save taps open RecordDataActivity only once.
     */
    private boolean submitted;

    public final void submitRecord() {
        if (runRecord == null || submitted) {
            return;
        }
        submitted = true;

        Intent intent = new Intent(this, RecordDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fid", runRecord.getFid());
        bundle.putInt("postRunId", runRecord.getPostRunId());
        bundle.putInt("is_fraud", runRecord.getIs_fraud());
        bundle.putInt("uid", LoginUserHolder.getInstance().getUid());
        bundle.putBoolean("is_finish", true);
        intent.putExtras(bundle);
        startActivity(intent);

        // Finishing right after starting the next screen keeps this one off the back stack.
        finish();
    }
}
