package co.evterix.app.bean;

/**
 * A tag that can be put on a feed picture (a user, shoe, race ...), as the tag search lists it:
 * modelTitle heads a group, showMore offers the group's rest, showNoResults 1 or 2 says the search
 * found nothing (2: with a link to all results), and extraInfo is the type's JSON (a shoe's brandName).
 */
public class FeedTagBean {
    private String itemId;
    private String name;
    private String keyword;
    private String type;
    private String image;
    private String itemDesc;
    private String modelTitle;
    private String extraInfo;
    private int showNoResults;
    private boolean showMore;
    private boolean defaultSearch;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getModelTitle() {
        return modelTitle;
    }

    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getShowNoResults() {
        return showNoResults;
    }

    public void setShowNoResults(int showNoResults) {
        this.showNoResults = showNoResults;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public boolean isDefaultSearch() {
        return defaultSearch;
    }

    public void setDefaultSearch(boolean defaultSearch) {
        this.defaultSearch = defaultSearch;
    }
}
