package co.evterix.app.bean;

import java.util.List;

/**
 * A route's benchmark JSON: its points ("lng,lat,alt" separated by spaces) and its place marks,
 * each with its pictures.
 */
public class RouteDetailJson {
    private String points;
    private List<PlaceMark> placeMark;

    public String getPoints() {
        return points;
    }

    public List<PlaceMark> getPlaceMark() {
        return placeMark;
    }

    public static class PlaceMark {
        private double lat;
        private double lng;
        private String name;
        private String desc;
        private List<String> imgArr;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public List<String> getImgArr() {
            return imgArr;
        }
    }
}
