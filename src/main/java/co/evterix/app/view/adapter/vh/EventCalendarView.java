/*
 * Calendar badge showing a month name, a day number and a count of races in the month. On
 * construction it inflates its layout, binds its views, and shows today's date with a count of
 * zero. setRaceInfo later replaces the count and the date with values from a RaceCanadarBean.
 */
package co.evterix.app.view.adapter.vh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.bean.JRDate;
import co.evterix.middleware.bean.RaceCanadarBean;

import app.util2.ResourceUtils;

public class EventCalendarView extends FrameLayout {


    @BindView(R.id.tv_event_month)
    public TextView tv_event_month;

    @BindView(R.id.tv_event_day)
    public TextView tv_event_day;

    @BindView(R.id.tv_event_num)
    public TextView tv_event_num;


    public EventCalendarView(Context context) {
        this(context, null);
    }

    public EventCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_event_calendar, this);
        ButterKnife.bind(this);
        setDate(System.currentTimeMillis());

        tv_event_num.setText(context.getString(R.string.races_there_has_races_in_this_month, 0));

    }

    public void setRaceInfo(Context context, RaceCanadarBean bean) {
        tv_event_num.setText(context.getString(R.string.races_there_has_races_in_this_month, bean.getMonthRaceCount()));
        // With no last-race info, the date falls back to time 0 instead of keeping the date
        // already shown.
        setDate(bean.getLastRaceInfo() == null ? 0 : bean.getLastRaceInfo().getRaceDate());
    }

    public void setDate(long timeMillis) {
        JRDate jrDate = new JRDate(timeMillis);
        // The month from JRDate is used directly as an index into the months string array, so its
        // range must fit that array's length.
        tv_event_month.setText(ResourceUtils.getStringArray(R.array.months)[jrDate.getMonth()]);
        tv_event_day.setText(String.valueOf(jrDate.getDayOfMonth()));
    }
}
