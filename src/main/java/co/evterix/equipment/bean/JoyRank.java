package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * An entry of the hot ranking: its name and the page it opens.
 */
public class JoyRank implements Serializable {
    private String name;
    private String jumpUrl;

    public String getName() {
        return name;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
