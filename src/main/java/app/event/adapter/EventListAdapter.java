/*
 * Binds Event items into list rows built from R.layout.view_events. Each row gets a cover image, a
 * countdown or ended label, an optional ad tag and an optional new tag. Three fields decide the
 * optional parts and the row cap: showAd and showNew are set by constructors or setters, and
 * maxCount by setMaxCount. bindView compares the event's start and end times with the current time
 * in seconds, and the ended result also gates the new tag. Every bind first resets the shadow,
 * title color and tag visibility, so a reused row keeps nothing from an earlier event.
 */
package app.event.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.middleware.R;
import co.evterix.middleware.bean.Event;
import co.evterix.middleware.fragment.adapter.event.EventVH;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taoweiji.image.ImageViewExBase;

import java.util.List;

public class EventListAdapter extends BaseListAdapter<Event> {
    /**
     * Both flags default to false when a constructor does not set them, which hides the ad label
     * and leaves the new tag hidden.
     */
    private boolean showAd;
    private boolean showNew;
    /**
     * Zero or a negative value means the row count is not capped.
     */
    private int maxCount;

    public EventListAdapter(Context context) {
        super(context);
    }

    public EventListAdapter(Context context, boolean showNew) {
        super(context);
        this.showNew = showNew;
    }

    public EventListAdapter(Context context, boolean showNew, boolean showAd) {
        super(context);
        this.showNew = showNew;
        this.showAd = showAd;
    }

    private void bindNewTag(ImageView iv_event_style, Event event, boolean isEventEnd) {
        if (!showNew) {
            return;
        }

        // The tag shows only for an unread event that is not in category 999 and has not ended; in
        // every other case it is hidden.
        if (event.read == 0 && event.hd_category != 999 && !isEventEnd) {
            iv_event_style.setVisibility(View.VISIBLE);
            iv_event_style.setImageResource(R.drawable.red_new);
        } else {
            iv_event_style.setVisibility(View.GONE);
        }
    }

    private void bindAdTag(TextView tvEventAd, Event event) {
        if (!showAd) {
            tvEventAd.setVisibility(View.GONE);
            return;
        }

        if (event.hd_type == 1) {
            tvEventAd.setVisibility(View.VISIBLE);
            // The ad label's max width is 15 ems while shown and 20 ems while hidden.
            tvEventAd.setMaxEms(15);
        } else {
            tvEventAd.setVisibility(View.GONE);
            tvEventAd.setMaxEms(20);
        }
    }

    @Override
    public int getCount() {
        // For example, with 10 items and maxCount 3 this returns 3, so bindView is asked only for
        // positions 0 to 2.
        if (maxCount > 0) {
            return super.getCount() > maxCount ? maxCount : super.getCount();
        }
        return super.getCount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_events;
    }

    @Override
    public View bindView(int position, View convertView, BaseViewHolder2 viewHolder, ViewGroup parent) {
        ImageViewExBase iv_event = (ImageViewExBase) viewHolder.findViewCached(R.id.iv_event);
        ImageView iv_event_style = (ImageView) viewHolder.findViewCached(R.id.iv_event_style);
        TextView tv_event_end = (TextView) viewHolder.findViewCached(R.id.tv_event_end);
        TextView tv_event_title = (TextView) viewHolder.findViewCached(R.id.tv_event_title);
        TextView tv_event_time = (TextView) viewHolder.findViewCached(R.id.tv_event_time);
        TextView tv_event_ad = (TextView) viewHolder.findViewCached(R.id.tv_event_ad);
        View shadow_view = viewHolder.findViewCached(R.id.shadow_view);
        ImageView iv_listitem_dislike = (ImageView) viewHolder.findViewCached(R.id.iv_listitem_dislike);
        // Reset here because only the ended branch below turns the shadow back on.
        shadow_view.setVisibility(View.GONE);
        Event event = getItems().get(position);

        iv_event.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tv_event_time.setVisibility(View.VISIBLE);
        iv_listitem_dislike.setVisibility(View.GONE);


        // Prefers img_url_new and falls back to img_url when it is null or empty; both paths pass
        // the same suffix string to appendThumbVersion.
        if (!TextUtils.isEmpty(event.img_url_new)) {
            ImageLoader.displayImage(ImageUrlUtils.appendThumbVersion(event.img_url_new, "!/compress/true/rotate/auto/format/webp/quality/90"), iv_event);
        } else {
            ImageLoader.displayImage(ImageUrlUtils.appendThumbVersion(event.img_url, "!/compress/true/rotate/auto/format/webp/quality/90"), iv_event);
        }

        bindAdTag(tv_event_ad, event);

        // Set to the theme's primary text color on every bind because the ended branch overrides
        // it with gray.
        tv_event_title.setTextColor(PriradexExtention.getAttrColor(getContext2(), R.attr.TextPrimary));

        String time;
        // Current time in whole seconds; start_time and end_time are compared against it in the
        // same unit.
        long level = System.currentTimeMillis() / 1000;
        // 是否活动已结束
        boolean isEventEnd;
        // A start later than now means not started, with a countdown to the start. Otherwise an
        // end later than now means running, with a countdown to the end. Anything else is ended.
        // Both tests are strict, so an end_time equal to now already counts as ended. Example: now
        // 1000, start 500 and end 4600 give the running case, with a countdown from 1000 to 4600.
        if (event.start_time > level) {
            //未开始
            isEventEnd = false;
            time = getContext2().getString(R.string.distance_event_begin) + EventVH.formatDuration(getContext2(), level, event.start_time);
            tv_event_end.setVisibility(View.GONE);
        } else if (event.end_time > level) {
            //进行中
            isEventEnd = false;
            time = getContext2().getString(R.string.distance_event_end) + EventVH.formatDuration(getContext2(), level, event.end_time);
            tv_event_end.setVisibility(View.GONE);
        } else {
            //已结束
            isEventEnd = true;
            time = getContext2().getString(R.string.event_has_end);
            tv_event_end.setVisibility(View.VISIBLE);

            //标题字体颜色
            tv_event_title.setTextColor(Color.parseColor("#999999"));
            //带蒙层
            shadow_view.setVisibility(View.VISIBLE);
        }

        tv_event_time.setText(time);
        tv_event_title.setText(event.hd_title);

        event.getHd_category();
        // Hidden here because bindNewTag returns without touching the view when showNew is false.
        iv_event_style.setVisibility(View.GONE);

        //newtag
        bindNewTag(iv_event_style, event, isEventEnd);

        return convertView;
    }

    @Override
    public Long getKey(Event event) {
        return event.getId();
    }

    /**
     * Takes effect the next time the list asks for getCount; this method does not notify the
     * adapter.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Replaces every current item with the given list, then notifies so the rows redraw.
     */
    public void setEvents(List<Event> events) {
        getItems().clear();
        getItems().addAll(events);
        notifyDataSetChanged();
    }

    /**
     * 设置是否显示广告标识
     */
    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    /**
     * 设置是否显示"New"标
     */
    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }
}
