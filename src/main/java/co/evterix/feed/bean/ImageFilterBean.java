package co.evterix.feed.bean;

/**
 * A filter as the pickers list it: its type (the filter's number, also its place in the list),
 * its name and its sample picture.
 */
public class ImageFilterBean {
    private final int type;
    private final String name;
    private final int res;

    public ImageFilterBean(int type, String name, int res) {
        this.type = type;
        this.name = name;
        this.res = res;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }
}
