package co.evterix.app.activity.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.record.KiloNodes;
import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.activity.record.record_data.view.PaceAdapter;
import co.evterix.app.domain.RunRecord;

/**
 * A run's pace kilometre by kilometre, every row unfolded (the record page's pace card opens it).
 */
public class RecordPaceDetailActivity extends AppCompactBaseActivity {

    public static void P6(Context context, int fid, int postRunId) {
        context.startActivity(new Intent(context, RecordPaceDetailActivity.class)
                .putExtra("fid", fid).putExtra("postRunId", postRunId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("配速详情");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        RecordViewModel viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        viewModel.getRunRecordMutableLiveData().observe(this, resource -> {
            if (resource != null && resource.data instanceof RunRecord) {
                PaceAdapter adapter = new PaceAdapter(KiloNodes.getKiloNodes(resource.data),
                        ContextCompat.getColor(this, R.color.color_FF2244), ContextCompat.getColor(this, R.color.color_00CC22));
                adapter.expand();
                list.setAdapter(adapter);
            }
        });
        viewModel.loadRecord(getIntent().getIntExtra("fid", 0), getIntent().getIntExtra("postRunId", 0), false);
    }
}
