/*
 * Binds crew event records into list rows and keeps an accumulated, batch-sorted list for the base
 * adapter. addEvents sorts each incoming batch with sortEvents and appends it to the shared events
 * list. It then hands that list to setItems and refreshes. bindView reads each item by position to
 * fill the title, sponsor name, start time, cover and a colored status badge. clearEvents empties
 * the same list, so the next addEvents starts from nothing.
 */
package app.match.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import app.upload.ImageUrlUtils;
import app.util2.DateFormatter;
import co.evterix.app.R;
import co.evterix.app.widget.PriradexEmojiTextView;
import co.evterix.crew.domain.CrewEventV3;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CrewEventAdapter extends BaseListAdapter<CrewEventV3> {
    private List<CrewEventV3> events;

    public CrewEventAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View view, BaseViewHolder2 holder, ViewGroup parent) {
        holder.findViewCached(R.id.view_event_status);
        TextView tvTitle = (PriradexEmojiTextView) holder.findViewCached(co.evterix.im.R.id.tv_title);
        TextView tvCrewName = holder.findViewCached(R.id.tv_crew_name);
        TextView tvTime = holder.findViewCached(co.evterix.im.R.id.tv_time);
        SimpleDraweeView sdvImg = holder.findViewCached(co.evterix.im.R.id.iv_cover);
        TextView tvStatus = holder.findViewCached(R.id.tv_event_status);

        CrewEventV3 data = getItem(position);
        // A missing cover clears the image explicitly, so a recycled row never keeps the previous
        // event's cover.
        if (!TextUtils.isEmpty(data.coverImg)) {
            String imageUrl = ImageUrlUtils.appendThumbVersion(data.coverImg, "!/fw/300" + "/compress/true/rotate/auto/format/webp/quality/90");
            sdvImg.setImageURI(imageUrl);
        } else {
            sdvImg.setImageURI((String) null);
        }
        tvTitle.setText(data.title);
        tvCrewName.setText(data.sponsorName);
        // startTime is in seconds; multiplying by 1000L in long arithmetic gives milliseconds
        // without int overflow.
        tvTime.setText(DateFormatter.formatDateTime(data.startTime * 1000L));

        tvStatus.setText(data.getEventStatusName());
        // Gray is the default badge; status 1 switches it to green and 3 to yellow, and any other
        // value keeps gray.
        int colorBg = co.evterix.im.R.drawable.bg_gray_corner;
        switch (data.getEventStatus()) {
            case 1:
                colorBg = co.evterix.im.R.drawable.bg_green_corner;
                break;
            case 3:
                colorBg = co.evterix.im.R.drawable.bg_yellow_corner;
                break;
        }
        tvStatus.setBackgroundResource(colorBg);
        return view;
    }

    public void addEvents(List<CrewEventV3> events) {
        if (this.events == null) {
            this.events = new ArrayList<>();
        }
        // Only the new batch is sorted, and in place, so the caller's list is reordered too;
        // earlier batches are not re-sorted, so the order holds within each page but not across
        // pages.
        events = sortEvents(events);
        this.events.addAll(events);

        setItems(this.events);
        notifyDataSetChanged();
    }

    /**
     * Empties the accumulated list without calling notifyDataSetChanged.
     */
    public void clearEvents() {
        if (events != null) {
            events.clear();
        }
    }

    @Override
    public Long getKey(CrewEventV3 event) {
        return event.getId();
    }

    /**
     * 按活动结束时间从晚到早进行排序
     * 结束的活动显示在未结束的之后
     */
    public List<CrewEventV3> sortEvents(List<CrewEventV3> eventList) {
        // Events that have ended and were not cancelled go to the tail group; cancelled events
        // stay in the head group even if ended. Each group is sorted by endTime, latest first,
        // e.g. endTimes 100 and 300 come out as 300, 100.
        List<CrewEventV3> notEndList = new ArrayList<>();
        List<CrewEventV3> endList = new ArrayList<>();
        for (CrewEventV3 eventV2 : eventList) {
            if (eventV2.isEnd() && !eventV2.isCancel()) {
                endList.add(eventV2);
            } else {
                notEndList.add(eventV2);
            }
        }

        Collections.sort(notEndList, new Comparator<CrewEventV3>() {
            @Override
            public int compare(CrewEventV3 eventV2, CrewEventV3 t1) {
                return (int) -(eventV2.endTime - t1.endTime);
            }
        });
        Collections.sort(endList, new Comparator<CrewEventV3>() {
            @Override
            public int compare(CrewEventV3 eventV2, CrewEventV3 t1) {
                return (int) -(eventV2.endTime - t1.endTime);
            }
        });

        // The input list is rewritten in place and returned, so the result is the same instance
        // the caller passed.
        eventList.clear();
        eventList.addAll(notEndList);
        eventList.addAll(endList);
        return eventList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_crew_event_v2;
    }
}
