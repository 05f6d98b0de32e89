/*
 * Shows one row per split in a RecyclerView, where each split is a string holding an integer pace.
 * The constructor scans all splits once for the smallest and largest value. Each row formats its
 * own pace and sizes a bar against the largest value. It also colours the extreme rows, sums the
 * splits up to that row for a running total, and compares with the previous split to pick an up or
 * down marker. Rows read the shared splits array and both extremes through the inner holder class.
 */
package co.evterix.app.activity.record.record_data.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;

import app.util2.TimeFormatter;

public class TrackPaceAdapter extends RecyclerView.Adapter<TrackPaceAdapter.TrackPaceVH> {

    private String[] splits;
    private int slowestPace;
    private int fastestPace;

    /**
     * Every entry must parse as an int, or Integer.parseInt throws NumberFormatException here. An
     * empty array leaves fastest at Integer.MAX_VALUE and slowest at 0.
     */
    public TrackPaceAdapter(String[] splits) {
        int fastestPace = Integer.MAX_VALUE;
        int slowestPace = 0;
        for (String pace : splits) {
            int t = Integer.parseInt(pace);
            if (t < fastestPace) {
                fastestPace = t;
            }
            if (t > slowestPace) {
                slowestPace = t;
            }
        }

        this.splits = splits;
        // If any split is 0, the minimum is 0 and is replaced by Integer.MAX_VALUE, so no row
        // matches it and none is styled fastest. For example, {0, 300, 320} gives fastest
        // MAX_VALUE and slowest 320.
        this.fastestPace = fastestPace == 0 ? Integer.MAX_VALUE : fastestPace;
        this.slowestPace = slowestPace;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return splits.length;
    }

    public String getSplit(int position) {
        return splits[position];
    }

    @NonNull
    @Override
    public TrackPaceVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrackPaceVH(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TrackPaceVH holder, int position) {
        holder.bind(position);
    }

    /**
     * Non-static so that bind can read the adapter's splits, fastestPace and slowestPace directly.
     */
    public class TrackPaceVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_node_meter)
        public TextView tvNodeMeter;
        @BindView(R.id.tv_detail_pace)
        public TextView tv_detail_pace;
        @BindView(R.id.tv_detail_duration)
        public TextView tv_detail_duration;
        @BindView(R.id.view_pace_progress)
        public View view_pace_progress;
        @BindView(R.id.up_down_flag_image_view)
        public ImageView up_down_flag_image_view;

        public TrackPaceVH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_detail_pace_v2, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sums splits[0] through splits[position] inclusive and recomputes this on every bind. For
         * example, {300, 320, 310} at position 2 gives 930.
         */
        private int getCumulativeTime(int position) {
            int ret = 0;
            for (int i = 0; i < position + 1; ++i) {
                ret += Integer.parseInt(splits[i]);
            }
            return ret;
        }

        public void bind(int position) {
            // 配速
            tvNodeMeter.setText(String.valueOf(position + 1));
            int pace = Integer.parseInt(splits[position]);
            // A zero pace shows empty text but still goes through the bar, colour and comparison
            // steps below.
            if (pace == 0) {
                tv_detail_pace.setText("");
            } else {
                String formatPace = TimeFormatter.paceToString(pace);
                // Only one '0' is prepended, so a string shorter than 5 characters stays under 6.
                // The loop then skips leading '0' and '\'' characters up to the first other one.
                // For example, "5'30\"" becomes "05'30\"" and is trimmed back to "5'30\"". A
                // string made only of those characters keeps index 0 and is shown whole.
                if (formatPace.length() < 6) {
                    formatPace = "0" + formatPace;
                }
                int index = 0;
                for (int i = 0; i < formatPace.length(); i++) {
                    char c = formatPace.charAt(i);
                    if (c != '0' && c != '\'') {
                        index = i;
                        break;
                    }
                }
                formatPace = formatPace.substring(index);
                tv_detail_pace.setText(formatPace);
            }

            // 进度条
            float percent = (float) pace / slowestPace;
            // When all splits are equal, the fastestPace != slowestPace guard leaves every row in
            // the normal style. Otherwise the minimum gets the fastest style and the maximum the
            // slowest style, and rows tied at either value share that style.
            if (fastestPace == pace && fastestPace != slowestPace) {
                view_pace_progress.setBackgroundResource(R.drawable.bg_record_pace_fastest);
                tv_detail_pace.setTextColor(Color.parseColor("#0CFA00"));
            } else if (slowestPace == pace && fastestPace != slowestPace) {
                view_pace_progress.setBackgroundResource(R.drawable.bg_record_pace_slowest);
                tv_detail_pace.setTextColor(Color.parseColor("#F70303"));
            } else {
                view_pace_progress.setBackgroundResource(R.drawable.bg_record_pace_normal);
                tv_detail_pace.setTextColor(ContextCompat.getColor(tv_detail_pace.getContext(), R.color.TextSecondary));
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_pace_progress.getLayoutParams();
            // The weight is the pace as a share of the slowest, times 100. Pace 300 against
            // slowest 400 gives 0.75 and weight 75, so the slowest row always gets weight 100.
            params.weight = percent * 100;
            view_pace_progress.setLayoutParams(params);

            // 累计时长
            tv_detail_duration.setText(TimeFormatter.secondsToDuration(getCumulativeTime(position)));

            // 与上一公里对比
            int diff3 = 0;
            // The first row has no predecessor, so diff3 stays 0 and the marker is hidden.
            if (position >= 1) {
                diff3 = Integer.parseInt(splits[position]) - Integer.parseInt(splits[position - 1]);
            }
            // A positive difference means a larger value than the previous split and shows
            // ic_record_pace_down. For example, 320 after 300 gives 20. INVISIBLE keeps the icon's
            // space, so the row layout does not shift.
            if (diff3 > 0) {
                up_down_flag_image_view.setImageResource(R.drawable.ic_record_pace_down);
                up_down_flag_image_view.setVisibility(View.VISIBLE);
            } else if (diff3 < 0) {
                up_down_flag_image_view.setImageResource(R.drawable.ic_record_pace_up);
                up_down_flag_image_view.setVisibility(View.VISIBLE);
            } else {
                up_down_flag_image_view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
