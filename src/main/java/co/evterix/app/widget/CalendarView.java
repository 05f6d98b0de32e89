/*
 * Draws a month calendar as a Monday-first grid of up to 42 cells and turns the in-month cells
 * into tap targets. onMeasure resets the shown date to today, builds the Calendar and a
 * CalendarStyle, and fixes the view to the screen width and a height of 38 dp per row. onLayout
 * derives header, row and column sizes plus paints. Each onDraw rebuilds dayNumbers for the
 * current month, draws the header, range background and per-day markers, and refills boundaries.
 * onTouchEvent reports to the listener every Boundary whose box contains the touch. setData
 * supplies record days, marathon and training-plan maps keyed by day of month, and setCalendarData
 * changes the month shown by the next draw.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import co.evterix.app.R;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.training.bean.TrainDetailPlanData;

import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {
    private CalendarStyle style;
    private Calendar calendar;
    private Date currentDate;
    private Date startDate;
    private Date endDate;
    private Date monthStartDate;
    private Date monthEndDate;
    /**
     * Index of the cell holding day 1; cells before it show the previous month's trailing days.
     */
    private int firstDayOffset;
    /**
     * Index just past the month's last day; cells from here on show the next month's days,
     * numbered from 1.
     */
    private int monthEndIndex;

    /**
     * Days of the month with a run record; only the day number is matched, not the month.
     */
    private List<Integer> recordDates = new ArrayList<>();

    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;

    /**
     * Keyed by day of month; an entry marks that day only when its own month and year match the
     * ones saved by setData.
     */
    public Map<Integer, TrainDetailPlanData> trainPlanMap = new HashMap<>();
    private Context context;

    /**
     * Filled by setData; until then they are 0, so no training plan matches.
     */
    private int todayDay;
    private int todayMonth;
    private int todayYear;

    /**
     * Tap targets rebuilt on every draw, one for each day inside the current month.
     */
    private List<Boundary> boundaries = new ArrayList<>();
    //每个单元格内的数字
    private int[] dayNumbers = new int[42];

    /**
     * One tappable day cell: a ±12 dp box around the cell centre, the day number, and any marathon
     * or plan attached to it. The type is 0 for a plain day, 1 for a marathon, 2 for a training
     * plan and 4 for both.
     */
    public class Boundary implements Serializable {
        public int type;
        public Point pointLeftTop;
        public Point pointRightBottom;
        public OLMarathonV2 olMarathon;
        public TrainDetailPlanData trainPlan;
        public int dateDay;

        public Boundary(int type, Point pointMin, Point pointMax, OLMarathonV2 _olMarathon, int _date, TrainDetailPlanData _trainPlan) {
            super();
            this.type = type;
            this.pointLeftTop = pointMin;
            this.pointRightBottom = pointMax;
            olMarathon = _olMarathon;
            trainPlan = _trainPlan;
            dateDay = _date;
        }

    }

    public interface BoundaryClickListener {
        public void onBoundaryClick(Boundary boundary);
    }

    public CalendarView(Context context) {
        super(context);
        this.context = context;


    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


    }

    /**
     * Rebuilds the 42 cell numbers for the month of currentDate and records firstDayOffset,
     * monthEndIndex and the dates of the first and last visible cells. The calendar's time of day
     * is carried along from currentDate.
     */
    private void updateDayNumbers() {
        calendar.setTime(currentDate);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; moving Sunday to 8 and then
        // subtracting 2 maps Monday to 0 and Sunday to 6.
        if (weekday == Calendar.SUNDAY) {
            weekday = 8;
        }
        weekday -= 2;
        firstDayOffset = weekday;
        dayNumbers[weekday] = 1;
        int monthDayNumber;
        if (weekday > 0) {
            // On a lenient Calendar, day 0 rolls back to the previous month's last day, giving the
            // number to count down from in the leading cells.
            calendar.set(Calendar.DAY_OF_MONTH, 0);
            monthDayNumber = calendar.get(Calendar.DAY_OF_MONTH);

            for (int i = weekday - 1; i >= 0; --i) {
                dayNumbers[i] = monthDayNumber--;
            }
            // The calendar is still in the previous month, so this makes monthStartDate the date
            // of cell 0; with offset 0 it stays on day 1 of the current month.
            calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[0]);
        }
        monthStartDate = calendar.getTime();

        // Moving forward one month and setting day 0 lands on the current month's last day, which
        // gives the number of days in the month.
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        monthDayNumber = calendar.get(Calendar.DAY_OF_MONTH);

        // Day 1 is already stored at the offset, so the loop fills days 2 through the last day;
        // e.g. offset 2 with 30 days fills cells 3 to 31.
        for (int i = 1; i < monthDayNumber; ++i) {
            dayNumbers[weekday + i] = i + 1;
        }

        // Because the offset is at most 6 and a month has at most 31 days, this is at most 37, so
        // some trailing cells always follow.
        monthEndIndex = weekday + monthDayNumber;

        // For offset 2 and 30 days, monthEndIndex is 32 and cells 32 to 41 hold 1 to 10.
        for (int i = monthEndIndex; i < 42; ++i) {
            dayNumbers[i] = (i - monthEndIndex + 1);
        }

        // Moves from the month's last day to day 1 of the next month, so that setting day
        // dayNumbers[41] below makes monthEndDate the date of the last cell.
        if (monthEndIndex < 42) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[41]);
        monthEndDate = calendar.getTime();

    }

    public class CalendarStyle {

        public float density;
        public int viewWidth;
        public int viewHeight;
        public float headerHeight;
        public float columnWidth;
        public float rowHeight;
        public Paint weekTextPaint;
        public Paint dayTextPaint;
        public Paint highlightPaint;
        public Path gridPath;
        public int shadowColor = Color.parseColor("#4d000000");
        private int lightTextColor = Color.parseColor("#CCCCCC");
        private int darkTextColor = Color.parseColor("#47484D");
        public int rangeColor = Color.parseColor("#99CCFF");

        public String[] weekTitles = new String[]{
                "一", "二", "三", "四", "五", "六", "日",
        };

        private CalendarStyle() {
        }

        /**
         * Must run after viewWidth and viewHeight are set, as onMeasure does before onLayout calls
         * this. The header row gets 0.91 of one seventh of the height; e.g. a height of 700 gives
         * a header of 91 and six rows of 101.5. Both text sizes are 30 % of a column width.
         */
        public void initialize(Context context) {
            weekTitles = context.getResources().getStringArray(R.array.week_text);
            headerHeight = (float) ((viewHeight / 7F + viewHeight / 7F * 0.3F) * 0.7); // 顶部离日历的距离
            rowHeight = (viewHeight - headerHeight) / 6;
            columnWidth = viewWidth / 7F;
            weekTextPaint = new Paint();
            weekTextPaint.setColor(lightTextColor);
            weekTextPaint.setAntiAlias(true);
            weekTextPaint.setTextSize(columnWidth * 0.3F);

            dayTextPaint = new Paint();
            dayTextPaint.setColor(darkTextColor);
            dayTextPaint.setAntiAlias(true);
            dayTextPaint.setTextSize(columnWidth * 0.3F);
            gridPath = new Path();
            gridPath.rLineTo(viewWidth, 0);
            gridPath.moveTo(0, headerHeight);
            gridPath.rLineTo(viewWidth, 0);

            for (int i = 1; i < 6; ++i) {
                gridPath.moveTo(0, headerHeight + i * rowHeight);
                gridPath.rLineTo(viewWidth, 0);
                gridPath.moveTo(i * columnWidth, 0);
                gridPath.rLineTo(0, viewHeight);
            }
            gridPath.moveTo(columnWidth * 6, 0);
            gridPath.rLineTo(0, viewHeight);

            highlightPaint = new Paint();
            highlightPaint.setAntiAlias(true);
            highlightPaint.setStyle(Paint.Style.FILL);
            highlightPaint.setColor(rangeColor);
        }
    }

    /**
     * The given array becomes the view's own dayNumbers, so the next draw's updateDayNumbers
     * writes into the caller's array. Null marathon or plan maps keep the previous maps, while a
     * null record list clears the records. Today's day, month (1-based) and year are saved for
     * matching training plans.
     */
    public void setData(int[] tDate, List<Integer> recordDayNumberList, SparseArray<OLMarathonV2> _olMarathonMap, Map<Integer, TrainDetailPlanData> _trainDetailPlanMap) {

        dayNumbers = tDate;
        if (recordDayNumberList == null) {
            recordDates = new ArrayList<Integer>();
        } else {
            recordDates = recordDayNumberList;
        }
        if (_olMarathonMap != null) {
            marathonMap = _olMarathonMap;
        }
        if (_trainDetailPlanMap != null) {
            trainPlanMap = _trainDetailPlanMap;
        }
        Calendar calendar = Calendar.getInstance();
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        todayMonth = 1 + calendar.get(Calendar.MONTH);
        todayYear = calendar.get(Calendar.YEAR);

        // Old tap targets are dropped at once; new ones appear only after the next onDraw.
        boundaries.clear();
        invalidate();
    }

    private void drawTodayIcon(Canvas canvas, int index, int rangeColor) {
        int position = getColumn(index);
        int row = getRow(index);

        style.highlightPaint.setColor(rangeColor);
        Bitmap todayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_today);
        // getColumn and getRow are 1-based, hence the minus 1. The bitmap's top-left corner sits
        // 20 dp left of the cell centre and 16 dp above it.
        canvas.drawBitmap(todayBitmap, style.columnWidth * (position - 1) + style.columnWidth / 2 - ScreenUtils.dpToPxLegacy(context, 16) - ScreenUtils.dpToPxLegacy(context, 4), style.headerHeight + (row - 1) * style.rowHeight + style.rowHeight / 2 - ScreenUtils.dpToPxLegacy(context, 16), style.highlightPaint);

    }

    private void drawRangeBackground(Canvas canvas) {

        // Nothing is drawn when the start-to-end range lies wholly outside the visible
        // first-to-last cell dates.
        if (endDate.before(monthStartDate) || startDate.after(monthEndDate)) {
            return;
        }
        // Holds the cell indices of the start date and the end date; -1 means that date was not
        // found.
        int[] indexOfStartAndEnd = new int[]{-1, -1};
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, -1);
        // The search runs through the leading, current and trailing cells in turn, each against
        // the matching month on the calendar, and stops once the end date is found.
        findSection(0, firstDayOffset, calendar, indexOfStartAndEnd);
        if (indexOfStartAndEnd[1] == -1) {
            calendar.setTime(currentDate);
            findSection(firstDayOffset, monthEndIndex, calendar, indexOfStartAndEnd);
        }
        if (indexOfStartAndEnd[1] == -1) {
            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, 1);
            findSection(monthEndIndex, 42, calendar, indexOfStartAndEnd);
        }

        // A start before the visible grid is drawn from the first cell.
        if (indexOfStartAndEnd[0] == -1) {
            indexOfStartAndEnd[0] = 0;
        }
        if (indexOfStartAndEnd[1] == -1) {
            // An end after the visible grid runs to the last drawn cell: 41 when a sixth row is
            // shown, 34 otherwise.
            indexOfStartAndEnd[1] = dayNumbers[35] >= 30 ? 41 : 34;
        }

        for (int i = indexOfStartAndEnd[0]; i <= indexOfStartAndEnd[1]; i++) {
            drawTodayIcon(canvas, i, style.rangeColor);
        }
    }

    /**
     * Matching uses Date.compareTo equality, so a cell matches only when its time of day also
     * equals that of startDate or endDate; this holds here because every date is derived from
     * currentDate. The end date is checked after the start date, so a range of one day fills both
     * slots in a single pass.
     */
    private void findSection(int startIndex, int endIndex, Calendar calendar, int[] indexOfStartAndEnd) {
        for (int i = startIndex; i < endIndex; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[i]);
            Date date = calendar.getTime();
            if (date.compareTo(startDate) == 0) {
                indexOfStartAndEnd[0] = i;
            }
            // Select end date
            if (date.compareTo(endDate) == 0) {
                indexOfStartAndEnd[1] = i;
                break;
            }
        }
    }

    /**
     * get column of index
     */
    private int getColumn(int index) {
        // Returns 1 to 7 for Monday through Sunday.
        return index % 7 + 1;
    }

    /*
     * get row of index
     */
    private int getRow(int index) {
        return index / 7 + 1;
    }

    private boolean isBeforeMonth(int index) {
        return index < firstDayOffset;
    }

    private boolean isAfterMonth(int index) {
        return index >= monthEndIndex;
    }

    private boolean hasRecord(int day) {
        return recordDates.contains(day);
    }

    public List<Boundary> getBoundarys() {
        return boundaries;
    }

    public void getCalendatData() {
        Date curDate = calendar.getTime();
    }

    public String getYearAndmonth() {
        calendar.setTime(currentDate);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
    }


    private SparseArray<OLMarathonV2> marathonMap;

    @Override

    public void onDraw(Canvas canvas) {
        // Before onMeasure and onLayout have built the style, only the superclass drawing runs.
        if (style == null || style.weekTextPaint == null || style.weekTitles == null) {
            super.onDraw(canvas);
            return;
        }
        // Week titles share one baseline at three quarters of the header height and are centred in
        // their columns.
        float y = style.headerHeight * 3 / 4;

        for (int i = 0; i < style.weekTitles.length; i++) {
            float x = style.columnWidth * i + (style.columnWidth - style.weekTextPaint.measureText(style.weekTitles[i])) / 2;

            canvas.drawText(style.weekTitles[i], x, y, style.weekTextPaint);
        }
        // Runs on every draw, so cell contents always follow currentDate whatever setData passed
        // in.
        updateDayNumbers();
        // Cell 35 holds a current-month day (30 or more) only when a sixth row is needed; trailing
        // numbers there are at most 8. Likewise, cell 28 holds 21 or more only when a fifth row is
        // needed. Otherwise four rows fit, and 10 dp is kept free below them.
        if (dayNumbers[35] >= 30) {
            style.rowHeight = (style.viewHeight - style.headerHeight - ScreenUtils.dpToPxLegacy(context, 10)) / 6;
        } else if (dayNumbers[28] >= 21) {
            style.rowHeight = (style.viewHeight - style.headerHeight - ScreenUtils.dpToPxLegacy(context, 10)) / 5;
        } else {
            style.rowHeight = (style.viewHeight - style.headerHeight - ScreenUtils.dpToPxLegacy(context, 10)) / 4;
        }
        drawRangeBackground(canvas);

        boundaries.clear();
        // When there is no sixth row, cells 35 to 41 are neither drawn nor made tappable.
        int count = dayNumbers[35] >= 30 ? 42 : 35;
        for (int i = 0; i < count; ++i) {
            int position = getColumn(i);
            int row = getRow(i);

            y = style.headerHeight + (row - 1) * style.rowHeight + style.rowHeight / 2;
            float x = style.columnWidth * (position - 1) + style.columnWidth / 2;
            // check day before this month or after this month
            if (isBeforeMonth(i) || isAfterMonth(i)) {
                continue;
            }
            // The tap box is taken before y moves to the text baseline, so it stays centred on the
            // cell.
            Point pointMin = new Point((int) (x - ScreenUtils.dpToPxLegacy(context, 12)), (int) (y - ScreenUtils.dpToPxLegacy(context, 12)));
            Point pointMax = new Point((int) (x + ScreenUtils.dpToPxLegacy(context, 12)), (int) (y + ScreenUtils.dpToPxLegacy(context, 12)));

            // Half the width of the first digit approximates half the glyph height, which lowers
            // the baseline so the number looks vertically centred.
            y += style.dayTextPaint.measureText(dayNumbers[i] + "", 0, 1) / 2;
            int type = 0;

            boolean tagMarathon = null != marathonMap && null != marathonMap.get(dayNumbers[i]);
            TrainDetailPlanData trainDetailPlanData = trainPlanMap.get(dayNumbers[i]);
            // getMonth is compared after adding 1, so it is 0-based, while todayMonth is 1-based.
            boolean trainPlan = null != trainDetailPlanData && trainDetailPlanData.getMonth() + 1 == todayMonth && trainDetailPlanData.getYear() == todayYear;
            boolean tagRunLog = hasRecord(dayNumbers[i]);
            OLMarathonV2 olMarathonV2 = tagMarathon ? marathonMap.get(dayNumbers[i]) : null;
            TrainDetailPlanData trainPlanItem = trainPlan ? trainPlanMap.get(dayNumbers[i]) : null;
            // The dot is drawn 8 dp below the baseline with a 2 dp radius. The orange colour stays
            // on the shared text paint until a later branch resets it.
            if (trainPlan) {
                type = 2;
                style.dayTextPaint.setColor(Color.parseColor("#E8663E"));
                canvas.drawCircle(x, y + ScreenUtils.dpToPxLegacy(context, 8), ScreenUtils.dpToPxLegacy(context, 2), style.dayTextPaint);
            }

            // Marathon days show an icon instead of the day number; the icon differs by whether
            // the day has a run record.
            if (tagMarathon && tagRunLog) { // 完赛
                type = 1;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_marathon_has_record);
                canvas.drawBitmap(bitmap, x - ScreenUtils.dpToPxLegacy(context, 5), y - ScreenUtils.dpToPxLegacy(context, 12), style.dayTextPaint);
            }
            if (tagMarathon && !tagRunLog) {
                type = 1;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_marathon_no_record);
                canvas.drawBitmap(bitmap, x - ScreenUtils.dpToPxLegacy(context, 5), y - ScreenUtils.dpToPxLegacy(context, 12), style.dayTextPaint);
            }
            // A marathon with a plan overrides both earlier types with 4.
            if (tagMarathon && trainPlan) {
                type = 4;
            }

            float measureTextWidth = style.dayTextPaint.measureText(dayNumbers[i] + "");
            x -= measureTextWidth / 2;

            // Days without a marathon draw the number in white when a run record exists and in
            // gray otherwise.
            if (!tagMarathon && tagRunLog) { // 白色数字字体
                style.dayTextPaint.setColor(ResourceUtils.getColor(R.color.white));
                canvas.drawText(dayNumbers[i] + "", x, y, style.dayTextPaint);
            }
            if (!tagMarathon && !tagRunLog) {
                style.dayTextPaint.setColor(Color.parseColor("#666666"));
                canvas.drawText(dayNumbers[i] + "", x, y, style.dayTextPaint);
            }

            Boundary boundary = new Boundary(type, pointMin, pointMax, olMarathonV2, dayNumbers[i], trainPlanItem);
            // Appended on every draw and cleared before each draw's cells and in setData.
            boundaries.add(boundary);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputes sizes and paints on every layout pass, from the values onMeasure just set.
        style.initialize(context);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Each measure pass resets the shown month to today and the range to today only, replacing
        // any date given earlier through setCalendarData.
        currentDate = new Date();
        endDate = currentDate;
        startDate = currentDate;
        calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        style = new CalendarStyle();
        style.density = getResources().getDisplayMetrics().density;
        style.viewWidth = getResources().getDisplayMetrics().widthPixels;
        // The height is 38 dp times the row count plus one row for the header. The row count is
        // read from the dayNumbers content before this pass's draw rebuilds it.
        if (dayNumbers[35] >= 30) {
            style.viewHeight = ScreenUtils.dpToPxLegacy(context, 38) * 7;
        } else if (dayNumbers[28] >= 21) {
            style.viewHeight = ScreenUtils.dpToPxLegacy(context, 38) * 6;
        } else {
            style.viewHeight = ScreenUtils.dpToPxLegacy(context, 38) * 5;
        }

        // The parent's specs are ignored; the view is always exactly the screen width and the
        // computed height.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(style.viewWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(style.viewHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // There is no check of the event action, so the listener runs for each event delivered
        // here, whatever its action. The boxes use strict bounds, so a touch exactly on an edge
        // matches nothing.
        List<Boundary> bounds = getBoundarys();
        if (null != bounds && bounds.size() > 0) {
            for (Boundary boundary : bounds) {
                if (event.getX() > boundary.pointLeftTop.x && event.getX() < boundary.pointRightBottom.x) {
                    if (event.getY() > boundary.pointLeftTop.y && event.getY() < boundary.pointRightBottom.y) {
                        if (null != listener) {
                            listener.onBoundaryClick(boundary);
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public BoundaryClickListener listener;

    /**
     * Needs calendar from onMeasure. The next draw shows the month of this date.
     */
    public void setCalendarData(Date date) {
        currentDate = date;
        calendar.setTime(date);
        invalidate();
    }

    public void setCalendarListener(BoundaryClickListener _listener) {
        listener = _listener;
    }

}
