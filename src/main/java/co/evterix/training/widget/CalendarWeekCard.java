/*
 * Draws one row of seven day cells for a chosen month and marks planned days with a small dot.
 * setYearAndMonth stores the month in currentDate and calls refresh, which rebuilds the row
 * through CalendarHelper and asks for a redraw. onDraw then hands each cell to DayCell.draw.
 * DayCell.draw uses the cell size from onSizeChanged, the shared textPaint, and the run types that
 * setPlanCalenderEntityList keys by date string. setYearAndMonth must run before refresh, because
 * the rebuild reads currentDate.
 */
package co.evterix.training.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import co.evterix.training.R;
import co.evterix.training.bean.PlanCalendarEntity;

import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日历控件
 *
 */
public class CalendarWeekCard extends View {

    /**
     * With one row, grid positions run only from 0 to 6, so only the days that fall in the month's
     * first Sunday-to-Saturday week are laid out.
     */
    private static final int ROW_COUNT = 1; // 只显示一行
    private static final int DAYS_IN_WEEK = 7; // 7天

    private Paint textPaint; // 绘制文本的画笔
    private Paint dotPaint; // 绘制圆点的画笔
    private int cellWidth; // 单元格宽度
    private int cellHeight; // 单元格高度
    /**
     * Null until setYearAndMonth runs; refresh or buildWeeks before that would throw when reading
     * its fields.
     */
    private CustomDate currentDate; // 用于标记当前
    private DateChangeListener dateListener;
    private int viewWidth; // 日历宽度
    private int viewHeight; // 日历高度
    private DayCell selectedCell; // 被选中的格子
    private float downX; // 按下时的X坐标
    private float downY; // 按下时的Y坐标
    private int touchSlop;
    /**
     * Sized by ROW_COUNT and refilled on every buildWeeks; a null slot is skipped in onDraw.
     */
    private WeekRow[] weeks = new WeekRow[ROW_COUNT];

    /** 自定义日历的行 */
    public class WeekRow {
        public int index;
        public DayCell[] cells = new DayCell[DAYS_IN_WEEK];

        /**
         * Only stores the row number; buildWeeks fills cells afterwards, and a slot stays null for
         * grid positions before the month's first day.
         */
        public WeekRow(int index) {
            this.index = index;
        }

        public void draw(Canvas canvas) {

            /** 画每一个单元格 */
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] != null)
                    cells[i].draw(canvas);
            }

        }
    }

    public CalendarWeekCard(Context context) {
        super(context);
        initPaints(context);
    }

    public CalendarWeekCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CalendarWeekCard(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
        initPaints(mContext);
    }

    public CalendarWeekCard(Context context, DateChangeListener listener) {
        super(context);
        this.dateListener = listener;
        initPaints(context);
    }


    /**
     * Each helper call reads the system clock afresh, so "today" and "current month" follow the
     * device time at rebuild.
     */
    private CalendarHelper calendarHelper = new CalendarHelper();
    /** 尺寸是否已初始化 */
    private boolean sizeInitialized;

    /** 日程日期对应的跑步类型 */
    private Map<String, Integer> runTypeByDate = new HashMap<>();


    /** 初始化画笔 */
    private void initPaints(Context context) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#E8663E"));

        ViewConfiguration config = ViewConfiguration.get(context);
        // Scaled to screen density; onTouchEvent treats a gesture as a tap only if it moved less
        // than this on both axes.
        touchSlop = config.getScaledTouchSlop();
    }


    public void notifyDateChanged() {
        // Passes currentDate as it stands, which is null if setYearAndMonth has not yet run.
        if (dateListener != null) dateListener.onDateChanged(currentDate);
    }


    /** 设置初始年月 */
    public void setYearAndMonth(int year, int month) {

        // Starts from today's year, month and day, so a zero argument keeps the current year or
        // month and the day is always today's day number.
        currentDate = new CustomDate();

        if (year != 0)
            currentDate.setYear(year);
        if (month != 0)
            currentDate.setMonth(month);
        refresh();
    }


    /** 创建CustomDate对象 */
    public CustomDate createDate(CustomDate dateModel, int day) {
        // Goes through the wrapping constructor, so a month of 13 or 0 rolls into the adjacent
        // year.
        return new CustomDate(dateModel.year, dateModel.month, day);
    }

    /** 初始化 */
    public void refresh() {
        buildWeeks();
        this.invalidate();
    }

    /** 生成日期格子 */
    private void buildWeeks() {
        // Day of month from the clock; it only affects cell states when the shown month is the
        // current month.
        int day = calendarHelper.getToday();
        int daysLastMonth = calendarHelper.getDaysInMonth(currentDate.year, currentDate.month - 1);
        int daysThisMonth = calendarHelper.getDaysInMonth(currentDate.year, currentDate.month);
        // A Sunday-based column index, 0 for Sunday through 6 for Saturday, where the month's day
        // 1 is placed.
        int firstDayOfWeek = calendarHelper.getFirstWeekdayOffset(currentDate.year, currentDate.month);
        boolean isCurrentMonth = calendarHelper.isCurrentMonth(currentDate);

        // This listener call fires on every rebuild of the current month when a listener is set,
        // before any cell is created.
        if (isCurrentMonth && this.dateListener != null) {
            this.dateListener.onDateChanged(currentDate);
        }
        int dayCounter = 0;
        for (int row = 0; row < ROW_COUNT; row++) {
            weeks[row] = new WeekRow(row);
            for (int col = 0; col < DAYS_IN_WEEK; col++) {

                int position = row * DAYS_IN_WEEK + col;
                // Example: a month starting on Wednesday gives offset 3, so columns 3 to 6 get
                // days 1 to 4 and columns 0 to 2 stay null.
                if (position >= firstDayOfWeek && position < firstDayOfWeek + daysThisMonth) {
                    dayCounter++;
                    // Every in-month cell starts as CURRENT_MONTH_DAY; the two checks below may
                    // replace it with a new cell of a different state.
                    weeks[row].cells[col] = new DayCell(createDate(currentDate, dayCounter), State.CURRENT_MONTH_DAY, col, row);
                    // row 当天所处第几行，col 当天所处第几列

                    if (isCurrentMonth && dayCounter == day) {
                        CustomDate date = createDate(currentDate, dayCounter);
                        weeks[row].cells[col] = new DayCell(date, State.TODAY, col, row);
                    }
                    // Later days of the current month become UNREACH_DAY, while earlier days keep
                    // CURRENT_MONTH_DAY.
                    if(isCurrentMonth && dayCounter > day){
                        weeks[row].cells[col] = new DayCell(createDate(currentDate, dayCounter), State.UNREACH_DAY, col, row);
                    }
                }
            }
        }
    }

    /** 绘制WeekRow */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < ROW_COUNT; i++) {
            if (weeks[i] != null) {
                weeks[i].draw(canvas);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Integer division; for example a width of 700 gives cells 100 wide, and any leftover
        // pixels stay unused at the right edge.
        this.cellWidth = w / DAYS_IN_WEEK; // 计算每个单元格的宽高
        this.cellHeight = h / ROW_COUNT;

        if (!sizeInitialized) {
            sizeInitialized = true;
        }
        // Text size follows cell width, e.g. 100-pixel cells give 25-pixel text, and DayCell.draw
        // measures with this paint.
        this.textPaint.setTextSize(cellWidth / 4f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX() - downX;
                float upY = event.getY() - downY;

                // Compares the movement between down and up with the touch slop, so a drag of that
                // size or more is not taken as a click.
                if (Math.abs(upX) < touchSlop && Math.abs(upY) < touchSlop) // 点击事件
                {
                    // Converts the down position to a column by dividing by the cell width, e.g. x
                    // of 250 with 100-pixel cells gives column 2.
                    int col = (int) (downX / cellWidth);
                    int row = (int) (downY / cellWidth);
                    // 当前选中的即为点中的
                    onDayClick(col, row);
                }
                break;
        }
        // Returning true for every event keeps the view receiving the gesture, so ACTION_UP
        // arrives after ACTION_DOWN.
        return true;
    }

    /**
     * 设置日程项
     *
     * @param planCalendarEntityList
     */
    public void setPlanCalenderEntityList(List<PlanCalendarEntity> planCalendarEntityList) {
        // Replaces earlier data rather than merging it; the list must be non-null, since size() is
        // called on it.
        runTypeByDate.clear();
        int size = planCalendarEntityList.size();
        for (int i = 0; i < size; i++) {
            // For duplicate date strings, the first entity's run type is kept and later ones are
            // ignored.
            if (!runTypeByDate.containsKey(planCalendarEntityList.get(i).toString())) {
                runTypeByDate.put(planCalendarEntityList.get(i).toString(), planCalendarEntityList.get(i).getRunType());
            }
        }
    }

    /** 日期格子的点击 */
    private void onDayClick(int col, int row) {
    }

    /**
     * 指示每天可能处于的状态
     */
    public static enum State {
        TODAY, // 今天
        CURRENT_MONTH_DAY, // 当前月显示的天
        PAST_MONTH_DAY, // 上个月显示的天
        NEXT_MONTH_DAY, // 下个月显示的天
        UNREACH_DAY, // 当月未来的
    }

    /**
     * 日期变化的监听器
     */
    public interface DateChangeListener {

        void onDateSelected(CustomDate date);
        void onDateChanged(CustomDate date);
    }

    /** 自定义的日期 */
    public class CustomDate implements Serializable {

        /**
         * Fixed version id for Java serialization of this date holder.
         */
        private static final long serialVersionUID = 1L;

        public int year;
        public int month;
        public int day;
        public int week;

        public CustomDate(int year, int month, int day) {
            // Wraps only by one step: any month above 12 becomes January of the next year and any
            // month below 1 becomes December of the previous one, e.g. (2024, 0, 5) becomes
            // 2023-12-5; the day is not checked.
            if (month > 12) {
                month = 1;
                year++;
            } else if (month < 1) {
                month = 12;
                year--;
            }
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getDay() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public int getWeek() {
            return week;
        }

        public int getYear() {
            return year;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public void setYear(int year) {
            this.year = year;
        }

        @Override
        public String toString() {
            // This exact format is the lookup key for runTypeByDate, so plan data must produce the
            // same string to be matched.
            return year+"-"+month+"- "+ day;
        }

        public CustomDate() {
            CalendarHelper helper = new CalendarHelper();
            this.year = helper.getCurrentYear();
            this.month = helper.getCurrentMonth();
            this.day = helper.getToday();
        }

    }

    /** 每一个天数View */
    public class DayCell {
        /** 这个格子代表的日期 */
        public CustomDate date;
        /** 该格子的状态 */
        public State state;
        /** 列数从0到6 */
        public int column;
        /** 哪一行,默认是第0行 */
        public int row;

        public DayCell(CustomDate date, State state, int column, int row) {
            super();
            this.date = date;
            this.state = state;
            this.column = column;
            this.row = row;
        }

        /** 绘制天数 */
        public void draw(Canvas canvas) {
            // Each state branch sets the same white colour resource, so the state does not change
            // the text colour here.
            switch (state) {
                case TODAY:// 今天
                    textPaint.setColor(ResourceUtils.getColor(R.color.white));
                    break;
                case CURRENT_MONTH_DAY: // 当前月日期
                    textPaint.setColor(ResourceUtils.getColor(R.color.white));
                    break;
                case PAST_MONTH_DAY: // 过去一个月
                case NEXT_MONTH_DAY: // 下一个月
                    textPaint.setColor(ResourceUtils.getColor(R.color.white));
                    break;
                case UNREACH_DAY: // 当月未来的
                    textPaint.setColor(ResourceUtils.getColor(R.color.white));
                    break;
            }

            String content = date.day + "";
            // Centres the text horizontally in its column, e.g. column 1, 100-pixel cells and
            // 30-pixel-wide text give x = 150 - 15 = 135.
            float textX = (float) ((column + 0.5) * cellWidth - textPaint.measureText(content) / 2);

            // Places the baseline at 70% of the cell height, lifted by half the width of the first
            // digit.
            float textY = (float) ((row + 0.7) * cellHeight - textPaint.measureText(content, 0, 1) / 2);

            canvas.drawText(content, textX, textY, textPaint);

            // Looks the date up once to skip dates without plan data, and only run type 1 gets a
            // dot.
            if (runTypeByDate.get(this.date.toString()) != null) {
                int type = runTypeByDate.get(this.date.toString());
                if (type == 1) {// 小圆点
                    // The dot sits under the text's centre, 10 dp below the baseline, with a 2 dp
                    // radius, filled with dotPaint.
                    canvas.drawCircle(textX + textPaint.measureText(content) / 2, textY + ScreenUtils.dpToPxLegacy(getContext(), 10), ScreenUtils.dpToPxLegacy(getContext(), 2), dotPaint);
                }
            }

        }
    }

    /** 日历辅助类 */
    public class CalendarHelper {
        /** 返回当前是本周第几天 星期日---1，周一---2，……，周六---7 */
        public int getDayOfWeek() {
            // Calendar.DAY_OF_WEEK is 1 for Sunday up to 7 for Saturday in the default time zone.
            Calendar cal = Calendar.getInstance();
            return cal.get(Calendar.DAY_OF_WEEK);
        }

        /* 返回当前是本月第几天 */
        public int getToday() {
            Calendar cal = Calendar.getInstance();
            return cal.get(Calendar.DAY_OF_MONTH);
        }

        /** 返回月起始日期 */
        public Date getMonthStartDate(int year, int month) {
            // Builds a year-month-01 string for parsing; on a parse failure the message is printed
            // and null is returned.
            String startTime = year + "-" + (month <= 9 ? 0 + month : month) + "-01";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = sdf.parse(startTime);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            return date;
        }

        /** 返回当前小时 */
        public int getCurrentHour() {
            Calendar cal = Calendar.getInstance();
            return cal.get(Calendar.HOUR_OF_DAY);
        }

        /** 返回当前分钟 */
        public int getCurrentMinute() {
            Calendar cal = Calendar.getInstance();
            return cal.get(Calendar.MINUTE);
        }

        /** 返回当前月份 */
        public int getCurrentMonth() {
            Calendar cal = Calendar.getInstance();
            // Calendar months are zero-based, so 1 is added to give January as 1.
            return cal.get(Calendar.MONTH) + 1;
        }

        /** 返回月份天数 */
        public int getDaysInMonth(int year, int month) {
            // Applies the same single-step wrap as CustomDate, so buildWeeks can pass month - 1
            // for January and get December of the year before.
            if (month > 12) {
                month = 1;
                year += 1;
            } else if (month < 1) {
                month = 12;
                year -= 1;
            }
            int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
            int days = 0;
            // Gregorian leap rule: 2024 and 2000 give February 29 days, while 1900 gives 28.
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                arr[1] = 29; // 闰年2月29天
            }
            try {
                days = arr[month - 1];
            } catch (Exception e) {
                e.getStackTrace();
            }
            return days;
        }

        /** 下一周的位置 */
        public CustomDate getNextWeekStart() {
            Calendar cal = Calendar.getInstance();
            // 下周周日
            cal.add(Calendar.DATE, 7 - getDayOfWeek() + 1);
            return new CustomDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        }

        /** 返回当前年份 */
        public int getCurrentYear() {
            Calendar cal = Calendar.getInstance();
            return cal.get(Calendar.YEAR);
        }

        /** 是当前月份 */
        public boolean isCurrentMonth(CustomDate date) {
            return date.year == getCurrentYear() && date.month == getCurrentMonth();
        }

        /** 是当前日期 */
        public boolean isToday(CustomDate date) {
            return date.year == getCurrentYear() && date.month == getCurrentMonth() && date.day == getToday();
        }

        /* 星期名称列表 */
        public String[] weekdayNames = new String[]{"周日","周一","周二","周三","周四","周五","周六"};

        /** 返回月起始日期的星期偏移 */
        public int getFirstWeekdayOffset(int year, int month) {
            Calendar cal = Calendar.getInstance();
            Date date = getMonthStartDate(year, month);
            cal.setTime(date);
            // Turns DAY_OF_WEEK 1 to 7 into a column from 0 to 6.
            int offset = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (offset < 0) {
                offset = 0;
            }
            return offset;
        }

        /** 返回日期偏移 */
        public int[] shiftDate(int year, int month, int day, int days) {
            int[] def = new int[3];
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            // The month argument is set as Calendar's zero-based month, while the returned month
            // is one-based, e.g. (2024, 0, 31, 1) gives {2024, 2, 1}.
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, day);
            cal.add(Calendar.DAY_OF_MONTH, days);
            def[0] = cal.get(Calendar.YEAR);
            def[1] = cal.get(Calendar.MONTH) + 1;
            def[2] = cal.get(Calendar.DAY_OF_MONTH);
            return def;
        }

    }

}
