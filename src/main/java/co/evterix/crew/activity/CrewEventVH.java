/*
 * Holds the views of one event row and fills them from a CrewEventV2. bindEvent loads the cover,
 * sets the title and picks a countdown: to start_time while the event has not begun, to end_time
 * while it runs, or the ended label once both are past. The countdown pieces come from
 * buildCountdownParts and are each added as a small TextView, numeric pieces getting a rounded
 * background that turns orange when start or end is under a day away. All times are compared in
 * seconds.
 */
package co.evterix.crew.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewEventV2;

import com.facebook.drawee.view.SimpleDraweeView;

import app.upload.ImageUrlUtils;
import app.util2.ScreenUtils;
import common.lib.app.util.TextCheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方活动
 */
public class CrewEventVH extends RecyclerView.ViewHolder {

    public SimpleDraweeView coverView; //海报
    public ImageView styleIcon; //样式标识
    public TextView timeView; //倒计时显示
    public TextView titleView; //标题
    public TextView hotView; //热度
    public TextView endView; //已经结束
    public LinearLayout timeLayout; //布局容器
    public View selectedButton;

    /**
     * The inflated row itself, used to get a Context while binding.
     */
    public View itemRootView;

    public CrewEventVH(View itemView) {
        super(itemView);
        // Views are looked up once here so bindEvent can reuse the fields on every rebind.
        bindViews(itemView);
    }

    public void bindViews(View convertView) {
        itemRootView = convertView;
        coverView = (SimpleDraweeView) convertView.findViewById(R.id.iv_event);
        styleIcon = (ImageView) convertView.findViewById(R.id.iv_event_style);
        timeView = (TextView) convertView.findViewById(R.id.tv_event_time);
        titleView = (TextView) convertView.findViewById(R.id.tv_event_title);
        hotView = (TextView) convertView.findViewById(R.id.tv_event_hot);
        endView = (TextView) convertView.findViewById(R.id.tv_event_end);
        selectedButton = convertView.findViewById(R.id.btn_event_seleted);
        timeLayout = (LinearLayout) convertView.findViewById(R.id.layout_event_time);
    }

    /**
     * 绑定活动数据
     */
    public void bindEvent(CrewEventV2 event) {
        final Context context = itemRootView.getContext();

        // Clearing first stops a recycled row from keeping the previous event's cover when this
        // event has none.
        coverView.setImageDrawable(null);
        if (!TextUtils.isEmpty(event.cover_img)) {
            String params = "!/compress/true/rotate/auto/format/webp/quality/90";
            coverView.setImageURI(ImageUrlUtils.appendThumbVersion(event.cover_img, params));
        }
        titleView.setText(event.title);

        //格式化时间
        List<CharSequence> timeCharHours = new ArrayList<>();
        String timeDes = "";
        //按照start_time的多少天后开始计算 倒计时
        long currentTime = System.currentTimeMillis()/1000;
        // Example: start two hours away gives 距离开始; started but ending tomorrow gives 距离结束; both
        // past leaves timeDes empty with no countdown parts.
        if (event.start_time > currentTime) {
            timeDes = "距离开始";
            timeCharHours.addAll(buildCountdownParts(context, currentTime, event.start_time));
            endView.setVisibility(View.GONE);
            //开赛时间到达后 按end_time的结束时间计算倒计时
        } else if (event.end_time > currentTime) {
            timeDes = "距离结束";
            timeCharHours.addAll(buildCountdownParts(context, currentTime, event.end_time));
            endView.setVisibility(View.GONE);
        //活动已经结束
        } else {
            endView.setVisibility(View.VISIBLE);
        }
        //倒计时文字的文案 “距离开始”
        timeView.setText(timeDes);

        // Cleared first because the holder is reused; otherwise pieces from earlier binds would
        // pile up.
        timeLayout.removeAllViews();
        for (int i = 0; i < timeCharHours.size(); i++) {
            final CharSequence cs = timeCharHours.get(i);
            TextView td = new TextView(context);
            td.setTextColor(context.getResources().getColor(R.color.app_text));
            td.setText(cs);
            //距离开始或结束不足一天时数字使用橙色背景
            if (TextCheckUtils.isTimeDigits(cs)) {
                int end2start = (int) (event.start_time - currentTime);
                int end2end = (int) (event.end_time - currentTime);
                boolean alertAlert = false;
                // Either time within the next 86400 seconds, zero included, sets alertAlert.
                // Example: end 3000 s away gives end2end 3000, so the digits turn orange.
                if (end2end < 86400 && end2end >= 0) {
                    alertAlert = true;
                }
                if (end2start < 86400 && end2start >= 0) {
                    alertAlert = true;
                }
                td.setBackgroundResource(alertAlert ? R.drawable.bg_crew_orange_corner : R.drawable.bg_blue_tint_corner);
                int pe = ScreenUtils.dpToPxLegacy(context, 3.0F);
                td.setPadding(pe, 0, pe, 0);
            }
            timeLayout.addView(td);
        }

        // Always cleared; nothing in this method sets a style icon.
        styleIcon.setImageDrawable(null);

    }

    /**
     * Splits the seconds until targetTime into day, hour and minute strings, dropping leftover
     * seconds. Example: 93784 s gives dayValue 1, leaving 7384, then hourValue 2, leaving 184,
     * then minuteValue 3, so the parts are 01, day unit, 02, " : ", 03.
     */
    private List<CharSequence> buildCountdownParts(Context context, long currentTime, long targetTime) {
        List<CharSequence> result = new ArrayList<>();
        long remaining = targetTime - currentTime;
        int dayValue = (int) (remaining / 3600.0f / 24.0f);
        if (dayValue > 0) {
            remaining -= 86400 * dayValue;
        }

        int hourValue = (int) (remaining / 3600.0f);
        if (hourValue > 0) {
            remaining -= hourValue * 3600;
        }


        int minuteValue = (int) (remaining / 60);

        String colon = " : ";
        String dayUnit = context.getString(R.string.crew_blank_day_blank);
        // Values under 10 get a leading zero, so 3 becomes 03.
        String dayText = (dayValue < 10 ? "0" : "") + dayValue;
        String hourText = (hourValue < 10 ? "0" : "") + hourValue;
        String minuteText = (minuteValue < 10 ? "0" : "") + minuteValue;
        // Day pieces appear only when at least one whole day remains, so 3700 s yields just 01 :
        // 01.
        if (dayValue > 0) {
            result.add(dayText);
            result.add(dayUnit);
        }
        result.add(hourText);
        result.add(colon);
        result.add(minuteText);
        return result;
    }

    /**
     * Visibility is only ever set to visible here; bindEvent does not touch hotView.
     */
    public void setHotText(String count) {
        hotView.setVisibility(View.VISIBLE);
        hotView.setText(count);
    }
}
