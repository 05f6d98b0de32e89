package co.evterix.middleware.bean;

/**
 * A route as the server gives it: its name, its benchmark JSON (RouteDetailJson) and its file.
 */
public class RouteDetailInfo {
    private String name;
    private String benchmarkStr;
    private String fileUrl;

    public String getName() {
        return name;
    }

    public String getBenchmarkStr() {
        return benchmarkStr;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
