/*
 * Loads the warm-up named by mWid, keeps its steps and shows the one at mStepPosition: a header
 * with position/total and the title, the subtitle below it, and a RecyclerView of the step's
 * commentary lines. playBefore and playNext move by one step through showStep. showStep ignores
 * positions outside the list and hides the before or next button at either end. closeDetail
 * finishes the screen.
 */
package co.evterix.warmup.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.warmup.R;
import co.evterix.warmup.bean.WarmUpStep;

import com.grouter.GRouter;
import com.grouter.RouterField;

import app.api.misc.ApiFactory;
import app.lib.warmup.api.WarmUpApi;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A warm-up step's detail (GActivityCenter.WarmUpStepDetailActivity, from the playing warm-up's step
 * name): the step's title and purpose and its commentary lines, with buttons to the step before and
 * after it.
 */
public class WarmUpStepDetailActivity extends AppCompactBaseActivity {
    @RouterField("mStepPosition")
    public int mStepPosition;
    @RouterField("mWid")
    public int mWid;

    public ImageView mIvBefore;
    public ImageView mIvNext;
    public TextView mBigContentTv;
    public TextView mSmallContentTv;
    public ImageView mStepDetailCloseIv;
    public RecyclerView mRecyclerView;

    private final List<WarmUpStep> steps = new ArrayList<>();
    /**
     * The adapter's backing list. Only showStep changes it, clearing and refilling it before
     * notifyDataSetChanged.
     */
    private final List<String> lines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GRouter.inject(this);
        setContentView(R.layout.activity_warm_up_step_detail);
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row is a bare TextView holding one commentary line, read from lines by index.
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(lines.get(position));
            }

            @Override
            public int getItemCount() {
                return lines.size();
            }
        });
        ApiFactory.createWarmup(WarmUpApi.class).getWarmUp(mWid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(warmUp -> {
                    steps.addAll(warmUp.getSteps());
                    // The requested position is clamped into the list: with 5 steps, mStepPosition
                    // 9 shows step 5 and -2 shows step 1. An empty list gives max(0, -1) = 0,
                    // which showStep ignores.
                    showStep(Math.max(0, Math.min(mStepPosition, steps.size() - 1)));
                }, error -> showToast(R.string.warmup_list_failed));
    }

    private void showStep(int position) {
        // Out-of-range positions return before mStepPosition changes, so playNext on the last step
        // leaves everything as it was.
        if (position < 0 || position >= steps.size()) return;
        mStepPosition = position;
        WarmUpStep step = steps.get(position);
        // For the third of 5 steps, titled Lunge, the header reads "3/5 Lunge".
        mBigContentTv.setText((position + 1) + "/" + steps.size() + " " + step.getStepTitle());
        mSmallContentTv.setText(step.getStepSubTitle());
        lines.clear();
        // A step without a subtitle shows an empty list, since lines was cleared above.
        if (step.getSubtitle() != null) {
            for (WarmUpStep.WarmUpSubtitleBean.ContentBean line : step.getSubtitle().getContent()) {
                lines.add(line.getText());
            }
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mIvBefore.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        mIvNext.setVisibility(position == steps.size() - 1 ? View.GONE : View.VISIBLE);
    }

    public void playBefore() {
        showStep(mStepPosition - 1);
    }

    public void playNext() {
        showStep(mStepPosition + 1);
    }

    public void closeDetail() {
        finish();
    }
}
