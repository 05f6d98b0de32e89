package co.evterix.middleware.widget.calendar.vh;

import android.view.View;
import android.view.ViewGroup;

import org.joda.time.DateTime;

import co.evterix.app.bean.bet.PublicDateBetRun;
import co.evterix.middleware.widget.calendar.HomeCalendarDateEventsAdapter;

/**
 * A bet run's class on the chosen day: its title and its check-ins done of those asked for.
 */
public class HomeCalendarDateBetRunVH extends HomeCalendarDateEventsAdapter.VH {

    public HomeCalendarDateBetRunVH(ViewGroup parent) {
        super(parent);
    }

    public void bind(PublicDateBetRun betRun, DateTime date) {
        tv_title.setText(betRun.getTitle());
        tv_metadata.setText("打卡 " + betRun.getCompleteNum() + "/" + betRun.getCheckinTimes());
        iv_tag.setVisibility(View.GONE);
    }
}
