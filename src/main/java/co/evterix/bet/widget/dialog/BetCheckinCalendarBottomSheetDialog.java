/*
 * Turns the check-in timestamps into a set of calendar dates, then walks day by day from the
 * class's start date to its end date and adds one text row per day to a vertical LinearLayout.
 * That layout is wrapped in a ScrollView, which becomes the sheet's content. Dates come from Joda
 * DateTime in the device's default time zone, so the same timestamp can fall on another day in
 * another zone.
 */
package co.evterix.bet.widget.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.evterix.bet.R;
import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.UserClassInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * 打卡日历: each day of the class's run period, from its first to its last, marked when the user
 * checked in that day (the user's completeSheet, Unix seconds).
 */
public class BetCheckinCalendarBottomSheetDialog extends BottomSheetDialog {

    public BetCheckinCalendarBottomSheetDialog(@NonNull Context context, BetClass betClass, UserClassInfo userClassInfo) {
        super(context);
        // A set of dates, so several check-ins on one day give one mark, and each row's lookup is
        // a hash probe.
        Set<LocalDate> checkedIn = new HashSet<>();
        if (userClassInfo != null && userClassInfo.getCompleteSheet() != null) {
            for (Integer seconds : userClassInfo.getCompleteSheet()) {
                // The 1000L makes the multiply long; 1,700,000,000 seconds times an int 1000 would
                // overflow.
                checkedIn.add(new DateTime(seconds * 1000L).toLocalDate());
            }
        }
        LinearLayout days = new LinearLayout(context);
        days.setOrientation(LinearLayout.VERTICAL);
        LocalDate last = new DateTime(betClass.getEndRunTime() * 1000L).toLocalDate();
        // The test is !isAfter, so the end day gets a row: start and end on the same day give one
        // row, and an end before the start gives none.
        for (LocalDate day = new DateTime(betClass.getStartRunTime() * 1000L).toLocalDate(); !day.isAfter(last); day = day.plusDays(1)) {
            TextView row = new TextView(context);
            row.setPadding(32, 16, 32, 16);
            // The day goes in as a format argument, so March 5 is passed as "03-05".
            row.setText(context.getString(checkedIn.contains(day) ? R.string.bet_checkin_day_done : R.string.bet_checkin_day,
                    day.toString("MM-dd")));
            days.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(days);
        setContentView(scroll);
    }
}
