package co.evterix.other.search.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search host's answer to tag/searchByTypes: one list a kind of result, named by the kind.
 * getSearchItem flattens the kinds asked for into the rows that the result list shows.
 */
public class SearchAllBean {
    /** Every kind at once; the result list then shows each kind under its title, with a "more" row. */
    public static final String TYPE_ALL = "all";

    public List<SearchBean> user;
    public List<SearchBean> crew;
    public List<SearchBean> crew_node;
    public List<SearchBean> bet;
    public List<SearchBean> challenge;
    public List<SearchBean> marathon;
    public List<SearchBean> activity;
    public List<SearchBean> media_topic;
    public List<SearchBean> media_article;
    public List<SearchBean> shoe;
    public List<SearchBean> shoe_brand;
    public List<SearchBean> domain;
    public List<SearchBean> trip_race;
    public List<SearchBean> ecommerce;

    private List<SearchBean> itemsOf(String type) {
        switch (type) {
            case "user": return user;
            case "crew": return crew;
            case "crew_node": return crew_node;
            case "bet": return bet;
            case "challenge": return challenge;
            case "marathon": return marathon;
            case "activity": return activity;
            case "media_topic": return media_topic;
            case "media_article": return media_article;
            case "shoe": return shoe;
            case "shoe_brand": return shoe_brand;
            case "domain": return domain;
            case "trip_race": return trip_race;
            case "ecommerce": return ecommerce;
            default: return null;
        }
    }

    /**
     * The rows for types: a comma-separated list of kinds gives their items one after another;
     * TYPE_ALL gives each kind that has items as a "title" row named by the kind, its items and a
     * "more" row with the kind.
     */
    public List<SearchBean> getSearchItem(String types) {
        List<SearchBean> rows = new ArrayList<>();
        boolean all = TYPE_ALL.equals(types);
        String[] kinds = all ? new String[]{"user", "crew", "crew_node", "bet", "challenge", "marathon",
                "activity", "media_topic", "media_article", "shoe", "shoe_brand", "domain", "trip_race",
                "ecommerce"} : String.valueOf(types).split(",");
        for (String kind : kinds) {
            List<SearchBean> items = itemsOf(kind.trim());
            if (items == null || items.isEmpty()) {
                continue;
            }
            if (all) {
                rows.add(new SearchBean("title", kind));
            }
            rows.addAll(items);
            if (all) {
                rows.add(new SearchBean("more", kind));
            }
        }
        return rows;
    }
}
