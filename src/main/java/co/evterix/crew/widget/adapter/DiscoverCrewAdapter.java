/*
 * Five sections are laid end to end in a fixed order, and three methods walk it the same way:
 * getListCount adds the section sizes, while getItemType and getItem subtract them one by one from
 * a position to find the section and the index inside it. RowVh binds and opens an item by its
 * class, not by its row type. Most setters replace a section and redraw.
 */
package co.evterix.crew.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CityCrewEvent;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.bean.crew.MyCrew;
import co.evterix.crew.bean.crew.RecommendLeaderBean;
import co.evterix.crew.domain.CrewApply;
import co.evterix.crew.domain.CrewCreateBean;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.domain.KOLRecomCrew;
import co.evterix.talk.bean.TalkItem;

import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.util2.AddressFormatter;
import app.util2.UrlParamsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The crew discover page, in sections: the user's crew or pending create request (type 8), the
 * city's crew events (9), the recommended leaders (10), the talk articles (11) and the city's
 * crews (12). A row shows its item's name and a line under it, and opens the item.
 */
public class DiscoverCrewAdapter extends ListRecyclerViewAdapter<DiscoverCrewAdapter.RowVh, FooterView> {
    /**
     * Returned by getItemType; onCreateViewContentHolder ignores the type, so every row uses the
     * same two-line layout.
     */
    public static final int TYPE_MY_CREW = 8;
    public static final int TYPE_EVENT = 9;
    public static final int TYPE_LEADER = 10;
    public static final int TYPE_TALK = 11;
    public static final int TYPE_CREW = 12;

    private MyCrew myCrew;
    private CrewApply crewApply;
    private CrewCreateBean createBean;
    private CrewStateV2 crewState;
    private List<KOLRecomCrew> kolRecomCrews = new ArrayList<>();
    private List<CityCrewEvent> cityEvents = new ArrayList<>();
    private List<RecommendLeaderBean> leaders = new ArrayList<>();
    private List<TalkItem> talks = new ArrayList<>();
    private List<CrewV2> crews = new ArrayList<>();

    public DiscoverCrewAdapter(Context context) {
        super(context);
    }

    /**
     * The header is a single row even when both myCrew and createBean are set; getItem then shows
     * myCrew.
     */
    private int headerCount() {
        return myCrew != null || createBean != null ? 1 : 0;
    }

    @Override
    public int getListCount() {
        return headerCount() + cityEvents.size() + leaders.size() + talks.size() + crews.size();
    }

    @Override
    public int getItemType(int position) {
        // A negative position gets type 0, which is none of the section types.
        if (position < 0) {
            return 0;
        }
        int p = position - headerCount();
        if (p < 0) return TYPE_MY_CREW;
        // With a header, 2 events, 3 leaders and no talks: position 3 gives p 2, then 0 after the
        // events, then -3 after the leaders, so it is a leader row; position 6 gives p 5, 3, 0, 0,
        // so it is the first crew.
        if ((p -= cityEvents.size()) < 0) return TYPE_EVENT;
        if ((p -= leaders.size()) < 0) return TYPE_LEADER;
        if ((p -= talks.size()) < 0) return TYPE_TALK;
        return TYPE_CREW;
    }

    /** The item at a row: its place within its own section's list. */
    private Object getItem(int position) {
        int p = position - headerCount();
        if (p < 0) return myCrew != null ? myCrew : createBean;
        if (p < cityEvents.size()) return cityEvents.get(p);
        p -= cityEvents.size();
        if (p < leaders.size()) return leaders.get(p);
        p -= leaders.size();
        if (p < talks.size()) return talks.get(p);
        return crews.get(p - talks.size());
    }

    @Override
    public RowVh onCreateViewContentHolder(ViewGroup parent, int viewType) {
        // text1 becomes the title and text2 the line under it.
        return new RowVh(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewContentHolder(RowVh holder, int position) {
        holder.bind(getItem(position));
    }

    public class RowVh extends ListRecyclerViewAdapter.BaseViewHolder implements View.OnClickListener {
        private final TextView title;
        private final TextView line;
        /**
         * Kept from the last bind so a click opens what the row shows now.
         */
        private Object item;

        public RowVh(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            line = view.findViewById(android.R.id.text2);
            view.setOnClickListener(this);
        }

        void bind(Object item) {
            this.item = item;
            if (item instanceof CrewV2) {
                CrewV2 crew = (CrewV2) item;
                title.setText(crew.crewname);
                // The line is the place from province and city, two tabs, then the member count
                // with 人, such as 35人 for 35 members.
                line.setText(AddressFormatter.format(crew.province, crew.city, "") + "\t\t" + crew.totalmember + "人");
            } else if (item instanceof CrewCreateBean) {
                title.setText(((CrewCreateBean) item).crewname);
                line.setText(R.string.crew_create_submitted);
            } else if (item instanceof CityCrewEvent) {
                CityCrewEvent event = (CityCrewEvent) item;
                title.setText(event.title);
                line.setText(event.crewName + "\t\t" + event.eventStatusName);
            } else if (item instanceof RecommendLeaderBean) {
                title.setText(((RecommendLeaderBean) item).source_name);
                // Cleared so a recycled row does not keep the line of the item it showed before.
                line.setText("");
            } else if (item instanceof TalkItem) {
                title.setText(((TalkItem) item).getTitle());
                line.setText(((TalkItem) item).getSubTitle());
            }
        }

        @Override
        public void onClick(View view) {
            Context context = view.getContext();
            // Clicks are routed by the item's class, as in bind.
            if (item instanceof CrewV2) {
                CrewV2 crew = (CrewV2) item;
                // The crew page gets crewid and nodeid as query parameters built by
                // UrlParamsBuilder.
                String url = new UrlParamsBuilder().put("crewid", crew.getCrewid()).put("nodeid", crew.getNodeId()).build();
                // A crew counts as the user's own when the item is a MyCrew, or when crewState
                // reports ret 0 with the same crewid: with ret 0 and crewid 123, tapping crew 123
                // opens the mycrew route and any other crew the plain crew route.
                boolean mine = item instanceof MyCrew || (crewState != null && crewState.ret == 0 && crew.crewid == crewState.crewid);
                GRouter.getInstance().startActivity(context, (mine ? "priradex://mycrew?" : "priradex://crew?") + url);
            } else if (item instanceof CityCrewEvent) {
                CityCrewEvent event = (CityCrewEvent) item;
                // The event detail route takes the crew id and the event id.
                GRouter.getInstance().startActivity(context, "priradex://crew_event_detail?crew_id=" + event.crewid + "&event_id=" + event.event_id);
            } else if (item instanceof RecommendLeaderBean) {
                GRouter.getInstance().startActivity(context, "priradex://user?uid=" + ((RecommendLeaderBean) item).uid);
            } else if (item instanceof TalkItem) {
                // Talk articles open through GActivityCenter by article id, not by a route string.
                GActivityCenter.TalkDetailActivity().articleId(((TalkItem) item).getArticleId()).start(context);
            }
        }
    }

    public List<CrewV2> getCrews() {
        return crews;
    }

    public void setCrews(List<CrewV2> list) {
        // Copied, so the caller's list and this section stay apart, and addCrews appends to this
        // copy; null gives an empty section.
        crews = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addCrews(List<CrewV2> list) {
        if (list != null) {
            crews.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** KOLRecomCrew carries no fields to show: the crews are kept, no row is added. */
    public void setKolRecomCrews(List<KOLRecomCrew> list) {
        kolRecomCrews = list == null ? new ArrayList<>() : list;
    }

    public void setTalks(List<TalkItem> list) {
        // Unlike setCrews, this and the setters below keep the caller's list itself, so later
        // changes to it change the section.
        talks = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setLeaders(List<RecommendLeaderBean> list) {
        leaders = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setCityEvents(List<CityCrewEvent> list) {
        cityEvents = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setMyCrew(MyCrew crew) {
        myCrew = crew;
        notifyDataSetChanged();
    }

    public void setCrewApply(CrewApply apply) {
        crewApply = apply;
    }

    public void setCreateBean(CrewCreateBean bean) {
        createBean = bean;
        // The create request shows in the header only while myCrew is null.
        notifyDataSetChanged();
    }

    public void setCrewState(CrewStateV2 state) {
        crewState = state;
        // crewState is read only when a crew row is tapped, to choose between the two crew routes.
        notifyDataSetChanged();
    }
}
