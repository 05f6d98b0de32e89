/*
 * View holder for a bet class row in search results. bindBet turns a SearchBean into a status
 * label chosen by item status and day distance, a title, a participant count and an info line
 * built from the extraInfo JSON, then points the row's click at the class detail route. Day counts
 * are measured against the today field, which is reset to local midnight on each bind.
 */
package co.evterix.other.ui.search.vh;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.other.R;
import co.evterix.other.R2;
import co.evterix.other.search.bean.SearchBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.upload.ImageUrlUtils;
import app.util2.ResourceUtils;
import app.util2.DistanceUtils;
import app.util2.AmountFormatter;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.json.JSONException;
import org.json.JSONObject;

public class BetVH  extends SearchBaseVH {
    @BindView(R2.id.iv_class_cover)
    public SimpleDraweeView ivClassCover;
    @BindView(R2.id.tv_class_status)
    public TextView tvClassStatus;
    @BindView(R2.id.tv_class_title)
    public TextView tvClassTitle;
    @BindView(R2.id.tv_class_info)
    public TextView tvClassInfo;
    @BindView(R2.id.tv_people)
    public TextView tvPeople;
    @BindView(R2.id.view_line2)
    public View view_line2;
    @BindView(R2.id.layout_bet_class)
    public View layout_bet_class;

    /**
     * Local midnight used as the base for the days-until-start count.
     */
    public DateTime today;

    public BetVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_search_result_bet, parent, false));
        // Set when the holder is created and refreshed on every bind.
        today = DateTime.now().withTimeAtStartOfDay();
        ButterKnife.bind(this, itemView);
    }

    /**
     * startTime: 课程开始
     * endTime: 课程结束
     */
    @SuppressLint("SetTextI18n")
    public void bindBet(SearchBean data, boolean isLastItem) {
        // Refreshed here so a holder reused after midnight does not count from a stale day.
        today = DateTime.now().withTimeAtStartOfDay();
        ivClassCover.setImageURI(ImageUrlUtils.appendThumbVersion(data.getImage(), "!/compress/true/rotate/auto/format/webp/quality/90"));
        // Times arrive in seconds; casting to long before multiplying by 1000 avoids int overflow.
        // Only the start is cut to midnight, and the day counts below depend on that.
        DateTime startDate = new DateTime((long) data.getStartTime() * 1000l).withTimeAtStartOfDay();
        final DateTime endDate = new DateTime((long) data.getEndTime() * 1000l);
        // Any status other than these four clears the status text.
        switch (data.getItemStatus()) {
            case 21: //  课程未开始
                // Whole days from today's midnight to the start's midnight: a start tomorrow gives
                // 1 and the tomorrow text, a start in three days gives 3 and the remaining-days
                // text; 0 or a negative value also uses the remaining-days text.
                int days = Days.daysBetween(today, startDate).getDays();
                tvClassStatus.setTextColor(Color.parseColor("#5C9EED"));
                if (days == 1) {
                    tvClassStatus.setText(R.string.bet_begin_tomorrow);
                } else {
                    tvClassStatus.setText(ResourceUtils.getString(R.string.bet_remain_days, days));
                }
                break;
            case 41: //  进行中
                tvClassStatus.setTextColor(Color.parseColor("#DB414A"));
                tvClassStatus.setText(R.string.bet_progressing);
                break;
            case 31: //  报名已满
                tvClassStatus.setTextColor(Color.parseColor("#666666"));
                tvClassStatus.setText(R.string.bet_full_people);
                break;
            case 51: //  待结算
                tvClassStatus.setTextColor(Color.parseColor("#666666"));
                tvClassStatus.setText(R.string.bet_preparing_settle_account);
                break;
            default:
                tvClassStatus.setText("");
                break;
        }

        tvClassTitle.setText(data.getName());
        // The heat value is shown as the participant count.
        tvPeople.setText(ResourceUtils.getString(R.string.bet_partin_num, data.getShowHeat()));
        view_line2.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
        /**
         * checkinTimes:要求打卡的次数
         * dayRunMeter:至少需要跑的距离
         * everyRunAmount:每次打卡的投注金额
         */
        try {
            // optString and optInt yield "" and 0 for missing keys, so only text that is not a
            // JSON object throws; the info text then stays as the previous bind of this holder
            // left it.
            JSONObject jb = new JSONObject(data.getExtraInfo());
            // Class length counts both ends: a start at midnight of day D and an end at any time
            // on day D+6 give 6 whole days between, shown as 7.
            tvClassInfo.setText((Days.daysBetween(startDate, endDate).getDays() + 1) + ResourceUtils.getString(R.string.bet_day)
                    + " · " + jb.optString("checkinTimes") + ResourceUtils.getString(R.string.bet_times) + " · "
                    + DistanceUtils.metersToKm(jb.optInt("dayRunMeter"))
                    + ResourceUtils.getString(R.string.kilo) + " · " + AmountFormatter.format(jb.optInt("everyRunAmount"))
                    + ResourceUtils.getString(R.string.bet_yuan) + "/" + ResourceUtils.getString(R.string.bet_times));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new listener replaces the old one on each bind and captures this item's data for the
        // route.
        layout_bet_class.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                GRouter.getInstance().startActivity(v.getContext(), "priradex://bet_class_detail?class_id=" + data.getItemId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
