package co.evterix.other.search.bean;

import java.util.List;

/**
 * One search result: its kind (type, e.g. "title", "topic", "crew", "bet", "media_article"; an
 * "ecommerce" one's subType, "ec_activity" or "ec_sale_rule"), the
 * item's id, name, picture and description, its popularity (showHeat: readers, members or
 * runners), a time window in seconds and status for events, the certificates of a crew, and the
 * kind's own details as JSON (extraInfo) or as an object (extra).
 */
public class SearchBean {
    private String type;
    private String subType;
    private int itemId;
    private String name;
    private String image;
    private String itemDesc;
    private int showHeat;
    private int startTime;
    private int endTime;
    private int itemStatus;
    private String extraInfo;
    private List<Object> certList;
    public Object extra;

    public SearchBean() {
    }

    /** A row that only names a kind: its "title" or its "more" link. */
    public SearchBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public int getShowHeat() {
        return showHeat;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public List<Object> getCertList() {
        return certList;
    }
}
