package co.evterix.app.watch.entity;

/**
 * The user's bindings to other sport platforms, as the server sends them: a field is null while
 * that platform is not bound.
 */
public class OpenBindModel {
    public OpenInfo lefu;
    public OpenInfo uaruninfo;
    public OpenInfo garmincninfo;
    public OpenInfo garmincominfo;
    public OpenInfo weloopinfo;
    public OpenInfo corosinfo;
    public OpenInfo suuntoinfo;
    public OpenInfo suuntozhinfo;
    public OpenInfo vivo;
    public OpenInfo ezoninfo;
    public OpenInfo huaweihealthinfo;
    public OpenInfo jtour;
    public OpenInfo kingsmithinfo;

    /**
     * One binding, with the shoe that runs synced from that platform are put on.
     */
    public static class OpenInfo {
        public int userShoeId;
        public String userShoeName;
    }
}
