/*
 * Shows running statistics for a week, month or year: period tabs, left and right arrows to step
 * through records, a chart and totals. setData takes the three record lists from a summary and
 * selects entry 0 of each. Tab and arrow clicks change pageIndex or that tab's current record,
 * then call loadSelectedRecord, which copies title, chart data and totals into fields that
 * showData renders. If any current record is null, an empty chart sized to the current calendar
 * week, month or year is drawn instead.
 */
package co.evterix.app.ui.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.HistoryRecordMonthRecord;
import co.evterix.app.bean.HistoryRecordSummaryRecord;
import co.evterix.app.bean.HistoryRecordWeekRecord;
import co.evterix.app.bean.HistoryRecordYearRecord;
import co.evterix.app.db.MyInfo;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MonthChart;
import co.evterix.feed.ui.listener.OnDoubleClickListener;
import co.evterix.im.R;

import app.progress.guide.RecordGuidePopup;
import base.common.app.format.MonthNames;
import app.util2.TimeFormatter;
import app.util2.DistanceUtils;
import app.util2.DistanceFormatter;
import app.util2.PreferenceStore;
import app.util2.SystemUtils;
import app.util2.NumberFormatter;
import app.util2.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 记录详情页 统计数据
 */
public class RecordStatisView extends FrameLayout {
    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    @BindView(co.evterix.app.R.id.tv_tab_week)
    public TextView tvWeek;
    @BindView(co.evterix.app.R.id.tv_tab_month)
    public TextView tvMonth;
    @BindView(co.evterix.app.R.id.tv_tab_year)
    public TextView tvYear;

    @BindView(co.evterix.app.R.id.tv_statis_tip)
    public TextView tvStatisTip;

    @BindView(co.evterix.app.R.id.iv_left)
    public ImageView mIvLeft;
    @BindView(co.evterix.app.R.id.iv_right)
    public ImageView mIvRight;

    @BindView(co.evterix.app.R.id.tv_value)
    public TextView tvValue;
    @BindView(co.evterix.app.R.id.view_monthchart)
    public MonthChart mMonthchart;
    @BindView(co.evterix.app.R.id.tv_y_distance_max)
    public TextView tvYDistanceMax;
    @BindView(co.evterix.app.R.id.tv_y_distance_middle)
    public TextView tvYDistanceMiddle;
    @BindView(co.evterix.app.R.id.tv_y_distance_min)
    public TextView tvYDistanceMin;


    @BindView(co.evterix.app.R.id.rl_ordinate)
    public RelativeLayout rlOrdinate;
    @BindView(co.evterix.app.R.id.tv_run_num)
    public TextView tvRunNum;
    @BindView(co.evterix.app.R.id.tv_run_volume)
    public TextView tvRunVolume;
    @BindView(co.evterix.app.R.id.tv_run_speed)
    public TextView tvRunSpeed;
    @BindView(co.evterix.app.R.id.tv_run_time)
    public TextView tvRunTime;
    @BindView(co.evterix.app.R.id.tv_run_consume)
    public TextView tvRunConsume;


    /**
     * Currently shown record for each tab; each is an element of the matching list below, or null
     * once navigation runs off a list end.
     */
    private HistoryRecordWeekRecord weekRecord;
    private HistoryRecordMonthRecord monthRecord;
    private HistoryRecordYearRecord yearRecord;

    /**
     * These summary fields are filled by loadSelectedRecord for the selected tab and read only by
     * showData, so the two must run in that order.
     */
    private String titleText;
    private int totalTimes;//当前汇总的记录数
    private int totalDistance;//当前汇总的总里程
    private int totalDuration;//当前汇总的总时长
    private int totalCalories;//当前汇总的总卡路里
    private float[] chartData;//图表数据
    /**
     * Chart index passed to MonthChart along with the data; -1 is used for the year tab.
     */
    private int chartTipIndex = -1;

    private int pageIndex = 0;//当前选中的标签：0 周，1 月，2 年

    /**
     * Initialised empty so the size checks in updateTabs and onDoubleClick work before setData
     * runs; setData replaces them with the summary's lists.
     */
    private List<HistoryRecordWeekRecord> weekList = new ArrayList<>();
    private List<HistoryRecordMonthRecord> monthList = new ArrayList<>();
    private List<HistoryRecordYearRecord> yearList = new ArrayList<>();
    /**
     * Kept for getString calls and for building the guide popup in showTipOnce.
     */
    private Context context;

    public RecordStatisView(Context context) {
        this(context, null);
    }

    public RecordStatisView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordStatisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, because bind looks the annotated views up
        // among this view's children.
        inflate(context, co.evterix.app.R.layout.view_record_statis, this);
        ButterKnife.bind(this);
        this.context = context;
        // Needs the bound tab views, so it must run after bind or the tab fields would still be
        // null.
        bindTabClicks();
    }

    // 更新周、月、年统计状态
    private void updateTabs() {
        tvWeek.setSelected(pageIndex == 0);
        tvMonth.setSelected(pageIndex == 1);
        tvYear.setSelected(pageIndex == 2);
        tvStatisTip.setText(pageIndex == 0 ? getContext().getString(co.evterix.app.R.string.record_statis_weekly) :
                (pageIndex == 1 ? getContext().getString(co.evterix.app.R.string.record_statis_monthly) : getContext().getString(co.evterix.app.R.string.record_statis_yearly)));

        // Until every list has at least one entry, an empty chart for today's period is drawn;
        // with data present, loadSelectedRecord draws the chart.
        if (weekList.size() < 1 || monthList.size() < 1 || yearList.size() < 1) {
            Calendar calendar = Calendar.getInstance();
            switch (pageIndex) {
                case 0:
                    // 本周，周一为0
                    chartTipIndex = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                    break;
                case 1:
                    // 本月，日期转为从0开始的下标
                    chartTipIndex = calendar.get(Calendar.DATE) - 1;
                    break;
                case 2:
                    chartTipIndex = calendar.get(Calendar.MONTH);
                    break;
            }
            // Bar count is 7 for a week, the days of the current month for a month (Calendar.MONTH
            // is zero-based, hence +1), and 12 for a year.
            mMonthchart.setEmptyChart(pageIndex == 0 ? 7 : (pageIndex == 1 ? DateFormatter.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1) : 12), chartTipIndex);
        }
    }

    /**
     * 绑定统计点击
     */
    private void bindTabClicks() {
        // Each tab gets its own TabClickListener holding its page number (0 week, 1 month, 2
        // year), wrapped so single and double taps reach different callbacks.
        tvWeek.setOnClickListener(new OnDoubleClickListener(new TabClickListener(0)));

        tvMonth.setOnClickListener(new OnDoubleClickListener(new TabClickListener(1)));

        tvYear.setOnClickListener(new OnDoubleClickListener(new TabClickListener(2)));
    }

    /**
     * Handles taps on one tab. A single tap only switches tabs; a double tap also resets that
     * tab's record to entry 0 of its list.
     */
    public class TabClickListener implements OnDoubleClickListener.DoubleClickCallback {
        private int position;

        public TabClickListener(int positon) {
            this.position = positon;
        }

        @Override
        public void onDoubleClick(View v) {
            //双击回到最新一条记录
            if (weekList.size() < 1 || monthList.size() < 1 || yearList.size() < 1) {
                return;
            }
            // Records are compared by reference, so changed is true only when a different list
            // element was current, including when it was null.
            boolean changed = false;
            switch (position) {
                case 0:
                    if (weekRecord != weekList.get(0)) {
                        changed = true;
                        weekRecord = weekList.get(0);
                    }
                    break;
                case 1:
                    if (monthRecord != monthList.get(0)) {
                        changed = true;
                        monthRecord = monthList.get(0);
                    }
                    break;
                case 2:
                    if (yearRecord != yearList.get(0)) {
                        changed = true;
                        yearRecord = yearList.get(0);
                    }
                    break;
            }
            //如果导航定位已经不在最新的页面上，或者点击事件与当前指示位置不同时，切换第一个
            if (changed || pageIndex != position) {
                pageIndex = position;
                updateTabs();
                loadSelectedRecord();
                trackStatisTab(position);
            }
        }

        @Override
        public void onSingleClick(View v) {
            // Switching keeps that tab's current record, so returning to a tab shows the period
            // last viewed there.
            if (pageIndex != position) {
                pageIndex = position;
                updateTabs();
                loadSelectedRecord();
                trackStatisTab(position);
            }
        }
    }

    /**
     * Left moves to the next higher list index, toward the end of the list away from entry 0;
     * updateArrows hides this arrow when no such entry exists.
     */
    @OnClick(co.evterix.app.R.id.iv_left)
    public void onLeftClick() {
        View tip = null;
        switch (pageIndex) {
            case 0:
                weekRecord = nextWeek(weekRecord);
                tip = tvWeek;
                break;
            case 1:
                monthRecord = nextMonth(monthRecord);
                tip = tvMonth;
                break;
            case 2:
                yearRecord = nextYear(yearRecord);
                tip = tvYear;
                break;
        }
        // The guide popup anchors on the active tab and appears at most once per user.
        showTipOnce(tip);
        //切换到新的记录
        loadSelectedRecord();
    }

    /**
     * Right moves to the next lower list index, back toward entry 0.
     */
    @OnClick(co.evterix.app.R.id.iv_right)
    public void onRightClick() {
        View tip = null;
        switch (pageIndex) {
            case 0:
                weekRecord = previousWeek(weekRecord);
                tip = tvWeek;
                break;
            case 1:
                monthRecord = previousMonth(monthRecord);
                tip = tvMonth;
                break;
            case 2:
                yearRecord = previousYear(yearRecord);
                tip = tvYear;
                break;
        }
        showTipOnce(tip);
        loadSelectedRecord();
    }

    //设置周、月、年统计数据
    public void setData(HistoryRecordSummaryRecord summaryRecord) {
        // Runs before the lists are replaced, so on the first call it sees the empty initial lists
        // and draws an empty chart; loadSelectedRecord below then overwrites it. With a null
        // summary that empty chart stays.
        updateTabs();
        if (null == summaryRecord) return;
        weekList = summaryRecord.getWeekDatas();
        monthList = summaryRecord.getMonthDatas();
        yearList = summaryRecord.getYearDatas();
        // Each tab starts on entry 0 of its list, the same entry a double tap returns to.
        weekRecord = weekList.get(0);
        monthRecord = monthList.get(0);
        yearRecord = yearList.get(0);
        loadSelectedRecord();
    }

    /**
     * Returns the entry one index lower, or null when weekRecord is at index 0 or not in the list
     * (which includes null). The other five neighbour methods follow the same rule for their own
     * lists.
     */
    private HistoryRecordWeekRecord previousWeek(HistoryRecordWeekRecord weekRecord) {
        int index = weekList.indexOf(weekRecord);
        if (index == -1 || index == 0) return null;
        return weekList.get(index - 1);
    }

    private HistoryRecordWeekRecord nextWeek(HistoryRecordWeekRecord weekRecord) {
        int index = weekList.indexOf(weekRecord);
        // Null at the last index, e.g. with 3 weeks and weekRecord at index 2.
        if (index == -1 || index == weekList.size() - 1) return null;
        return weekList.get(index + 1);
    }

    private HistoryRecordMonthRecord previousMonth(HistoryRecordMonthRecord monthRecord) {
        int index = monthList.indexOf(monthRecord);
        if (index == -1 || index == 0) return null;
        return monthList.get(index - 1);
    }

    private HistoryRecordMonthRecord nextMonth(HistoryRecordMonthRecord monthRecord) {
        int index = monthList.indexOf(monthRecord);
        if (index == -1 || index == monthList.size() - 1) return null;
        return monthList.get(index + 1);
    }

    private HistoryRecordYearRecord previousYear(HistoryRecordYearRecord yearRecord) {
        int index = yearList.indexOf(yearRecord);
        if (index == -1 || index == 0) return null;
        return yearList.get(index - 1);
    }

    private HistoryRecordYearRecord nextYear(HistoryRecordYearRecord yearRecord) {
        int index = yearList.indexOf(yearRecord);
        if (index == -1 || index == yearList.size() - 1) return null;
        return yearList.get(index + 1);
    }

    //展示记录详情数据
    private void showData() {
        tvValue.setText(titleText);
        tvRunNum.setText(getContext().getString(co.evterix.app.R.string.record_statis_total_times, totalTimes));
        tvRunVolume.setText(DistanceFormatter.formatDistance(totalDistance));
        String speed = DistanceUtils.formatSpeed(totalDistance, totalDuration);
        tvRunSpeed.setText(speed);
        tvRunTime.setText(TimeFormatter.formatDuration(totalDuration));
        int kcal = totalCalories / 1000;
        // Calories are divided by 1000 first; above 99999 the value is shown in units of 10000
        // with a "w" suffix, e.g. 123456 becomes 12.3456 before padToTwoDecimals formats it.
        tvRunConsume.setText(kcal > 99999 ? (NumberFormatter.padToTwoDecimals(kcal / 10000f) + "w") : String.valueOf(kcal));
        // The chart is reset before new data is set, and redrawn only after the axis labels are
        // filled.
        mMonthchart.resetChart();
        mMonthchart.setChartData(chartData, chartTipIndex);
        // The top axis label is the chart's maximum truncated to an int, and the middle label is
        // half of it.
        int distance = (int) mMonthchart.getMaxData();
        tvYDistanceMax.setText(String.valueOf(distance));
        // Half of an int always ends in .0 or .5, so only whole results lose the suffix, e.g. 20
        // gives "10" and 15 gives "7.5".
        String distanceMiddle = String.valueOf(distance / 2f).replace(".0", "");//去掉整数值末尾的 .0
        tvYDistanceMiddle.setText(distanceMiddle);
        mMonthchart.refreshChart();
        // Arrow visibility depends on the record just loaded, so it is updated last.
        updateArrows();
    }

    //选中图表提示新手引导
    private void showTipOnce(View anchor) {
        if (anchor == null)
            return;
        // The flag is stored per user id, so each account sees the guide once on this device.
        String preferenceKey = "RecordStatisDialog_" + MyInfo.getInstance().uid;
        if (PreferenceStore.getInstance().getBoolean(preferenceKey, false)) return;
        RecordGuidePopup popup = new RecordGuidePopup(context);
        popup.setupContent(context);
        popup.toggle(anchor);
        // The flag is written right after the popup is toggled, so later arrow clicks skip it.
        PreferenceStore.getInstance().putBoolean(preferenceKey, true);
    }

    //按当前标签（周、月、年）加载选中的统计记录并展示
    private void loadSelectedRecord() {
        // A null in any of the three records, not only the selected tab's, gives the empty chart.
        // The return skips showData, so the text fields keep whatever they showed before.
        if (weekRecord == null || monthRecord == null || yearRecord == null) {
            //没有数据时，按本周、本月或本年显示空图表
            Calendar calendar = Calendar.getInstance();
            switch (pageIndex) {
                case 0:
                    // 本周，周一为0
                    chartTipIndex = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                    break;
                case 1:
                    // 本月，日期转为从0开始的下标
                    chartTipIndex = calendar.get(Calendar.DATE) - 1;
                    break;
                case 2:
                    chartTipIndex = calendar.get(Calendar.MONTH);
                    break;
            }
            mMonthchart.setEmptyChart(pageIndex == 0 ? 7 : (pageIndex == 1 ? DateFormatter.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1) : 12), chartTipIndex);
            return;
        } else if (pageIndex == 0) {
            // The year comes from getYear() plus 1900 and the month from getMonth() plus 1, as
            // each week bound is read that way.
            String datePrefixFrom = context.getString(co.evterix.app.R.string.record_year, String.valueOf(weekRecord.firstDayOfWeek.getYear() + 1900));
            String datePrefixTo = context.getString(co.evterix.app.R.string.record_year, String.valueOf(weekRecord.lastDayOfWeek.getYear() + 1900));
            String dateFrom = context.getString(co.evterix.app.R.string.record_month_to_date, String.valueOf(weekRecord.firstDayOfWeek.getMonth() + 1), String.valueOf(weekRecord.firstDayOfWeek.getDate()));
            String dateTo = context.getString(co.evterix.app.R.string.record_month_to_date, String.valueOf(weekRecord.lastDayOfWeek.getMonth() + 1), String.valueOf(weekRecord.lastDayOfWeek.getDate()));
            // The end date repeats its year only when the week spans two years; otherwise the
            // title reads as one year prefix, the start date, " - " and the end date.
            titleText = datePrefixFrom + dateFrom + " - " + (weekRecord.firstDayOfWeek.getYear() != weekRecord.lastDayOfWeek.getYear() ? datePrefixTo : "") + dateTo;
            chartData = weekRecord.getData();
            chartTipIndex = weekRecord.tipIndex;
            totalTimes = weekRecord.allCount;
            totalDistance = weekRecord.allDistance;
            totalDuration = weekRecord.allDuration;
            totalCalories = weekRecord.allDaka;
        } else if (pageIndex == 1) {
            // The localized title is replaced by English month name and year when the system
            // language is English.
            titleText = context.getString(co.evterix.app.R.string.year_month_total_km, String.valueOf(monthRecord.year), String.valueOf(monthRecord.month));
            //统计-月标题-英文
            if (SystemUtils.isEnglishLanguageType())
                titleText = MonthNames.getEnglishMonthName(monthRecord.month) + " " + monthRecord.year;
            chartData = monthRecord.getData();
            chartTipIndex = monthRecord.tipIndex;
            totalTimes = monthRecord.allCount;
            totalDistance = monthRecord.allDistance;
            totalDuration = monthRecord.allDuration;
            totalCalories = monthRecord.allDaka;
        } else if (pageIndex == 2) {
            // Dots are stripped from the formatted year string for this title.
            titleText = context.getString(co.evterix.app.R.string.record_year, String.valueOf(yearRecord.year)).replace(".", "");
            chartData = yearRecord.getData();
            // Unlike the week and month tabs, the year tab never takes a tip index from its
            // record.
            chartTipIndex = -1;
            totalTimes = yearRecord.allCount;
            totalDistance = yearRecord.allDistance;
            totalDuration = yearRecord.allDuration;
            totalCalories = yearRecord.allDaka;
        }
        showData();
    }

    /**
     * 更新左右切换的箭头状态
     */
    private void updateArrows() {
        // An arrow is shown only when its neighbour method finds an entry, so arrow clicks move
        // only within the list.
        switch (pageIndex) {
            case 0:
                mIvLeft.setVisibility(nextWeek(weekRecord) == null ? GONE : VISIBLE);
                mIvRight.setVisibility(previousWeek(weekRecord) == null ? GONE : VISIBLE);
                break;
            case 1:
                mIvLeft.setVisibility(nextMonth(monthRecord) == null ? GONE : VISIBLE);
                mIvRight.setVisibility(previousMonth(monthRecord) == null ? GONE : VISIBLE);
                break;
            case 2:
                mIvLeft.setVisibility(nextYear(yearRecord) == null ? GONE : VISIBLE);
                mIvRight.setVisibility(previousYear(yearRecord) == null ? GONE : VISIBLE);
                break;
        }
    }

    /**
     * Sends a tab-specific analytics event; any position other than 0, 1 or 2 sends nothing.
     */
    private void trackStatisTab(int positon) {
        switch (positon) {
            case 0:
                new AnalyticsManager.Builder().buildTrack("数据统计-周");
                break;
            case 1:
                new AnalyticsManager.Builder().buildTrack("数据统计-月");
                break;
            case 2:
                new AnalyticsManager.Builder().buildTrack("数据统计-年");
                break;
        }
    }

    /**
     * Holds one tab label inflated from item_record_statis_tab and bound through ButterKnife.
     */
    public class TabVH extends RecyclerView.ViewHolder {
        @BindView(co.evterix.app.R.id.tab_text)
        public TextView textView;

        public TabVH(LayoutInflater inflater, ViewGroup parent, String text) {
            // Inflated with a null parent, so the parent argument is not used here.
            super(inflater.inflate(co.evterix.app.R.layout.item_record_statis_tab, null));
            ButterKnife.bind(this, itemView);
            textView.setText(text);
        }
    }

    /**
     * Only stores the index; tabs and chart change on the next updateTabs or loadSelectedRecord
     * call, e.g. through setData.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Returns the bound inner content layout rather than this view itself.
     */
    public View getView() {
        return llContent;
    }
}
