/*
 * Card holder for one marathon-package event. bind sizes the cover, loads it, and picks one of
 * three states from the start and end times (not started, running, ended), which set the countdown
 * text, colors, ended label and shadow. The ad label and New badge follow the showAd and showNew
 * flags. A tap marks the event read, logs analytics when the list position is known, then shows a
 * toast for an ended event or opens a web view, and finally notifies an optional listener.
 */
package co.evterix.app.view.adapter.vh;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.tools.WebViewActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.middleware.bean.Event;
import co.evterix.middleware.fragment.adapter.event.EventVH;

import com.facebook.drawee.view.SimpleDraweeView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.api.misc.AdvertHost;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;

import java.util.List;

public class EventMarathonRecommendVh extends ListRecyclerViewAdapter.BaseViewHolder {

    @BindView(R.id.iv_event)
    public SimpleDraweeView ivEvent;

    @BindView(R.id.iv_event_style)
    public ImageView ivEventStyle;

    @BindView(R.id.tv_event_end)
    public TextView tvEventEnd;

    @BindView(R.id.tv_event_title)
    public TextView tvEventTitle;

    @BindView(R.id.tv_event_time)
    public TextView tvEventTime;

    @BindView(R.id.tv_event_hot)
    public TextView tvEventHot;

    @BindView(R.id.tv_event_ad)
    public TextView tvEventAd;

    @BindView(R.id.shadow_view)
    public View shadowView;

    //活动
    private Event event;
    private boolean showAd = true;  //是否显示广告
    private boolean showNew = true;  //是否显示New
    private int position = -1;  //列表索引，-1为未知
    private int count;

    private Context context;
    private PreferenceStore eventStore;
    private final int itemHeight;

    private MarathonClickListener marathonClickListener;
    public void setMarathonClickListener(MarathonClickListener marathonClickListener) {
        this.marathonClickListener = marathonClickListener;
    }

    public EventMarathonRecommendVh(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_events, null));
        context = parent.getContext();
        ButterKnife.bind(this, itemView);
        // Screen width minus 30dp of margins is scaled by 180/346. For example, a 1080px screen
        // where 30dp is 90px gives 990 / 346 * 180 ≈ 515px for the cover and shadow height.
        itemHeight = (int) ((ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(30.0F)) / 346.0 * 180);
        eventStore = PreferenceStore.open("events");
    }


    private void markAsRead(Event event) {
        // Setting read to 1 on the object hides the New badge on the next bind, because
        // updateNewBadge checks read == 0. The preference entry records the same mark under a
        // per-event key.
        event.setRead(1);
        eventStore.putBoolean("event_" + event.getHd_id(), true);
    }

    /**
     * 更新广告显示
     */
    private void updateAdVisibility(TextView tv_event_ad,Event event) {
        // When ads are disabled the label is hidden and its maxEms is left untouched.
        if (!showAd) {
            tv_event_ad.setVisibility(View.GONE);
            return;
        }

        // Type 1 shows the label capped at 15 ems. Any other type hides it and sets the cap back
        // to 20.
        if (event.hd_type == 1) {
            tv_event_ad.setVisibility(View.VISIBLE);
            tv_event_ad.setMaxEms(15);
        } else {
            tv_event_ad.setVisibility(View.GONE);
            tv_event_ad.setMaxEms(20);
        }
    }

    /**
     * 更新New角标显示
     */
    private void updateNewBadge(ImageView iv_event_style, Event event, boolean eventHasEnd) {
        // With showNew off this returns without touching the badge. bind has already hidden the
        // badge, so it stays hidden.
        if (!showNew) {
            return;
        }
        // The badge shows only for an unread event that has not ended and whose category is not
        // 999.
        if (event.read == 0 && event.hd_category != 999 && !eventHasEnd) {
            iv_event_style.setVisibility(View.VISIBLE);
            iv_event_style.setImageResource(R.drawable.red_new);
        } else {
            iv_event_style.setVisibility(View.GONE);
        }
    }

    public void bind(Event event,List<Event> list){
        this.event = event;
        if (list!=null) {
            // When list is null, position keeps its previous value. indexOf gives -1 when the
            // event is absent, which turns off analytics in onMarathonClick.
            position = list.indexOf(event);
        }
        // The item is given full screen width and wrap-content height on every bind, using
        // RelativeLayout params.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context),ViewGroup.LayoutParams.WRAP_CONTENT));
        ivEvent.getLayoutParams().height = itemHeight;
        shadowView.getLayoutParams().height = itemHeight;
        // img_url_new is preferred, with img_url as the fallback. Both get the same thumbnail
        // suffix appended.
        if (!TextUtils.isEmpty(event.img_url_new)) {
            ImageLoader.getInstance().loadImage(ImageUrlUtils.appendThumbVersion(event.img_url_new, "!/compress/true/rotate/auto/format/webp/quality/90"), ivEvent);
        } else {
            ImageLoader.getInstance().loadImage(ImageUrlUtils.appendThumbVersion(event.img_url, "!/compress/true/rotate/auto/format/webp/quality/90"), ivEvent);
        }
        updateAdVisibility(tvEventAd,event);
        // Shadow and colors are reset to the running-state look before the branch, because a
        // recycled holder may still carry the ended-state colors.
        shadowView.setVisibility(View.GONE);
        tvEventTitle.setTextColor(context.getResources().getColor(R.color.white));
        tvEventHot.setTextColor(context.getResources().getColor(R.color.white));
        String eventTime;
        boolean eventHasEnd;
        // Times are compared in seconds, so the millisecond clock is divided by 1000. Example:
        // start_time 1000 with now 900 takes the first branch and counts down to start_time.
        long nowTime = System.currentTimeMillis() / 1000;
        // eventHasStart is true when the start time is still in the future.
        boolean eventHasStart = event.start_time > nowTime;
        if (eventHasStart) {
            eventTime = context.getString(R.string.distance_event_begin) + EventVH.formatDuration(context, nowTime, event.start_time);
            tvEventEnd.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
            eventHasEnd = false;
        } else if (event.end_time <= nowTime) {
            eventTime = context.getString(R.string.event_has_end);
            tvEventEnd.setVisibility(View.VISIBLE);
            tvEventTitle.setTextColor(context.getResources().getColor(R.color.register_phone_round));
            tvEventHot.setTextColor(context.getResources().getColor(R.color.register_phone_round));
            shadowView.setVisibility(View.VISIBLE);
            eventHasEnd = true;
        } else {
            eventTime = context.getString(R.string.distance_event_end) + EventVH.formatDuration(context, nowTime, event.end_time);
            tvEventEnd.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
            eventHasEnd = false;
        }
        tvEventTime.setText(eventTime);
        tvEventTitle.setText(event.hd_title);
        tvEventHot.setText(String.format(context.getResources().getString(R.string.join_event_num), event.getTotal_click()));
        // The badge is hidden first, so updateNewBadge only needs to decide whether to show it.
        ivEventStyle.setVisibility(View.GONE);
        updateNewBadge(ivEventStyle,event,eventHasEnd);
    }

    public void setCount(int count) {
        this.count = count;
    }
    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }
    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }

    @OnClick(R.id.itemView)
    public void onMarathonClick() {
        markAsRead(event);
        // Analytics is skipped while position is -1, whether no list was given or the event was
        // not found. The logged position is one-based.
        if (position >= 0) {
            AnalyticsManager.appClick(
                    "赛事-马拉松套餐", "" + event.hd_id,
                    event.hd_title, position + 1,
                    AdvertHost.getBaseUrl() + "/huodong-click?hdid=" + event.hd_id);
        }
        // This ended check uses event.isEnd() rather than the time comparison in bind.
        if (event.isEnd()) {
            Toast.makeText(context, "活动已结束", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", AdvertHost.getBaseUrl() + "/huodong-click?hdid=" + event.hd_id);
            intent.putExtra("FROMACTIVITY", "RunningEventActivity");
            intent.putExtra("openSource", "活动");
            context.startActivity(intent);
        }

        // The listener runs after either the toast or the navigation, so it fires for ended events
        // too.
        if (marathonClickListener != null) {
            marathonClickListener.onMarathonClicked(event);
        }
    }

    /**
     * Callback for host code that reacts to a card tap and receives the tapped event.
     */
    public interface MarathonClickListener {
        void onMarathonClicked(Event e);
    }
}
