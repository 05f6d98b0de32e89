package co.evterix.middleware.widget.calendar.vh;

import android.view.View;
import android.view.ViewGroup;

import co.evterix.app.bean.PublicDateOLMarathon;
import co.evterix.middleware.bean.HomeCalendarDate;
import co.evterix.middleware.widget.calendar.HomeCalendarDateEventsAdapter;

/**
 * An online marathon open on the chosen day: its name and its dates (with the time of day in
 * China's time zone, where the race's times are given).
 */
public class HomeCalendarDateMarathonVH extends HomeCalendarDateEventsAdapter.VH {

    public HomeCalendarDateMarathonVH(ViewGroup parent) {
        super(parent);
    }

    public void bind(HomeCalendarDate date, PublicDateOLMarathon marathon, boolean isChina) {
        String pattern = isChina ? "M月d日 HH:mm" : "M月d日";
        tv_title.setText(marathon.getName());
        tv_metadata.setText(marathon.getStartTime().toString(pattern) + " - " + marathon.getEndTime().toString(pattern));
        iv_tag.setVisibility(View.GONE);
    }
}
