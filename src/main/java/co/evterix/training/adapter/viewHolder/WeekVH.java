/*
 * Holds one week row of seven DayOfWeekVH cells and binds them for a given Monday. setDateRange
 * must run before bindWeek, which uses the stored range to disable days outside it, marks the cell
 * whose weekday matches the selected one and passes the click listener to every cell.
 */
package co.evterix.training.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evterix.training.R;
import co.evterix.app.bean.JRDate;

import training.util.TrainDateUtils;

public class WeekVH extends RecyclerView.ViewHolder {


    public DayOfWeekVH.OnDayClickListener listener;

    public DayOfWeekVH[] dayViews = new DayOfWeekVH[7];
    public JRDate weekStartDate;
    public JRDate weekEndDate;

    public WeekVH(LayoutInflater inflater, ViewGroup container) {
        super(inflater.inflate(R.layout.train_layout_week, container, false));
        ButterKnife.bind(this, itemView);


        // The layout's first seven children are taken as the cells, Monday first.
        for (int i = 0; i < dayViews.length; i++) {
            View view = ((ViewGroup) itemView).getChildAt(i);
            dayViews[i] = new DayOfWeekVH(view);
        }

    }

    /**
     * 验证该日期是否在范围内，若是，返回相对开始日期的偏移天数，否则返回-1
     */
    public int getDayOffsetIfValid(JRDate date) {
        // weekStartDate holds the range start, not a week start, so the offset counts from the
        // first day of the range.
        int offset = TrainDateUtils.daysBetween(weekStartDate, date);
        JRDate offsetDate = new JRDate(weekStartDate);
        offsetDate.addDays(offset);
        if (offsetDate.getTimeInMillis() > weekEndDate.getTimeInMillis()) {
            return -1;
        }else {
            return offset;
        }
    }

    /**
     * 显示周数据
     */
    public void bindWeek(long start, int dayOfWeek, boolean[] dots) {
        JRDate startDate = new JRDate(start);

        for (int i = 0; i <7; i++) {
            DayOfWeekVH dayView = dayViews[i];
            // Set on every bind, so a listener given after construction still reaches the cells.
            dayView.setListener(listener);

            JRDate jrDate = new JRDate(startDate);
            jrDate.addDays(i);
            int offset = getDayOffsetIfValid(jrDate);

            boolean isShowDot = dots[i];
            boolean selected = false;
            // A dayOfWeek of -1 matches no day, leaving the week unselected.
            if (jrDate.getDayOfWeek() == dayOfWeek) {
                selected = true;
            }
            // Any negative offset, not only -1, marks the day as outside the range.
            if (offset < 0) {
                dayView.itemView.setEnabled(false);
                dayView.bind(jrDate.getYear(), jrDate.getMonth(), jrDate.getDayOfMonth(), selected, isShowDot,false);
            }else {
                dayView.itemView.setEnabled(true);
                dayView.bind(jrDate.getYear(), jrDate.getMonth(), jrDate.getDayOfMonth(), selected, isShowDot,true);
            }
        }
    }

    public void setOnDayClickListener(DayOfWeekVH.OnDayClickListener listener) {
        this.listener = listener;
    }

    public void setDateRange(long startTime, long endTime) {
        weekStartDate = new JRDate(startTime);
        weekEndDate = new JRDate(endTime);
    }
}
