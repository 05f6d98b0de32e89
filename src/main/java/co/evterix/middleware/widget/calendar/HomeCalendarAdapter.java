/*
 * Shows a month of days as a grid of week rows and tracks one selected day. setDates pads the
 * front of the list with placeholder entries so the first real day lands under its weekday, and
 * onBindViewHolder hands each entry to VH.bind. A tap or any select method updates
 * selectedPosition and selectedWeekIndex, refreshes rows and informs the OnDateSelectListener. The
 * selected day's week row gets a gray band, so bind reads the adapter's selection fields on every
 * call and rows must be rebound whenever these fields change.
 */
package co.evterix.middleware.widget.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import co.evterix.middleware.widget.calendar.vh.HomeWeekCalendarAdapter;

import app.util2.ResourceUtils;
import app.util2.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class HomeCalendarAdapter extends RecyclerView.Adapter<HomeCalendarAdapter.VH> {
    /**
     * Holds the placeholder entries ahead of the real days once setDates has run; indexes in this
     * list are the adapter positions.
     */
    public List<HomeCalendarDate> dates;
    public RecyclerView recyclerView;
    /**
     * -1 means nothing is selected yet; getSelectedDate then falls back to the first real day.
     */
    public int selectedPosition = -1;
    /**
     * Week row of the selected day as given by getWeekIndex; bind compares each row's index with
     * it to decide where the gray band goes.
     */
    public int selectedWeekIndex = 0;
    public OnDateSelectListener listener;

    public HomeCalendarAdapter() {
        dates = new ArrayList<>();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(parent);
    }

    public static int getWeekIndex(HomeCalendarAdapter adapter, HomeCalendarDate date) {
        return adapter.getWeekdayIndex(date);
    }

    /**
     * Maps a day to its zero-based week row within its month, counting weeks from Monday, and maps
     * null and HomeWeekCalendarAdapter placeholder entries to row 0. With a one-day minimal first
     * week, a month that starts on a Sunday puts the 1st in week 1 (index 0) and Monday the 2nd in
     * week 2 (index 1).
     */
    private int getWeekdayIndex(HomeCalendarDate date) {
        int weekIndex = 0;
        if (!(date instanceof HomeWeekCalendarAdapter.PlaceholderDate) && date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY); // 设置每周的第一天为星期一
            calendar.setTime(date.getDate().toDate());

            // 获取当月的星期索引并减去1，以适应列表索引从0开始
            weekIndex = calendar.get(Calendar.WEEK_OF_MONTH) - 1;
            // WEEK_OF_MONTH is 0 for days before the first week that meets the locale's
            // minimal-days rule, which would give -1; those days stay in row 0.
            if (weekIndex < 0) {
                weekIndex = 0;
            }
        }
        return weekIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    /**
     * Selects the first real day whose day of year equals today's; with no match the selection is
     * left unchanged.
     */
    public void selectToday() {
        DateTime date = DateTime.now().withTimeAtStartOfDay();

        for (int i = 0; i < dates.size(); i++) {
            HomeCalendarDate calendarDate = dates.get(i);
            if (calendarDate instanceof PlaceholderDate) {
                continue;
            }

            DateTime dateTime = calendarDate.getDate();
            if (dateTime.getDayOfYear() == date.getDayOfYear()) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    /**
     * Selects the first real day whose day of month is 1; with no such day nothing changes.
     */
    public void selectFirstDayOfMonth() {
        for (int i = 0; i < dates.size(); i++) {
            HomeCalendarDate calendarDate = dates.get(i);
            if (calendarDate instanceof PlaceholderDate) {
                continue;
            }

            DateTime dateTime = calendarDate.getDate();
            if (dateTime.getDayOfMonth() == 1) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    /**
     * Both sides are cut to the start of the day, so the time of day never prevents a match.
     */
    public void selectDate(HomeCalendarDate date) {
        for (int i = 0; i < dates.size(); i++) {
            HomeCalendarDate calendarDate = dates.get(i);
            if (calendarDate instanceof PlaceholderDate) {
                continue;
            }

            DateTime dateTime = calendarDate.getDate().withTimeAtStartOfDay();
            DateTime compareDate = date.getDate().withTimeAtStartOfDay();
            if (dateTime.equals(compareDate)) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * With no selection, returns the first non-placeholder entry; returns null only when the list
     * is empty or holds just placeholders.
     */
    public HomeCalendarDate getSelectedDate() {
        if (selectedPosition >= 0) {
            return getItem(selectedPosition);
        } else {
            for (int i = 0; i < getItemCount(); i++) {

                if (!(getItem(i) instanceof PlaceholderDate)) {
                    return getItem(i);
                }
            }
        }
        return null;
    }

    public HomeCalendarDate getItem(int position) {
        return dates.get(position);
    }

    /**
     * Reads dates directly, so a position outside the list throws. Every row is refreshed because
     * a new week index can move the gray band to another row, and the listener is informed after
     * the refresh.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        selectedWeekIndex = getWeekIndex(this, dates.get(position));
        notifyDataSetChanged();
        if (listener != null) {
            listener.onDateSelect(position, getItem(position));
        }
    }

    /**
     * Keeps the caller's list itself and inserts into it. Joda numbers Monday 1 and Sunday 7, so
     * weekday - 1 placeholders go to the front: a list starting on a Wednesday (3) gets two, one
     * starting on a Monday gets none.
     */
    public void setDates(List<HomeCalendarDate> dates) {
        this.dates = dates;
        if (dates.size() > 0) {
            int weekday = dates.get(0).getDate().getDayOfWeek();
            if (weekday > 1) {
                for (int i = 1; i < weekday; i++) {
                    this.dates.add(0, new PlaceholderDate());
                }
            }
        } else {
            dates.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.recyclerView = mRecyclerView;
    }

    public interface OnDateSelectListener {
        void onDateSelect(int position, HomeCalendarDate date);
    }

    /**
     * Empty cell that shifts the first real day into its weekday column; it is built with all five
     * constructor arguments null, so callers skip it before reading its date.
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

    /**
     * Holder for one day cell; it keeps the date last bound so that a click can report it.
     */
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
        private Context context;
        public HomeCalendarDate date;

        public VH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_run_calendar, parent, false));
            ButterKnife.bind(this, itemView);
            context = parent.getContext();
        }

        /**
         * Hides placeholder cells (INVISIBLE keeps their slot in the grid) and returns before any
         * date is read. For real days it picks the circle, text colour and icon tint from the
         * selected, today and hasRecordAndNotFraud states, shows the marathon and training
         * markers, and draws the gray band when this cell's week row equals selectedWeekIndex.
         */
        public void bind(HomeCalendarDate date) {
            this.date = date;
            int position = getLayoutPosition();
            if (date instanceof PlaceholderDate) {
                itemView.setVisibility(View.INVISIBLE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
            if (itemView.getVisibility() != View.VISIBLE) {
                return;
            }

            DateTime dateTime = date.getDate();
            List<PublicDateOLMarathon> marathons = date.getMarathons();
            PublicDateTraining training = date.getLastTraining();

            // Compared at the start of the day, so the time part of either value does not matter.
            boolean isToday = date.getDate().withTimeAtStartOfDay().equals(DateTime.now().withTimeAtStartOfDay());
            boolean isSelected = position == selectedPosition;
            int bgColor = ResourceUtils.getColor(R.color.transparent);
            int dayOfMonthColor = PriradexExtention.getAttrColor(context, R.attr.TextSecondary);
            int textColor = dayOfMonthColor;
            // A selected day gets a red circle if it is today and a black one otherwise, and only
            // the red circle carries white text. dayOfMonthColor tints the icons below and stays
            // secondary on unselected days.
            if (isSelected) {
                bgColor = isToday ? R.drawable.shape_home_red_circle : R.drawable.shape_home_black_circle;
                if (isToday) {
                    textColor = PriradexExtention.getAttrColor(context, R.attr.TextWhite);
                    dayOfMonthColor = date.hasRecordAndNotFraud() ? PriradexExtention.getAttrColor(context, R.attr.TextPrimary) : PriradexExtention.getAttrColor(context, R.attr.TextSecondary);
                } else {
                    textColor = date.hasRecordAndNotFraud() ? PriradexExtention.getAttrColor(context, R.attr.TextPrimary) : PriradexExtention.getAttrColor(context, R.attr.TextSecondary);
                    dayOfMonthColor = date.hasRecordAndNotFraud() ? PriradexExtention.getAttrColor(context, R.attr.TextPrimary) : PriradexExtention.getAttrColor(context, R.attr.TextSecondary);
                }
            } else {
                textColor = isToday ? ResourceUtils.getColor(R.color.ThemePrimaryRed) : (date.hasRecordAndNotFraud() ? PriradexExtention.getAttrColor(context, R.attr.TextPrimary) : PriradexExtention.getAttrColor(context, R.attr.TextSecondary));
            }

            if (marathons.size() > 0) {
                iv_marathon.setVisibility(View.VISIBLE);
                iv_marathon.setColorFilter(dayOfMonthColor);
            } else {
                iv_marathon.setVisibility(View.GONE);
            }

            // A solid circle marks a completed training and a hollow circle an unfinished one.
            if (training != null) {
                if (training.isCompleted()) {
                    iv_training_run.setImageResource(R.drawable.ico_home_run_calendar_solid_circle);
                } else {
                    iv_training_run.setImageResource(R.drawable.ico_home_run_calendar_hollow_circle);
                }
                iv_training_run.setVisibility(View.VISIBLE);
                iv_training_run.setColorFilter(dayOfMonthColor);
            } else {
                iv_training_run.setVisibility(View.GONE);
            }

            tv_day_of_month.setText(dateTime.getDayOfMonth() + "");
            tv_day_of_month.setTypeface(date.hasRecordAndNotFraud() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tv_day_of_month.setTextColor(textColor);

            rl_day_of_month.setBackgroundResource(bgColor);

            // Band shape for the selected week row. Calendar numbers Sunday 1 and Monday 2 and
            // rows start on Monday, so Monday is a row's left edge and Sunday its right edge. end
            // holds the first day of this date's month and last_current its last day; days are
            // compared as formatted strings.
            if (selectedWeekIndex == getWeekIndex(HomeCalendarAdapter.this, date)) {
                Calendar lastCalendar = Calendar.getInstance();
                lastCalendar.setTime(date.getDate().toDate());
                lastCalendar.add(Calendar.MONTH, 0);
                lastCalendar.set(Calendar.DAY_OF_MONTH, 1);
                Date end_date = lastCalendar.getTime();
                String end = DateFormatter.format(end_date.getTime());
                //中间一个圆 左半圆 右半圆 透明
                Calendar lastCurrent = Calendar.getInstance();
                lastCurrent.setTime(date.getDate().toDate());
                int monthLastDay = lastCurrent.getActualMaximum(Calendar.DATE);
                lastCurrent.set(Calendar.DAY_OF_MONTH, monthLastDay);
                String last_current = DateFormatter.format(lastCurrent.getTime().getTime());
                Calendar calendarState = Calendar.getInstance();
                calendarState.setTime(date.getDate().toDate());
                int week_state = calendarState.get(Calendar.DAY_OF_WEEK);
                // True when the day stands alone in its row within the month: a Sunday that is the
                // 1st, or a Monday that is the last day.
                boolean left = (week_state == 1 && DateFormatter.format(date.getDate().toDate().getTime()).equals(end)) || (week_state == 2 && DateFormatter.format(date.getDate().toDate().getTime()).equals(last_current));
                if (left) {
                    rl_line_bg.setBackgroundResource(R.drawable.shape_home_gray_circle);
                } else {
                    // Right edges (Sunday or the month's last day) get a right half-circle, left
                    // edges (Monday or the month's first day) a left half-circle, and inner days
                    // the plain divider colour.
                    if (week_state == 1 || DateFormatter.format(date.getDate().toDate().getTime()).equals(last_current)) {
                        rl_line_bg.setBackgroundResource(R.drawable.shape_home_gray_circle_right);
                    } else {
                        if (week_state == 2 || DateFormatter.format(date.getDate().toDate().getTime()).equals(end)) {
                            rl_line_bg.setBackgroundResource(R.drawable.shape_home_gray_circle_left);
                        } else {
                            int color = PriradexExtention.getAttrColor(context, R.attr.DividingLine);
                            rl_line_bg.setBackgroundColor(color);
                        }
                    }
                }

                // These two checks repeat the single-day cases and set them to transparent after
                // the branch above.
                int color_now = ResourceUtils.getColor(R.color.transparent);
                if (week_state == 2 && DateFormatter.format(date.getDate().toDate().getTime()).equals(last_current)) {
                    rl_line_bg.setBackgroundColor(color_now);
                }
                if (week_state == 1 && DateFormatter.format(date.getDate().toDate().getTime()).equals(end)) {
                    rl_line_bg.setBackgroundColor(color_now);
                }
            } else {
                // Rows other than the selected week row get no band.
                int color = ResourceUtils.getColor(R.color.transparent);
                rl_line_bg.setBackgroundColor(color);
            }
        }

        /**
         * Rebinds only the old and new holders within one week row. A day in another row moves
         * the gray band, so the whole list is refreshed.
         */
        @OnClick(R2.id.itemView)
        public void onItemClick(View v) {
            int previousPosition = selectedPosition;
            int previousWeekIndex = selectedWeekIndex;
            // The tapped position replaces the selection directly rather than through
            // setSelectedPosition, so the listener below fires only once.
            selectedPosition = getLayoutPosition();
            selectedWeekIndex = getWeekIndex(HomeCalendarAdapter.this, dates.get(selectedPosition));
            if (previousWeekIndex != selectedWeekIndex) {
                notifyDataSetChanged();
            }
            // Only holders laid out on screen are found; off-screen positions return null, are
            // skipped, and pick up the new state at their next bind. If setRecyclerView was never
            // called, the lookup throws and is caught here, so this step rebinds no holder.
            try {
                VH previousVH = null;
                if (previousPosition >= 0) {
                    previousVH = (VH) recyclerView.findViewHolderForLayoutPosition(previousPosition);
                }
                VH currentVH = null;
                if (selectedPosition >= 0) {
                    currentVH = (VH) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                }
                if (previousVH != null) {
                    previousVH.bind(getItem(previousPosition));
                }
                if (currentVH != null) {
                    currentVH.bind(getItem(selectedPosition));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (listener != null) {
                // Reports the holder's own bound date, which is the entry at selectedPosition.
                listener.onDateSelect(selectedPosition, date);
            }
        }
    }
}
