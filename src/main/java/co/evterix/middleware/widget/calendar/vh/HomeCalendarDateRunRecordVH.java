/*
 * Binds a RunRecord into the title and metadata fields that the adapter's VH provides, and hides
 * the whole row when the record is the footer.
 */
package co.evterix.middleware.widget.calendar.vh;

import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.widget.calendar.HomeCalendarDateEventsAdapter;

/**
 * A run of the chosen day: its distance and time. The list's footer (fid -1) shows nothing.
 */
public class HomeCalendarDateRunRecordVH extends HomeCalendarDateEventsAdapter.VH {

    public HomeCalendarDateRunRecordVH(ViewGroup parent) {
        super(parent);
    }

    public void bind(RunRecord record) {
        boolean footer = record.getFid() == -1;
        // Visibility is set both ways, so a row reused after it showed the footer becomes visible
        // again.
        itemView.setVisibility(footer ? View.GONE : View.VISIBLE);
        if (footer) {
            return;
        }
        tv_title.setText(String.format(Locale.CHINA, "跑步 %.2f公里", record.getMeter() / 1000f));
        int second = record.getSecond();
        // The hours field is not padded. For example, 3725 seconds gives 1, 2 and 5, which shows
        // as 1:02:05.
        tv_metadata.setText(String.format(Locale.CHINA, "%d:%02d:%02d", second / 3600, second / 60 % 60, second % 60));
        iv_tag.setVisibility(View.GONE);
    }
}
