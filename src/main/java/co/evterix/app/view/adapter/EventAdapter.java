/*
 * Builds one flat, mixed-type list for a sectioned event feed. Each setter stores one data source
 * in a field and then rebuilds the whole list from all stored sources through refreshList. The
 * list holds header objects, the data objects themselves and an optional closing item. getItemType
 * maps each entry to a view type by its runtime class, onCreateViewContentHolder builds the
 * matching holder, and onBindViewContentHolder casts both back to bind them. Setters may be called
 * in any order, and any section whose data is absent is left out.
 */
package co.evterix.app.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import co.evterix.app.R;
import co.evterix.app.bean.EventArticle;
import co.evterix.app.bean.EventBottom;
import co.evterix.app.bean.EventTitle;
import co.evterix.app.view.adapter.vh.EventArticleVh;
import co.evterix.app.view.adapter.vh.EventBottomVh;
import co.evterix.app.view.adapter.vh.EventMarathonRecommendVh;
import co.evterix.app.view.adapter.vh.EventMatchLiveVh;
import co.evterix.app.view.adapter.vh.EventTitleVh;
import co.evterix.app.view.adapter.vh.RecommentMatchVH;
import co.evterix.middleware.bean.Event;
import co.evterix.middleware.bean.MatchLive;
import co.evterix.middleware.bean.RaceCanadarBean;
import co.evterix.talk.bean.MatchInfo;
import co.evterix.talk.bean.TalkItem;

import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EventAdapter extends ListRecyclerViewAdapter<ListRecyclerViewAdapter.BaseViewHolder, FooterView> {

    /**
     * View type codes that getItemType and onCreateViewContentHolder must agree on; 5 is also the
     * fallback for an entry of any unmatched class.
     */
    private static final int ITEM_TYPE_TITLE = 0;
    private static final int ITEM_TYPE_MATCH_LIVE = 1;
    private static final int ITEM_TYPE_ARTICLE = 2;
    private static final int ITEM_TYPE_MATCH_INFO = 3;
    private static final int ITEM_TYPE_EVENT = 4;
    private static final int ITEM_TYPE_BOTTOM = 5;

    /**
     * Flattened rows in display order, cleared and rebuilt on every refreshList call.
     */
    private List<Object> items = new ArrayList<>();
    private List<Event> events = new ArrayList<>();
    private List<MatchInfo> matchInfos = new ArrayList<>();
    private EventArticle eventArticle;
    private MatchLive matchLive;
    private RaceCanadarBean raceCanadar;
    /**
     * Set by refreshList when at least one optional section was added; it decides whether the
     * closing item is appended.
     */
    private boolean hasContent;

    public EventAdapter(Context context) {
        super(context);
    }

    /**
     * Section order is fixed: calendar header, match live, match infos, article, events, then the
     * closing item. For example, with only two match infos set, the list is calendar title, title,
     * info, info, bottom, which is five rows.
     */
    private synchronized void refreshList(RaceCanadarBean raceCanadar, MatchLive matchLive, EventArticle eventArticle,
                                          List<MatchInfo> matchInfos, List<Event> events) {
        hasContent = false;
        items.clear();
        EventTitle eventTitle;
        // 日历条
        eventTitle = new EventTitle(raceCanadar, true);
        items.add(eventTitle);
        // 赛事直播
        if (matchLive != null) {
            hasContent = true;
            eventTitle = new EventTitle(R.string.race_live, R.string.race_recent_run, "赛事-赛事实况-最近开跑", "priradex://match_live_list");
            items.add(eventTitle);
            items.add(matchLive);
        }
        // 报名中
        if (matchInfos != null && matchInfos.size() > 0) {
            hasContent = true;
            eventTitle = new EventTitle(R.string.event_recomment, R.string.event_view_more, "赛事-报名中赛事-查看更多", "priradex://cmptlis");
            items.add(eventTitle);
            // Each MatchInfo becomes its own row, unlike the article, which is added as a single
            // row holding all its talk items.
            items.addAll(matchInfos);
        }
        // 赛事资讯
        if (eventArticle != null && eventArticle.getTalkItems().size() > 0) {
            hasContent = true;
            eventTitle = new EventTitle(R.string.event_article, R.string.event_view_more, "赛事-赛事资讯-查看更多", "priradex://talk_main?subject_id=1&is_event_article=1");
            items.add(eventTitle);
            items.add(eventArticle);
        }

        //marathon
        if (events != null && events.size() > 0) {
            hasContent = true;
            eventTitle = new EventTitle(R.string.event_marathon_recommend);
            items.add(eventTitle);
            items.addAll(events);
        }

        // With no optional section, the list is just the calendar header and has no closing item.
        if (hasContent) {
            items.add(new EventBottom());
        }

        notifyDataSetChanged();
    }

    @Override
    public int getListCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Any entry not matched by a branch, including EventBottom, maps to ITEM_TYPE_BOTTOM.
     */
    @Override
    public int getItemType(int position) {
        Object object = getItem(position);
        if (object instanceof EventTitle) {
            return ITEM_TYPE_TITLE;
        } else if (object instanceof MatchLive) {
            return ITEM_TYPE_MATCH_LIVE;
        } else if (object instanceof MatchInfo) {
            return ITEM_TYPE_MATCH_INFO;
        } else if (object instanceof EventArticle) {
            return ITEM_TYPE_ARTICLE;
        } else if (object instanceof Event) {
            return ITEM_TYPE_EVENT;
        } else {
            return ITEM_TYPE_BOTTOM;
        }
    }

    /**
     * Each setter replaces only its own field and passes the other stored fields through
     * unchanged, so data set by earlier calls survives.
     */
    public synchronized void setEvents(List<Event> events) {
        this.events = events;
        refreshList(raceCanadar, matchLive, eventArticle, matchInfos, events);
    }

    public synchronized void setMatchLive(MatchLive matchLive) {
        this.matchLive = matchLive;
        refreshList(raceCanadar, matchLive, eventArticle, matchInfos, events);
    }

    public synchronized void setRaceCanadar(RaceCanadarBean raceCanadar) {
        this.raceCanadar = raceCanadar;
        refreshList(raceCanadar, matchLive, eventArticle, matchInfos, events);
    }

    /**
     * Keeps at most the first three entries; subList returns a view backed by the caller's list,
     * not a copy. For example, a list of 7 is cut to its entries 0 to 2.
     */
    public synchronized void setMatchInfos(@Nullable List<MatchInfo> matchInfos) {
        if (matchInfos != null && matchInfos.size() > 3) {
            matchInfos = matchInfos.subList(0, 3);
        }
        this.matchInfos = matchInfos;
        refreshList(raceCanadar, matchLive, eventArticle, matchInfos, events);
    }

    /**
     * More than five talk items are cut to five chosen at random, so each call may show a
     * different selection; five or fewer are kept as given. talkItems must be non-null because
     * size() is called on it directly.
     */
    public synchronized void setTalkItems(List<TalkItem> talkItems) {
        if (talkItems.size() > 5) {
            talkItems = pickRandom(talkItems, 5);
        }
        this.eventArticle = new EventArticle(talkItems);
        refreshList(raceCanadar, matchLive, eventArticle, matchInfos, events);
    }

    /**
     * Draws random indexes and retries on any index already chosen until n distinct ones are
     * collected, so results follow draw order, not list order. A list shorter than n is returned
     * itself. For example, size 8 with n 5 yields five distinct items out of the eight.
     */
    public static List<TalkItem> pickRandom(List<TalkItem> list, int n) {
        if (list.size() < n) {
            return list;
        }

        Random random = new Random();
        List<Integer> set = new ArrayList<>();
        List<TalkItem> result = new ArrayList<>();

        for (int i = 0; i < n; i++) {
            int randomIndex = random.nextInt(list.size());
            if (!set.contains(randomIndex)) {
                set.add(randomIndex);
                result.add(list.get(randomIndex));
            } else {
                // Repeating the iteration on a duplicate is what guarantees n distinct picks; the
                // loop can finish because the list size is at least n here.
                i--;
            }
        }

        return result;
    }

    @Override
    public void onBindViewContentHolder(BaseViewHolder holder, int position) {
        // The type is derived from the entry's class, so each cast below matches the holder built
        // for it; the bottom type has no branch and gets no binding.
        int type = getItemViewType(position);
        Object object = getItem(position);
        if (type == ITEM_TYPE_TITLE) {
            EventTitle eventTitle = (EventTitle) object;
            ((EventTitleVh) holder).bindData(eventTitle);
        } else if (type == ITEM_TYPE_MATCH_LIVE) {
            MatchLive matchLive = (MatchLive) object;
            ((EventMatchLiveVh) holder).bindMatch(matchLive);
        } else if (type == ITEM_TYPE_MATCH_INFO) {
            MatchInfo matchInfo = (MatchInfo) object;
            ((RecommentMatchVH) holder).bindData(position, matchInfo);
        } else if (type == ITEM_TYPE_ARTICLE) {
            EventArticle article = (EventArticle) object;
            ((EventArticleVh) holder).bindArticle(article);
        } else if (type == ITEM_TYPE_EVENT) {
            Event it = (Event) object;

            EventMarathonRecommendVh v = (EventMarathonRecommendVh) holder;
            // The holder receives the full events list along with its own event.
            v.bind(it, events);
            // A fresh listener is set on every bind; a click calls notifyDataSetChanged, which
            // rebinds all visible rows.
            v.setMarathonClickListener(new EventMarathonRecommendVh.MarathonClickListener() {
                @Override
                public void onMarathonClicked(Event event) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewContentHolder(ViewGroup parent, int viewType) {
        // Falls through to EventBottomVh for any unmatched type, mirroring the fallback in
        // getItemType.
        if (viewType == ITEM_TYPE_TITLE) {
            return new EventTitleVh(parent);
        } else if (viewType == ITEM_TYPE_MATCH_LIVE) {
            return new EventMatchLiveVh(parent);
        } else if (viewType == ITEM_TYPE_ARTICLE) {
            return new EventArticleVh(parent);
        } else if (viewType == ITEM_TYPE_MATCH_INFO) {
            return new RecommentMatchVH(parent);
        } else if (viewType == ITEM_TYPE_EVENT) {
            return new EventMarathonRecommendVh(parent);
        } else {
            return new EventBottomVh(parent);
        }
    }
}
