/*
 * Pages through a date range one calendar week per page, each page a WeekVH whose seven cells run
 * Monday to Sunday. setTimeRange must run first: it sizes the page count and holder cache and
 * fills weekOrders with each cell's day index counted from the range start. bindWeek turns those
 * indexes into a Monday timestamp, a selected weekday and dot flags, and selectOrder moves the
 * pager to the page holding a given index.
 */
package co.evterix.training.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.evterix.app.bean.JRDate;
import co.evterix.training.adapter.viewHolder.DayOfWeekVH;
import co.evterix.training.adapter.viewHolder.WeekVH;
import co.evterix.training.bean.TrainData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import training.util.TrainDateUtils;

public class WeekPagerAdapter extends PagerAdapter {

    public int pageCount = 4;
    /**
     * Holders stay cached by page after destroyItem, so a page that comes back reuses its views.
     */
    public WeekVH[] weekHolders = new WeekVH[4];

    public List<int[]> weekOrders = new ArrayList<>();
    public int selectedOrder = 0;
    public long startTime;
    public long endTime;
    /**
     * Entry n holds the data for day n of the range, the same index as an order in weekOrders.
     */
    public List<TrainData> trainDatas = new ArrayList<>();


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public int getSelectedOrder() {
        return selectedOrder;
    }

    /**
     * 获取指定的周
     */
    public int getPositionOfOrder(int order){

        // An order found on no page, such as one past the end of the range, falls back to page 0.
        for (int i = 0; i < weekOrders.size(); i++) {

            int[] daysOfWeek = weekOrders.get(i);
            for (int j = 0; j < daysOfWeek.length; j++) {
                if (daysOfWeek[j] == order) {
                    return i;
                }
            }



        }
        return 0;
    }

    /**
     * 获取该周的第一天
     */
    public int getWeekStartOrder(int position){
         // Page 0 starts before the range, so the start day itself, order 0, is returned instead
         // of its negative first entry.
         if (position == 0) {
             return 0;
         }
        return weekOrders.get(position)[0];

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * 设置日期范围
     */
    public void setTimeRange(long start, long end){

        this.startTime = start;
        this.endTime = end;

        JRDate startDate = new co.evterix.app.bean.JRDate(start);
        JRDate endDate = new co.evterix.app.bean.JRDate(end);

        // Next week's Monday begins the first whole week; DAY_OF_WEEK 2 is Calendar.MONDAY.
        Calendar calendar = startDate.getCalendar();
        calendar.add(Calendar.WEEK_OF_YEAR, 1);
        calendar.set(Calendar.DAY_OF_WEEK, 2);
        long firstMondayTime = calendar.getTimeInMillis();

        calendar = endDate.getCalendar();
        calendar.set(Calendar.DAY_OF_WEEK, 2);
        long lastMondayTime = calendar.getTimeInMillis();
        // Whole days, rounded so that an hour lost to a clock change drops none: Mondays 14 days
        // apart give 14.
        int daysSpan = (int) Math.round((lastMondayTime - firstMondayTime) / (1000.0 * 3600.0 * 24.0));

        // Whole weeks between the two Mondays, plus one page each for the start's week and the
        // end's week: Mondays 7 days apart give 1 + 2 = 3 pages.
        pageCount = daysSpan / 7;
        pageCount = pageCount + 2;

        // Holders already built keep their positions; new slots stay null until instantiateItem
        // fills them.
        WeekVH[] old = weekHolders;

        weekHolders  = new WeekVH[pageCount];
        for (int i = 0; i< weekHolders.length; i++) {
            if (old.length > i) {
                weekHolders[i] = old[i];
            }
        }

        // Must follow the field updates above, since fillWeekOrders reads startTime and endTime
        // from the fields.
        fillWeekOrders(weekOrders, pageCount);

    }

    public void fillWeekOrders(List<int[]> data, int pageCount) {

        data.clear();
        for (int i = 0; i < pageCount; i++) {
            int[] daysOfWeek = new int[7];

            int daysLeftInWeek = TrainDateUtils.getDaysLeftInWeek(startTime);
            int daysSpan = TrainDateUtils.getDaysSpan(startTime, endTime);

            for (int j = 0; j < daysOfWeek.length; j++) {
                int order;
                if (i == 0) {
                    // With daysLeftInWeek 5, page 0 holds -2 to 4, and page 1 then holds 5 to 11.
                    order = j - (7-daysLeftInWeek);
                }else {
                    order = (i -1)*7 + daysLeftInWeek + j;
                }

                // Days past the range get Integer.MIN_VALUE, so every order >= 0 check skips them.
                if (order > daysSpan) {
                    order = Integer.MIN_VALUE;
                }

                daysOfWeek[j] = order;


            }

            data.add(daysOfWeek);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        WeekVH weekVH;

        if (weekHolders[position] == null) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            weekVH = new WeekVH(inflater, container);
            weekVH.setOnDayClickListener(new DayClickForwarder());
            weekHolders[position] = weekVH;
        }else {
            weekVH = weekHolders[position];
        }

        // Rebinding on each call picks up the current selection and data when getItemPosition
        // forces pages to be rebuilt.
        bindWeek(position);
        container.addView(weekVH.itemView);
        return weekVH.itemView;
    }

    /**
     * 显示周的数据
     */
    public void bindWeek(int position) {

        if (weekHolders[position] != null) {
            weekHolders[position].setDateRange(startTime, endTime);
            int dayOfWeekInt = -1;

            boolean[] dots = new boolean[7];
            for (int i = 0; i < 7; i++) {
                int order = weekOrders.get(position)[i];

                if (order >= 0) {
                    if (order == selectedOrder) {
                        // Maps cell index to a Calendar weekday: index 0, Monday, gives 2 and
                        // index 6, Sunday, gives 1; -1 stays when the selection is on another
                        // page.
                        dayOfWeekInt = i == 6 ? 1 : i + 2;
                    }
                    if (trainDatas.size() > order) {
                        // A dot marks a day whose data exists and whose detail type is not 2.
                        dots[i] = trainDatas.get(order).getPlanDetail().getDetailType() != 2;
                    }
                }
            }

            JRDate jr = new co.evterix.app.bean.JRDate(startTime);
            // Steps to the page's first day, which lies before the range start on page 0, then
            // back to that week's Monday.
            jr.addDays(weekOrders.get(position)[0]);
            Calendar calendar = jr.getCalendar();
            calendar.set(Calendar.DAY_OF_WEEK, 2);
            long mondayTime = calendar.getTimeInMillis();
            weekHolders[position].bindWeek(mondayTime, dayOfWeekInt, dots);
        }



    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * 选择指定日期
     */
    public void selectOrder(ViewPager pager, int  order) {
        if (order >=0) {
            int selectedItem =  pager.getCurrentItem();
            selectedOrder = order;
            int position = getPositionOfOrder(order);

            // A page within one step of the current one may already be built and would keep its
            // old highlight, so all pages are rebuilt.
            if (Math.abs(selectedItem - position) < 2) {
                notifyDataSetChanged();
            }
            pager.setCurrentItem(position);
        }
    }

    public class DayClickForwarder implements DayOfWeekVH.OnDayClickListener {


        @Override
        public void onDayClick(View view, int year, int month, int dayOfMonth) {
            JRDate jrDate = new co.evterix.app.bean.JRDate(year, month, dayOfMonth);
            // Only the selection and the listener change here; no page is rebound.
            selectedOrder = TrainDateUtils.getDayIndex(startTime, endTime, jrDate.getTimeInMillis());
            if (onDayOfWeekClickListener != null) {
                onDayOfWeekClickListener.onDayOfWeekClick(selectedOrder);
            }
        }
    }

    public interface OnDayOfWeekClickListener {
        void onDayOfWeekClick(int order);
    }

    public OnDayOfWeekClickListener onDayOfWeekClickListener;
    public void setOnDayOfWeekClickListener(OnDayOfWeekClickListener onDayOfWeekClickListener) {
        this.onDayOfWeekClickListener = onDayOfWeekClickListener;
    }

    /**
     * 设置数据
     */
    public void setTrainDatas(List<TrainData> trainDatas) {
        this.trainDatas = trainDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // notifyDataSetChanged therefore destroys and reinstantiates every page from the cached
        // holders.
        return POSITION_NONE;
    }
}
