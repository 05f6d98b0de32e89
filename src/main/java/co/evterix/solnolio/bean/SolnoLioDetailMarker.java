package co.evterix.solnolio.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A marker of a place on the check-in map: where (location "lat,lng"), its kind and picture, and its
 * buttons.
 */
public class SolnoLioDetailMarker implements Serializable {
    public String name;
    public String location;
    public int markType;
    public String markUrl;
    public boolean showNavigate;
    public List<CustomButton> btnList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public int getMarkType() {
        return markType;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public boolean isShowNavigate() {
        return showNavigate;
    }

    public List<CustomButton> getBtnList() {
        return btnList;
    }

    /** A button of the marker's dialog: its text and the route it opens. */
    public static class CustomButton implements Serializable {
        public String name;
        public String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
