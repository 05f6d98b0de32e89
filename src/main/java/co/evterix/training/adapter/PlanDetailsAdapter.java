/*
 * Lists the days of a training plan in a RecyclerView, grouped under year-month header rows.
 * setPlanDetails sorts the details by day order and inserts a PlanDetailTitle before the first day
 * of each new year-month, so one list holds both kinds of row and getItemViewType tells them apart
 * by class. Each day row derives its date from planStartTime plus its day order. planStartTime
 * must be set before setPlanDetails, since the headers are computed from it only then. A click on
 * a day row looks the detail up again by day order and hands it to onItemClickListener.
 */
package co.evterix.training.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.JRDate;
import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.training.bean.PlanDetail;

import app.util2.ResourceUtils;
import app.util2.SystemUtils;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 训练计划详情Adapter
 */
public class PlanDetailsAdapter extends RecyclerView.Adapter<PlanDetailsAdapter.TrainPlanDetailBaseVH> {

    private static final int TYPE_DETAIL = 0;
    private static final int TYPE_TITLE = 1;

    /**
     * Because of the inserted titles, adapter positions do not equal day orders.
     */
    private List<PlanDetail> planDetails = new ArrayList<>(); //含按年月插入的title项

    public long planStartTime;

    public PlanDetailsAdapter() {
        // Read once here: monthNames is indexed by month minus 1, and weekNames by getDayOfWeek
        // minus 2, with negative results shifted up by 7.
        monthNames = ResourceUtils.getStringArray(R.array.month_text);
        weekNames = ResourceUtils.getStringArray(R.array.week_text_v2);

    }

    public PlanDetail getItem(int position) {
        return planDetails.get(position);
    }

    @Override
    public int getItemCount() {
        return planDetails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type depends only on whether the entry is a PlanDetailTitle.
        if (getItem(position) instanceof PlanDetailTitle) {
            return TYPE_TITLE;
        } else {
            return TYPE_DETAIL;
        }
    }

    /**
     * Returns the first detail entry (not a title row) with that order, or null if none matches.
     */
    public  PlanDetail findDetailByDayOrder( int dayOrder) {
        for ( PlanDetail detail : planDetails) {
            if (!(detail instanceof PlanDetailTitle) && detail.getDetailDayOrder() == dayOrder) {
                return detail;
            }
        }
        return null;
    }


    @Override
    public void onBindViewHolder(TrainPlanDetailBaseVH viewHolder, int position) {
        if (getItemViewType(position) == TYPE_TITLE) {
            TrainPlanDetailTitleVH vh = (TrainPlanDetailTitleVH) viewHolder;
            PlanDetailTitle planDetailTitle = (PlanDetailTitle) planDetails.get(position);

            if (SystemUtils.isChineseLanguage()) {
                vh.tv_plan_detail_title.setText(ResourceUtils.getString(R.string
                                .train_start_plan_item_calendar_date, planDetailTitle.getYear(),
                        planDetailTitle.getMonth()));
            } else {
                // Titles store months 1 to 12, hence the minus 1 when indexing monthNames.
                String month = monthNames[planDetailTitle.getMonth() - 1];
                vh.tv_plan_detail_title.setText(ResourceUtils.getString(R.string
                                .train_start_plan_item_calendar_date, planDetailTitle.getYear(),
                        month));
            }

        } else {
            TrainPlanDetailVH vh = (TrainPlanDetailVH) viewHolder;
            PlanDetail detail = planDetails.get(position);
            JRDate mJrDate = new co.evterix.app.bean.JRDate
                    (planStartTime);

            // Day order 0 is the start date itself and day order 31 falls 31 days later; the day
            // of month is zero-padded, so 7 shows as "07".
            mJrDate.addDays(detail.getDetailDayOrder());
            int dayOfWeek = mJrDate.getDayOfWeek() - 2;

            vh.tv_plan_detail_day.setText(String.format("%02d", mJrDate.getDayOfMonth()));
            // Example: getDayOfWeek 1 gives -1, which wraps to index 6, while 2 gives index 0.
            vh.tv_plan_detail_week.setText(weekNames[dayOfWeek < 0 ? dayOfWeek + 7 : dayOfWeek]);
            vh.tv_plan_detail_title.setText(detail.getDetailName());

            // The row keeps only the day order, and the click handler finds the detail again from
            // it.
            vh.setDayOrder(detail.getDetailDayOrder());

        }
    }

    @Override
    public TrainPlanDetailBaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new TrainPlanDetailTitleVH(LayoutInflater.from(parent.getContext()),
                    parent);
        } else {
            return new TrainPlanDetailVH(LayoutInflater.from(parent.getContext()), parent);
        }
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPlanDetails(List<PlanDetail> planDetails) {
        // sortByDayOrder sorts the caller's list in place; the copy keeps the inserted titles out
        // of that list.
        List<PlanDetail> list = sortByDayOrder(planDetails);
        this.planDetails = new ArrayList<PlanDetail>(list);

        int lastYear = -1;
        int lastMonth = -1;

        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < this.planDetails.size(); i++) {
            PlanDetail detail = this.planDetails.get(i);
            // Uses the device's default Calendar time zone. The day count is multiplied as an int
            // first, and only the final multiplication by 1000L is done in long.
            calendar.setTimeInMillis(planStartTime + detail.getDetailDayOrder() * 3600 * 24 * 1000L);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            // Example: details in March, March and April get a title before the first March day
            // and another before the April day.
            if (year > lastYear || month > lastMonth) {
                // 年月变化时在该项前插入年月标题项
                this.planDetails.add(i, new PlanDetailTitle(year, month + 1));
                // Skips past the inserted title so that i points at the detail again; the size
                // bound grows with each insertion, so the loop still reaches the last detail.
                i++;
                lastYear = year;
                lastMonth = month;
            }
        }
        notifyDataSetChanged();
    }

    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int dayOrder, PlanDetail planDetail);
    }

    public class TrainPlanDetailBaseVH extends RecyclerView.ViewHolder {

        public TrainPlanDetailBaseVH(View itemView) {
            super(itemView);
        }

    }

    /**
     * These empty defaults are replaced in the constructor, whose body runs after the field
     * initializers.
     */
    public String[] monthNames = new String[0];
    public String[] weekNames = new String[0];
    public class TrainPlanDetailVH extends TrainPlanDetailBaseVH {
        @BindView(R2.id.tv_start_plan_detail_day)
        public TextView tv_plan_detail_day;
        @BindView(R2.id.tv_start_plan_detail_week)
        public TextView tv_plan_detail_week;
        @BindView(R2.id.tv_start_plan_detail_title)
        public TextView tv_plan_detail_title;

        @OnClick(R2.id.linear_plan_detail)
        public void onPlanDetailClick(View view) {
            // Clicks do nothing until a listener is set.
            if (onItemClickListener != null) {
                // The detail passed on is the first non-title entry with this day order, so when
                // day orders repeat it may belong to an earlier row.
                onItemClickListener.onItemClick(view, dayOrder, findDetailByDayOrder(dayOrder));
            }
        }

        public TrainPlanDetailVH(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.train_list_start_plan_detail, parent, false));
            ButterKnife.bind(this, itemView);

        }

        @Setter
        public  int dayOrder;

    }



    public class TrainPlanDetailTitleVH extends TrainPlanDetailBaseVH {
        @BindView(R2.id.tv_start_plan_detail_header_date)
        public TextView tv_plan_detail_title;

        public TrainPlanDetailTitleVH(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.train_list_start_plan_title, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Sorts the given list in place by ascending day order and returns that same list; entries
     * with equal day orders keep their relative order, since Collections.sort is stable.
     */
    public List<PlanDetail> sortByDayOrder(List<PlanDetail> planDetail) {
        Collections.sort(planDetail, new Comparator<PlanDetail>() {
            @Override
            public int compare(PlanDetail pL, PlanDetail pR) {
                return pL.getDetailDayOrder() - pR.getDetailDayOrder();
            }
        });
        return planDetail;
    }

    /**
     * Header row placed in planDetails among the real details; month runs from 1 to 12, because
     * setPlanDetails adds 1 to Calendar's zero-based month.
     */
    public class PlanDetailTitle extends PlanDetail {
        @Getter
        @Setter
        private int year;
        @Getter
        @Setter
        private int month;

        public PlanDetailTitle(int y, int m) {
            this.year = y;
            this.month = m;
        }
    }
}
