package co.evterix.middleware.fragment.adapter.event;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.middleware.R;
import co.evterix.middleware.bean.Event;

import com.facebook.drawee.view.SimpleDraweeView;

import app.upload.ImageUrlUtils;

public class EventVH extends EventBaseVH {

    /**
     * Both times are epoch seconds, and leftover seconds below a whole minute are dropped. For
     * example, 90061 s is 1 day, 1 hour and 1 minute, shown as "01" + day unit + " 01:01". Counts
     * of 100 or more are printed in full.
     */
    public static String formatDuration(Context context, long beginTime, long endTime) {
        long remain = endTime - beginTime;
        // 计算剩余天数
        int remainDays = (int) (remain / 3600.f / 24);
        if (remainDays > 0) {
            remain = remain - (long) (remainDays * 24 * 60 * 60);
        }

        int remainHours = (int) (remain / 3600.f);
        if (remainHours > 0) {
            remain = remain - (long) (remainHours * 60 * 60);
        }

        // After the two subtractions above, remain is under one hour, so the minute count is 0–59.
        int remainMinutes = (int) remain / 60;

        String dayUnit = context.getString(R.string.blank_day_blank);
        return String.format("%s%s %s:%s",
                (remainDays < 10 ? "0" : "") + remainDays,
                dayUnit,
                (remainHours < 10 ? "0" : "") + remainHours,
                (remainMinutes < 10 ? "0" : "") + remainMinutes);
    }

    public SimpleDraweeView ivEvent;
    public ImageView ivEventStyle;
    public TextView tvEventTitle;
    public TextView tvEventTime;
    public TextView tvEventEnd;
    public TextView tvEventHot;
    public TextView tvEventAd;
    public View btnEventSelected;
    public View rootView;


    public EventVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViews(View view) {
        rootView = view;
        ivEvent = view.findViewById(R.id.iv_event);
        ivEventStyle = view.findViewById(R.id.iv_event_style);
        tvEventTime = view.findViewById(R.id.tv_event_time);
        tvEventTitle = view.findViewById(R.id.tv_event_title);
        tvEventHot = view.findViewById(R.id.tv_event_hot);
        tvEventAd = view.findViewById(R.id.tv_event_ad);
        tvEventEnd = view.findViewById(R.id.tv_event_end);
        btnEventSelected = view.findViewById(R.id.btn_event_seleted);
    }

    @Override
    public void bindEvent(Event item) {

        Context context = rootView.getContext();

        // 加载图片
        ivEvent.setImageDrawable(null);
        // The old drawable is cleared first so a recycled row does not show the previous event's
        // image while the new one loads. img_url_new takes precedence over img_url, and both get
        // the same compress/webp suffix.
        if (!TextUtils.isEmpty(item.img_url_new)) {
            ivEvent.setImageURI(Uri.parse(ImageUrlUtils.appendThumbVersion(item.img_url_new, "!/compress/true/rotate/auto/format/webp/quality/90")));
        } else {
            ivEvent.setImageURI(Uri.parse(ImageUrlUtils.appendThumbVersion(item.img_url, "!/compress/true/rotate/auto/format/webp/quality/90")));
        }

        // 赛事标题
        tvEventTitle.setText(item.hd_title);

        // 活动类型
        if (item.hd_type == 1) {
            tvEventAd.setVisibility(View.VISIBLE);
            tvEventAd.setMaxEms(15);
        } else {
            tvEventAd.setVisibility(View.GONE);
            tvEventAd.setMaxEms(20);
        }

        // This is in seconds to match start_time and end_time.
        long now = System.currentTimeMillis() / 1000;
        boolean isEnded = false;
        // 计算剩余时间
        String strDuration = "";
        // Three states: not started counts down to start_time, running counts down to end_time,
        // and otherwise the event has ended. A start_time equal to now counts as running, and an
        // end_time equal to now counts as ended.
        if (item.start_time > now) {
            strDuration = context.getString(R.string.distance_event_begin) + formatDuration(context, now, item.start_time);
            tvEventEnd.setVisibility(View.GONE);
        } else if (item.end_time > now) {
            strDuration = context.getString(R.string.distance_event_end) + formatDuration(context, now, item.end_time);
            tvEventEnd.setVisibility(View.GONE);
        } else {
            // 已结束
            strDuration = "";
            isEnded = true;
            tvEventEnd.setVisibility(View.VISIBLE);
        }
        tvEventTime.setText(strDuration);

        // 没读过的红点
        if (item.read == 0 && item.hd_category != 999 && !isEnded) {
            // The red dot needs all three: unread, hd_category other than 999, and not ended.
            ivEventStyle.setImageResource(R.drawable.red_new);
        } else {
            ivEventStyle.setImageDrawable(null);
        }

        // 参加人数
        if (item.total_click == 0) {
            // INVISIBLE rather than GONE keeps the row layout the same when the count is zero.
            tvEventHot.setVisibility(View.INVISIBLE);
        } else {
            tvEventHot.setVisibility(View.VISIBLE);
            tvEventHot.setText(context.getString(R.string.mid_join_event_num, item.total_click));
        }
    }
}
