/*
 * Lists crew events, one CrewEventVH each, showing cover, title, start time, sponsor and a
 * coloured status label, and opens an event page when a row is tapped. setEvents replaces the
 * contents with a deduplicated copy. onBindViewHolder passes each holder its event and the
 * adapter's shared formatter. The holder keeps the event so its click handler can build the route,
 * so a row must be bound before it is tapped.
 */
package co.evterix.crew.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewEventV2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import app.upload.ImageUrlUtils;
import app.util2.UrlParamsBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CrewEventListAdapter extends RecyclerView.Adapter<CrewEventListAdapter.CrewEventVH> {

    /**
     * One formatter is shared by every row; times are shown in the device's default time zone and
     * locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private List<CrewEventV2> events = new ArrayList<>();



    public CrewEventListAdapter() {

    }

    /**
     * 去重
     */
    private ArrayList<CrewEventV2> dedupeEvents(List<CrewEventV2> list){
        // Keeps the first event for each event id, compared as strings, in input order; for
        // example ids 4, 9, 4 give 4, 9.
        HashSet<String> hashSet = new HashSet<>();
        ArrayList<CrewEventV2> result = new ArrayList<>();
        for (CrewEventV2 event:list){
            boolean isAdd = hashSet.add(String.valueOf(event.getEvent_id()));
            if (isAdd){
                result.add(event);
            }
        }
        return result;
    }

    public CrewEventV2 getEvent(int position) {
        return events.get(position);
    }

    /**
     * A null list keeps the current events but still redraws; any non-null list, even an empty
     * one, replaces them. The existing list object is refilled rather than replaced.
     */
    public void setEvents(List<CrewEventV2> _eventList) {
        if (_eventList != null) {
            this.events.clear();
            this.events.addAll(dedupeEvents(_eventList));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(CrewEventVH holder, int position) {
        CrewEventV2 event = getEvent(position);
        holder.bindEvent(event,dateFormat);
    }

    @Override
    public CrewEventVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CrewEventVH(parent);
    }

    public static class CrewEventVH extends RecyclerView.ViewHolder {

        public CrewEventV2 event;

        public CrewEventVH(ViewGroup parent) {
            // Inflated against the parent without attaching it, so the row gets layout params
            // suited to the RecyclerView.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycrew_event_list, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.iv_cover)
        public SimpleDraweeView iv_cover;

        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_event_status)
        public TextView tv_event_status;//活动状态
        @BindView(R.id.tv_sponsor)
        public TextView tv_sponsor;//主办方

        @BindView(R.id.view_event_status)
        public View view_event_status;

        public void bindEvent(CrewEventV2 event, SimpleDateFormat dateFormat) {
            this.event = event;
            // With an empty cover URL the image view is left as it was.
            if (!TextUtils.isEmpty(event.cover_img)) {
                String url= ImageUrlUtils.appendThumbVersion(event.cover_img,"!/fw/300/compress/true/rotate/auto/format/webp/quality/90");
                iv_cover.setImageURI(url);
            }

            tv_title.setText(event.title);
            // start_time is in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic. For example, 1,700,000,000 s becomes 1,700,000,000,000 ms, which would
            // overflow an int.
            tv_time.setText(dateFormat.format(event.start_time * 1000L));
            tv_sponsor.setText(event.getSponsor_name());
                tv_event_status.setText(event.getEventStatusName());
            int res=R.drawable.bg_crew_gray_left_cornors;
            // Status 1 gets the green background and 3 the yellow one; every other value, unknown
            // ones included, gets gray. The same drawable is applied to both the label and the
            // status strip.
            switch (event.getEventStatus()){
                case 1:
                    res=R.drawable.bg_green_left_cornors;
                    break;
                case 2:
                    res= R.drawable.bg_crew_gray_left_cornors;
                    break;
                case 3:
                    res=R.drawable.bg_crew_yellow_left_cornors;
                    break;
                case 4:
                    res=R.drawable.bg_crew_gray_left_cornors;
                    break;
                case 5:
                    res=R.drawable.bg_crew_gray_left_cornors;
                    break;
                    default:
                        res=R.drawable.bg_crew_gray_left_cornors;
                        break;

            }
                tv_event_status.setBackgroundResource(res);
                view_event_status.setBackgroundResource(res);
        }

        @OnClick(R.id.itemView)
        public void onItemClick(View view) {
            // Source 1 with an Activity context opens crew_event_detail with crew_id and event_id.
            // Source 1 with any other context opens crew_event with crewid. All other sources open
            // crew_event. Every start from an Activity context asks for a result with request code
            // 0.
            String url;
            if (event.getEventSource() == 1){
                Context context = view.getContext();
                if (context instanceof Activity){
                    url = new UrlParamsBuilder()
                            .put("crew_id", event.crewid)
                            .put("event_id", event.event_id)
                            .build();
                    GRouter.getInstance().startActivityForResult(((Activity) context), "priradex://crew_event_detail?" + url,0);
                }else {
                    url = new UrlParamsBuilder().put("crewid", event.crewid).put("event_id", event.event_id).build();
                    GRouter.getInstance().startActivity(context, "priradex://crew_event?" + url);
                }
            }else {
                url = new UrlParamsBuilder().put("crewid", event.crewid).put("event_id", event.event_id).build();
                Context context = view.getContext();
                if (context instanceof Activity) {
                    GRouter.getInstance().startActivityForResult(((Activity) context),"priradex://crew_event?" + url, 0);
                } else {
                    GRouter.getInstance().startActivity(context, "priradex://crew_event?" + url);
                }
            }


        }

    }
}
