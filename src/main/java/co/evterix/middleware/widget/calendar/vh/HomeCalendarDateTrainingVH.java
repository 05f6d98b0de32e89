package co.evterix.middleware.widget.calendar.vh;

import android.view.View;
import android.view.ViewGroup;

import co.evterix.app.bean.PublicDateTraining;
import co.evterix.middleware.bean.HomeCalendarDate;
import co.evterix.middleware.widget.calendar.HomeCalendarDateEventsAdapter;

/**
 * A training day of the user's plan: the plan, that day's session and whether it is done.
 */
public class HomeCalendarDateTrainingVH extends HomeCalendarDateEventsAdapter.VH {

    public HomeCalendarDateTrainingVH(ViewGroup parent) {
        super(parent);
    }

    public void bind(HomeCalendarDate date, PublicDateTraining training) {
        tv_title.setText(training.getPlanName());
        tv_metadata.setText(training.getDetailName() + (training.isCompleted() ? " · 已完成" : ""));
        iv_tag.setVisibility(View.GONE);
    }
}
