/*
 * Shows one week of dates as a row of day cells in a RecyclerView. setDates pads the date list
 * with leading placeholders so its first entry falls on a Monday, then cuts out the seven-slot row
 * that holds a chosen entry; showWeekOf moves to another row of the same list. selectedPosition,
 * an index into the current row, is shared by the adapter and every holder: bind reads it to style
 * a cell, while clicks and the select methods write it and report the date to the listener. Clicks
 * redraw only the old and new cells, through the RecyclerView passed to setRecyclerView.
 */
package co.evterix.middleware.widget.calendar.vh;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.PublicDateOLMarathon;
import co.evterix.app.bean.PublicDateTraining;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.bean.HomeCalendarDate;

import app.util2.ResourceUtils;
import app.util2.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class HomeWeekCalendarAdapter extends RecyclerView.Adapter<HomeWeekCalendarAdapter.VH> {

    public List<HomeCalendarDate> allDates = new ArrayList<>();
    /**
     * The visible row: a subList view backed by allDates, at most seven entries; every position in
     * this class indexes into it.
     */
    public List<HomeCalendarDate> weekDates = new ArrayList<>();

    public RecyclerView recyclerView;

    /**
     * Index into weekDates of the highlighted cell, -1 meaning none; changing rows does not reset
     * it.
     */
    public int selectedPosition = -1;

    public OnDateSelectListener listener;

    /**
     * 获取当前所在的周，0-5，共6周
     */
    private int getWeekRowIndex(HomeCalendarDate date) {
        // Monday-first weeks with a one-day minimum make WEEK_OF_MONTH count the partial first
        // week as week 1, matching the padded layout: for a month starting on a Wednesday, the 1st
        // gives row 0 and Monday the 6th gives row 1. Placeholders map to row 0, the only row they
        // occupy.
        if (date instanceof PlaceholderDate) {
            return 0;
        }

        // Uses the default time zone; the week rules are set explicitly so the locale cannot
        // change them.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY); // 保证是周一为一周的第一天
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setTime(date.getDate().toDate());
        int rowIndex = calendar.get(Calendar.WEEK_OF_MONTH) - 1; // 0-5
        if (rowIndex < 0) {
            rowIndex = 0;
        }
        return rowIndex;
    }

    private List<HomeCalendarDate> getWeekDates(List<HomeCalendarDate> listAll, HomeCalendarDate date) {
        // Rows are cut by position, so the slice matches the date's week only when listAll starts
        // at the first day of that date's month, padded as setDates does. Example: row 4 of a
        // 33-entry list gives subList(28, 33), a five-day last row.
        int index = getWeekRowIndex(date);

        int ind = (index + 1) * 7;
        return listAll.subList(index * 7, ind > listAll.size() ? listAll.size() : ind);
    }

    private void updateSelectedPosition(HomeCalendarDate selectedDate) {
        // If no day matches, selectedPosition keeps its earlier value; a placeholder target
        // returns at once and leaves it unchanged.
        for (int i = 0; i < weekDates.size(); i++) {
            HomeCalendarDate date = weekDates.get(i);
            if (selectedDate instanceof PlaceholderDate) {
                return;
            }

            if (date instanceof PlaceholderDate) {
                continue;
            }
            // Both sides are truncated to start of day so different times on the same date still
            // match.
            if (date.getDate().withTimeAtStartOfDay().equals(selectedDate.getDate().withTimeAtStartOfDay())) {
                selectedPosition = i;
                break;
            }
        }
    }

    /**
     * 设置列表数据
     */
    public void setDates(List<HomeCalendarDate> dates, int page) {
        // The list is stored as given, not copied, so the placeholders inserted below also change
        // the caller's list.
        allDates = dates;

        // page indexes the padded list, counted after the placeholders are inserted.
        if (page < 0) {
            page = 0;
        }

        if (dates.size() > 0) {
            // Joda numbers Monday 1 to Sunday 7, so dow - 1 placeholders are inserted: a list
            // starting on a Wednesday (3) gets two, one starting on a Monday gets none.
            int dow = allDates.get(0).getDate().getDayOfWeek();
            if (dow > DateTimeConstants.MONDAY) {
                for (int i = 1; i < dow; i++) {
                    allDates.add(0, new PlaceholderDate());
                }
            }
        } else {
            allDates.clear();
        }

        // When page is out of range, the previous row and selection stay, but the adapter still
        // redraws.
        if (allDates.size() > page) {
            weekDates = getWeekDates(allDates, allDates.get(page));
            updateSelectedPosition(allDates.get(page));
        }
        notifyDataSetChanged();
    }

    public void selectToday() {
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        for (int i = 0; i < weekDates.size(); i++) {
            HomeCalendarDate date = weekDates.get(i);
            if (date instanceof PlaceholderDate) {
                continue;
            }

            // Matching by year and day of year finds today in the shown row; if today is not in
            // it, nothing changes and the listener is not called.
            if (date.getDate().getYear() == today.getYear() && date.getDate().getDayOfYear() == today.getDayOfYear()) {
                selectPosition(i);
                break;
            }
        }
    }

    public void selectFirstDayOfMonth() {
        for (int i = 0; i < weekDates.size(); i++) {
            HomeCalendarDate date = weekDates.get(i);
            if (date instanceof PlaceholderDate) {
                continue;
            }
            // Only the row that contains the 1st can match, so this does nothing on the month's
            // later rows.
            if (date.getDate().getDayOfMonth() == 1) {
                selectPosition(i);
                break;
            }
        }
    }

    /**
     * 显示某月某天
     */
    public void showWeekOf(HomeCalendarDate selectedDate) {
        // The selection is recomputed for the new row but not cleared, so a date missing from that
        // row keeps the old index.
        weekDates = getWeekDates(allDates, selectedDate);
        updateSelectedPosition(selectedDate);

        notifyDataSetChanged();
    }

    /* 获取选中的日期 */

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public HomeCalendarDate getSelectedDate() {
        // With no selection, the first real day of the row is returned, and null only when the row
        // holds no real day.
        if (selectedPosition >= 0) {
            return getItem(selectedPosition);
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i) instanceof PlaceholderDate) {
                    continue;
                }
                return getItem(i);
            }
        }
        return null;
    }

    public HomeCalendarDate getItem(int position) {
        return weekDates.get(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return weekDates.size();
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void selectPosition(int position) {
        // Unlike a click, this redraws the whole row and then reports the item; position must be a
        // valid index into weekDates.
        selectedPosition = position;
        notifyDataSetChanged();

        if (listener != null) {
            listener.onDateSelected(position, getItem(position));
        }
    }

    public class VH extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_day_of_month)
        public TextView tv_day_of_month;
        @BindView(R2.id.iv_marathon)
        public AppCompatImageView iv_marathon;
        @BindView(R2.id.iv_training_run)
        public AppCompatImageView iv_training_run;
        @BindView(R2.id.rl_day_of_month)
        public RelativeLayout rl_day_of_month;
        @BindView(R2.id.rl_line_bg)
        public RelativeLayout rl_line_bg;

        public Context context;
        public HomeCalendarDate boundDate;

        public VH(ViewGroup parent) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_run_calendar, parent, false));
            ButterKnife.bind(this, itemView);
            context = parent.getContext();
        }

        @OnClick(R2.id.itemView)
        public void onItemClick(View v) {
            // The old position is read before the shared field changes, so both the previously
            // selected cell and the clicked one can be rebound while every other cell keeps its
            // look.
            int oldPosition = selectedPosition;
            int newPosition = getLayoutPosition();
            selectedPosition = newPosition;

            // If setRecyclerView was never called, the lookup throws and is caught here, so the
            // selection changes with no redraw until the next full rebind; a holder that is off
            // screen comes back null and is skipped.
            try {
                VH oldHolder = null, newHolder = null;
                if (oldPosition >= 0) {
                    oldHolder = (VH) recyclerView.findViewHolderForLayoutPosition(oldPosition);
                }
                if (newPosition >= 0) {
                    newHolder = (VH) recyclerView.findViewHolderForLayoutPosition(newPosition);
                }
                if (oldHolder != null) {
                    oldHolder.bind(getItem(oldPosition));
                }
                if (newHolder != null) {
                    newHolder.bind(getItem(newPosition));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (listener != null) {
                // The date sent is the one this holder last bound, not one looked up from
                // weekDates.
                listener.onDateSelected(newPosition, boundDate);
            }
        }

        public void bind(HomeCalendarDate bindDate) {
            boundDate = bindDate;
            // The cell's own layout position is compared with the shared selectedPosition below to
            // choose its style.
            int position = getLayoutPosition();
            // Placeholders go invisible but keep their slot in the row, and return before any date
            // is read.
            if (bindDate instanceof PlaceholderDate) {
                itemView.setVisibility(View.INVISIBLE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            DateTime date = bindDate.getDate();
            List<PublicDateOLMarathon> hasMarathon = bindDate.getMarathons();
            PublicDateTraining lastTraining = bindDate.getLastTraining();

            boolean isToday = date.withTimeAtStartOfDay().equals(DateTime.now().withTimeAtStartOfDay());

            int dayColor;
            int bgColor;
            int ivColor;
            // 选中状态
            boolean selected = position == selectedPosition;
            // A selected today gets a red disc with white text; another selected day gets a black
            // disc, with text and icons in the primary colour when it has a non-fraud record and
            // the secondary colour otherwise.
            if (selected) {
                if (isToday) {
                    // 今日且选中状态
                    dayColor = PriradexExtention.getAttrColor(context, R.attr.TextWhite);
                    bgColor = R.drawable.shape_home_red_circle;
                    if (boundDate.hasRecordAndNotFraud()) {
                        ivColor = PriradexExtention.getAttrColor(context, R.attr.TextPrimary);
                    } else {
                        ivColor = PriradexExtention.getAttrColor(context, R.attr.TextSecondary);
                    }
                } else {
                    if (boundDate.hasRecordAndNotFraud()) {
                        dayColor = PriradexExtention.getAttrColor(context, R.attr.TextPrimary);
                        ivColor = PriradexExtention.getAttrColor(context, R.attr.TextPrimary);
                    } else {
                        dayColor = PriradexExtention.getAttrColor(context, R.attr.TextSecondary);
                        ivColor = PriradexExtention.getAttrColor(context, R.attr.TextSecondary);
                    }
                    bgColor = R.drawable.shape_home_black_circle;
                }
            } else {
                // 非选中状态，背景透明
                bgColor = ResourceUtils.getColor(R.color.transparent);
                // Unselected icons are always secondary; the day number uses the theme colour for
                // today, otherwise primary or secondary depending on the record.
                ivColor = PriradexExtention.getAttrColor(context, R.attr.TextSecondary);
                if (isToday) {
                    dayColor = PriradexExtention.getAttrColor(context, R.attr.ThemePrimary);
                } else if (bindDate.hasRecordAndNotFraud()) {
                    dayColor = PriradexExtention.getAttrColor(context, R.attr.TextPrimary);
                } else {
                    dayColor = PriradexExtention.getAttrColor(context, R.attr.TextSecondary);
                }
            }
            // 马拉松标记
            if (hasMarathon.size() > 0) {
                iv_marathon.setVisibility(View.VISIBLE);
                iv_marathon.setColorFilter(ivColor);
            } else {
                iv_marathon.setVisibility(View.GONE);
            }
            // 训练跑标记
            if (lastTraining != null) {
                // A completed training shows a filled circle and any other a hollow one; both take
                // the same tint as the marathon icon.
                if (lastTraining.isCompleted()) {
                    iv_training_run.setImageResource(R.drawable.ico_home_run_calendar_solid_circle);
                } else {
                    iv_training_run.setImageResource(R.drawable.ico_home_run_calendar_hollow_circle);
                }
                iv_training_run.setVisibility(View.VISIBLE);
                iv_training_run.setColorFilter(ivColor);
            } else {
                iv_training_run.setVisibility(View.GONE);
            }

            // 每月号数
            tv_day_of_month.setText("" + date.getDayOfMonth());

            // Bold marks days that have a non-fraud record.
            if (bindDate.hasRecordAndNotFraud()) {
                tv_day_of_month.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tv_day_of_month.setTypeface(Typeface.DEFAULT);
            }
            tv_day_of_month.setTextColor(dayColor);

            // 日期背景
            rl_day_of_month.setBackgroundResource(bgColor);

            // 周背景线：按周首尾及月首尾决定圆角
            Calendar cal = Calendar.getInstance();
            // firstDay and lastDay are the first and last dates of this day's month, and this day
            // is compared with them as formatted strings.
            cal.setTime(bindDate.getDate().toDate());
            cal.add(Calendar.MONTH, 0);
            cal.set(Calendar.DAY_OF_MONTH, 1);

            String firstDay = DateFormatter.formatDate(cal.getTime().getTime());
            Calendar cale = Calendar.getInstance();
            cale.setTime(bindDate.getDate().toDate());
            cale.set(Calendar.DAY_OF_MONTH, cale.getActualMaximum(Calendar.DAY_OF_MONTH));
            String lastDay = DateFormatter.formatDate(cale.getTime().getTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(bindDate.getDate().toDate());
            // Holds DAY_OF_WEEK, where Calendar numbers Sunday 1 and Monday 2.
            int rowIndex = calendar.get(Calendar.DAY_OF_WEEK);
            // Rows run Monday to Sunday, so the line's right end is rounded on Sundays and month
            // ends and its left end on Mondays and month starts: in a month starting on a
            // Wednesday, the 1st gets the left cap and Sunday the 5th the right cap. A Sunday 1st
            // or a Monday last day sits alone in its row and takes the first branch.
            if (rowIndex == Calendar.SUNDAY && DateFormatter.formatDate(bindDate.getDate().toDate().getTime()).equals(firstDay) || rowIndex == Calendar.MONDAY && DateFormatter.formatDate(bindDate.getDate().toDate().getTime()).equals(lastDay)) {
                rl_line_bg.setBackgroundResource(R.drawable.shape_home_gray_circle);
            } else if (rowIndex == Calendar.SUNDAY || DateFormatter.formatDate(bindDate.getDate().toDate().getTime()).equals(lastDay)) {
                rl_line_bg.setBackgroundResource(R.drawable.shape_home_gray_circle_right);
            } else if (rowIndex == Calendar.MONDAY || DateFormatter.formatDate(bindDate.getDate().toDate().getTime()).equals(firstDay)) {
                rl_line_bg.setBackgroundResource(R.drawable.shape_home_gray_circle_left);
            } else {
                rl_line_bg.setBackgroundColor(PriradexExtention.getAttrColor(context, R.attr.BackgroundSecondary));
            }
            // Repeats the first branch's test and replaces that drawable with a transparent
            // colour, so a one-day row shows no line.
            if (rowIndex == Calendar.MONDAY && DateFormatter.formatDate(bindDate.getDate().toDate().getTime()).equals(lastDay) || rowIndex == Calendar.SUNDAY && DateFormatter.formatDate(bindDate.getDate().toDate().getTime()).equals(firstDay)) {
                rl_line_bg.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
            }
        }
    }

    /**
     * Receives an index into the current row together with its date, both on a click and from
     * selectPosition.
     */
    public static interface OnDateSelectListener {
        void onDateSelected(int position, HomeCalendarDate date);
    }

    /**
     * Fills the slots before the first real day; it is built with all-null arguments, so every
     * loop checks for it before reading a date.
     */
    public class PlaceholderDate extends HomeCalendarDate {
        public PlaceholderDate() {
            super(null, null, null, null, null);
        }

        @Override
        public String toString() {
            return "占位";
        }
    }
}
