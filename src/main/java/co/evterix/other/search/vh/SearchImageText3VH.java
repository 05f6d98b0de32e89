/*
 * Finds its three views once, and bind loads the picture, sets the name and formats both times as
 * a date range separated by a dash.
 */
package co.evterix.other.search.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.other.R;
import co.evterix.other.search.bean.SearchBean;

import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.util2.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An event result (activity, marathon, challenge, shop activity; vh_search_imagetext3): its
 * picture, name and time window (start and end in seconds, as days).
 */
public class SearchImageText3VH extends ListRecyclerViewAdapter.BaseViewHolder {
    public final ImageView iv_cover;
    public final TextView tv_title;
    public final TextView tv_time;

    public SearchImageText3VH(View itemView) {
        super(itemView);
        iv_cover = itemView.findViewById(R.id.iv_cover);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_time = itemView.findViewById(R.id.tv_time);
    }

    public void bind(SearchBean bean) {
        ImageLoader.display(bean.getImage(), iv_cover);
        tv_title.setText(bean.getName());
        // A new formatter is built on each bind, in the device's default locale and time zone, so
        // the shown day depends on the device.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        // Multiplying by 1000L turns seconds into milliseconds in long arithmetic; 1600000000
        // seconds becomes 1600000000000 ms, which exceeds the int range. A start and end 86400
        // seconds apart show as two consecutive days.
        tv_time.setText(format.format(new Date(bean.getStartTime() * 1000L)) + " - "
                + format.format(new Date(bean.getEndTime() * 1000L)));
    }
}
