/*
 * A mutable row in a watch device list: either a device with id, name, logo id and binding flag,
 * or, when title is true, a heading whose text is name. Each constructor sets its own subset of
 * fields and the rest keep Java defaults, so the three-argument form leaves binding false and
 * canBindShoe 0.
 */
package app.watch.device;

public class WatchDevice {

    public String id;
    public String name;
    public int logoId;
    public boolean binding;
    /**
     * 是否是标题，如果是，则name是标题名称
     */
    public boolean title;

    /**
     * 支持鞋子绑定的字段
     */
    public int canBindShoe;
    /**
     * The shoe id and shoe name are set only by the seven-argument constructor.
     */
    public int userShoeId;
    public String userShoeName;


    public WatchDevice(String id, String name, int logoId, boolean binding) {
        this.id = id;
        this.name = name;
        this.logoId = logoId;
        this.binding = binding;
    }

    public WatchDevice(String id, String name, int logoId) {
        this.id = id;
        this.name = name;
        this.logoId = logoId;
    }

    public WatchDevice(String id, String name, int logoId, int canBindShoe) {
        this.id = id;
        this.name = name;
        this.logoId = logoId;
        this.canBindShoe = canBindShoe;
    }

    public WatchDevice(String id, boolean title, String name) {
        this.id = id;
        this.title = title;
        this.name = name;
    }

    public WatchDevice(String id, String name, int logoId, boolean binding, int userShoeId, String userShoeName, int canBindShoe) {
        this.id = id;
        this.name = name;
        this.logoId = logoId;
        this.binding = binding;
        this.userShoeId = userShoeId;
        this.userShoeName = userShoeName;
        this.canBindShoe = canBindShoe;
    }
}
