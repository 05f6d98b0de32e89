package co.evterix.map.bean;

/**
 * One map style the user can pick: its id, shown name, preview image (a drawable, or a URL when the
 * style comes from the server), its theme colour, and the style data file the map loads.
 */
public class CustomMapBean {
    private String id;
    private String styleName;
    private int imgId;
    private int colorId;
    private String styleDataPath;
    private String imgUrl;

    public CustomMapBean(String id, String styleName, int imgId, int colorId, String styleDataPath, String imgUrl) {
        this.id = id;
        this.styleName = styleName;
        this.imgId = imgId;
        this.colorId = colorId;
        this.styleDataPath = styleDataPath;
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getStyleName() {
        return styleName;
    }

    public int getImgId() {
        return imgId;
    }

    public int getColorId() {
        return colorId;
    }

    public String getStyleDataPath() {
        return styleDataPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
