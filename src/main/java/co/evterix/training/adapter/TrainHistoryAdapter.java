/*
 * Shows a user's past training plans and reports taps on them. setHistories copies the given
 * entries into the adapter's own list and redraws. Each bind hands one entry to its holder, which
 * fills the name, date range, finish percent, finish marker and thumbnail, and keeps the entry for
 * clicks. A tap gives the listener the holder's adapter position together with the stored entry.
 * Every holder formats dates through one SimpleDateFormat owned by the adapter.
 */
package co.evterix.training.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.upload.ImageUrlUtils;
import app.util2.FontUtils;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.training.bean.UserHisTrainPlan;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrainHistoryAdapter extends RecyclerView.Adapter<TrainHistoryAdapter.TrainHisVH> {

    private List<UserHisTrainPlan> histories;
    public OnHistoryClickListener itemClickListener;
    /**
     * Uses the pattern yyyy.MM.dd in the device's default locale and time zone, so the same
     * timestamp can fall on a different day on another device.
     */
    private SimpleDateFormat sdf;

    public TrainHistoryAdapter() {
        histories = new ArrayList<>();
        sdf = new SimpleDateFormat("yyyy.MM.dd");
    }

    /**
     * Takes epoch milliseconds and joins the two formatted days with " - ", giving text of the
     * form yyyy.MM.dd - yyyy.MM.dd; equal inputs show the same day twice.
     */
    public String formatDateRange(long startTime, long endTime) {
        Date startDate = new Date(startTime);
        String start = sdf.format(startDate);
        Date endDate = new Date(endTime);
        String end = sdf.format(endDate);
        return start + " - " + end;
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    public UserHisTrainPlan getHistory(int position) {
        return histories.get(position);
    }

    @Override
    public void onBindViewHolder(final TrainHisVH holder, int position) {
        holder.setHistory(getHistory(position));
    }

    @Override
    public TrainHisVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainHisVH(LayoutInflater.from(parent.getContext()), parent);
    }

    public void setOnItemClickListener(OnHistoryClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later edits to that list don't
     * change the rows; a null argument throws NullPointerException from addAll after the list was
     * already cleared.
     */
    public void setHistories(List<UserHisTrainPlan> userHisTrainPlanEntityList) {
        histories.clear();
        histories.addAll(userHisTrainPlanEntityList);
        notifyDataSetChanged();
    }

    public interface OnHistoryClickListener {
        void onHistoryItemClick(int position, UserHisTrainPlan history);
    }

    public class TrainHisVH extends RecyclerView.ViewHolder {

        /**
         * Holds the entry last bound to this row, for the click handler.
         */
        public UserHisTrainPlan history;

        @BindView(R2.id.iv_train_category_icon)
        public SimpleDraweeView iv_train_category_icon;
        @BindView(R2.id.tv_train_history_item_name)
        public TextView tv_train_history_item_name;
        @BindView(R2.id.tv_train_history_item_date)
        public TextView tv_train_history_item_date;
        @BindView(R2.id.tv_finish_percent)
        public TextView tv_finish_percent;
        @BindView(R2.id.iv_train_is_finish)
        public ImageView iv_train_is_finish;

        public TrainHisVH(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.train_item_his_plan, parent, false));
            ButterKnife.bind(this, itemView);

            Typeface typeface = FontUtils.getTypeface("fonts/bebasneue_bold.ttf");
            tv_finish_percent.setTypeface(typeface);
        }

        public void setHistory(UserHisTrainPlan history) {
            this.history = history;
            // String.valueOf turns the value into text; an int passed straight to setText would be
            // read as a string resource id.
            tv_finish_percent.setText(String.valueOf(history.getFinishPercent()));
            // Status 1 shows the finish marker; any other value hides it with GONE.
            iv_train_is_finish.setVisibility(history.getStatus() == 1 ? View.VISIBLE : View.GONE);
            tv_train_history_item_name.setText(history.getPlanName());
            // formatDateRange takes milliseconds, so both stored times are multiplied by 1000L;
            // the long literal keeps the product in long, so a value of 3,000,000 becomes
            // 3,000,000,000 instead of overflowing int.
            tv_train_history_item_date.setText(formatDateRange(history.getTrainStartDateline() * 1000L, history.getTrainEndDateline() * 1000L));

            // Appends a fixed processing suffix to the plan image URL through ImageUrlUtils before
            // loading it.
            String imgUrl = ImageUrlUtils.appendThumbVersion(history.getPlanImg(), "!/fw/300/compress/true/rotate/auto/format/webp/quality/90");
            iv_train_category_icon.setImageURI(imgUrl);
            // Tints the icon with the theme's TextPrimary color, looked up from the view's context
            // on each bind so that it follows the current theme.
            iv_train_category_icon.setColorFilter(PriradexExtention.getAttrColor(iv_train_category_icon.getContext(), R.attr.TextPrimary));
        }

        @OnClick(R2.id.layout_train_history)
        public void onHistoryClick(View view) {
            if (TrainHistoryAdapter.this.itemClickListener != null) {
                // getAdapterPosition() is passed unchecked, so during a pending layout update the
                // listener can receive RecyclerView.NO_POSITION (-1) along with the stored entry.
                TrainHistoryAdapter.this.itemClickListener.onHistoryItemClick(getAdapterPosition(), history);
            }
        }
    }

}
