package co.evterix.crew.bean.crew;

/**
 * A crew node that the user manages: where the user's announcements go by default.
 */
public class UserAdminCrewNode {
    public int nodeId;
    public String nodeName;
}
